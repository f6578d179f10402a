/*
 * Toggles read-aloud on each invoke, with the speaking state deciding the branch. When speaking is
 * true, it stops the text-to-speech engine if there is one, sets speaking to false and puts -1
 * into the progress state. Otherwise it needs an engine. With no engine it only writes an error
 * message. With an engine it launches a PdfWorkflow coroutine in the given scope and hands it the
 * text source, document, handler and the error, speaking, progress and read-page states. This
 * action never sets speaking to true itself.
 */
package unnamed;

import android.os.Handler;
import android.speech.tts.TextToSpeech;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class SpeechToggleAction implements Action {
    public final MutableState $speaking;
    public final TextToSpeech $tts;
    public final MutableState progress$delegate;
    public final CoroutineScope $scope;
    public final MutableState $errorMessage;
    public final UtteranceList $textSource;
    public final DocumentInfo $document;
    public final Handler $handler;
    public final MutableState readPage$delegate;

    public SpeechToggleAction(MutableState mutableState, TextToSpeech textToSpeech, MutableState mutableState2, CoroutineScope coroutineScope, MutableState mutableState3, UtteranceList textSource, DocumentInfo documentInfo, Handler handler, MutableState mutableState4) {
        this.$speaking = mutableState;
        this.$tts = textToSpeech;
        this.progress$delegate = mutableState2;
        this.$scope = coroutineScope;
        this.$errorMessage = mutableState3;
        this.$textSource = textSource;
        this.$document = documentInfo;
        this.$handler = handler;
        this.readPage$delegate = mutableState4;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.$speaking;
        if (((Boolean) mutableState.getValue()).booleanValue()) {
            TextToSpeech textToSpeech = this.$tts;
            // A null engine is tolerated on the stop path, and the state is still reset below.
            if (textToSpeech != null) {
                textToSpeech.stop();
            }
            mutableState.setValue(Boolean.FALSE);
            // -1 is the value this action leaves in progress after every stop.
            this.progress$delegate.setValue(-1);
        } else {
            MutableState mutableState2 = this.$errorMessage;
            TextToSpeech textToSpeech2 = this.$tts;
            if (textToSpeech2 == null) {
                // No coroutine is launched on this path, and speaking stays false.
                mutableState2.setValue("Text-to-speech unavailable");
            } else {
                // Launched with an empty context and default start, so it runs in the scope's own
                // context. The engine is passed twice, and the trailing null fills the workflow's
                // last constructor parameter.
                BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new PdfWorkflow(this.$textSource, textToSpeech2, mutableState2, this.$document, this.$handler, mutableState, textToSpeech2, this.progress$delegate, this.readPage$delegate, null));
            }
        }
        return Unit.INSTANCE;
    }
}
