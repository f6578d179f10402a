/*
 * One step of the read-along: it checks the bound, updates the two observed states, then hands the
 * text to the engine.
 */
package unnamed

import android.speech.tts.TextToSpeech
import androidx.compose.runtime.MutableState

/**
 * Speaks utterance index of utterances: progress becomes index and page its page. Past the last
 * utterance the read-along ends: speaking becomes false and progress -1.
 */
fun speakPage(
    index: Int,
    speaking: MutableState<Any?>,
    progress: MutableState<Any?>,
    page: MutableState<Any?>,
    utterances: UtteranceList,
    speech: TextToSpeech,
) {
    // Example: with 3 utterances, index 3 ends the read-along, while indexes 0 to 2 are spoken.
    if (index >= utterances.size) {
        speaking.value = false
        progress.value = -1
        return
    }
    val utterance = utterances[index]
    progress.value = index
    page.value = utterance.first
    // The utterance id is the index, so the listener knows which one to speak next.
    speech.speak(utterance.second, TextToSpeech.QUEUE_FLUSH, null, index.toString())
}
