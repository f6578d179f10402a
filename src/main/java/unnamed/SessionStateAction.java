/*
 * Closes the menu and starts showPdfContent with a fixed title and endpoint. Unlike SessionAction,
 * invoke needs no switch, because every instance fetches the same review-requests endpoint under
 * the same title.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * Tools menu buttons that show information without the activity's context. Variant 1 lists the
 * current PDF's review requests: the menu closes, and the loading and content states work as in
 * SessionAction.
 */
public final class SessionStateAction implements Action {
    public final CoroutineScope scope;
    public final MutableState menuState;
    public final MutableState loadingState;
    public final MutableState contentState;

    public SessionStateAction(CoroutineScope scope, MutableState menuState, MutableState loadingState,
            MutableState contentState, int variant) {
        this.scope = scope;
        this.menuState = menuState;
        this.loadingState = loadingState;
        this.contentState = contentState;
    }

    @Override
    public final Object invoke() {
        // Closing the menu first hides it before the fetch starts and the loading state changes.
        this.menuState.setValue(Boolean.FALSE);
        // The arguments go in the same order as in SessionAction: scope, title, loading state,
        // endpoint, content state.
        PdfToolsKt.showPdfContent(this.scope, "Review requests", this.loadingState, "review-requests", this.contentState);
        return Unit.INSTANCE;
    }
}
