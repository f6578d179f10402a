/*
 * Chains speakPage calls: speakPage tags each utterance with its index, and onDone reads that
 * index back to speak the next one. Both callbacks change only Compose state, and only on the
 * handler's thread.
 */
package unnamed

import android.os.Handler
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.compose.runtime.MutableState

/**
 * Moves a read-along on: when an utterance is done the next one is spoken, while [speaking] is still
 * true (a stop sets it false). An engine error ends the read-along. The engine calls back on its
 * own thread, so the steps are posted to [handler].
 */
class SpeechProgressListener(
    private val handler: Handler,
    private val speaking: MutableState<Any?>,
    private val speech: TextToSpeech,
    private val utterances: UtteranceList,
    private val progress: MutableState<Any?>,
    private val page: MutableState<Any?>,
) : UtteranceProgressListener() {
    override fun onStart(utteranceId: String?) {}

    override fun onDone(utteranceId: String?) {
        // An id that is null or not a whole number ends the call here, so nothing is posted.
        val index = utteranceId?.toIntOrNull() ?: return
        handler.post {
            // The check runs when the posted block runs, not when onDone fires, so a stop that
            // happens in between is still respected.
            if (speaking.value == true) {
                speakPage(index + 1, speaking, progress, page, utterances, speech)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onError(utteranceId: String?) {
        handler.post {
            speaking.value = false
            progress.value = -1
        }
    }
}
