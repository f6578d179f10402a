/*
 * Maps a variant number to a dialog title and an endpoint name, closes the menu, then hands both
 * to showPdfContent with the scope and the two states. The switch runs on every invoke, so nothing
 * is fetched until a button is pressed. Variants 0 to 8 each have their own pair, and any other
 * value falls to Attachments.
 */
package unnamed;

import android.content.Context;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * Tools menu buttons that show information about the current PDF. The menu closes and the
 * variant's endpoint is fetched in scope; the loading state shows "Title…" meanwhile and the
 * content state takes the answer under the button's title. The menu keys this handler on the
 * activity (context) and the scope.
 */
public final class SessionAction implements Action {
    public final int variant;
    public final CoroutineScope scope;
    /**
     * The menu's open flag; invoke writes false to it.
     */
    public final MutableState menuState;
    public final MutableState loadingState;
    public final MutableState contentState;

    public SessionAction(CoroutineScope scope, MutableState menuState, MutableState loadingState, Context context,
            MutableState contentState, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.menuState = menuState;
        this.loadingState = loadingState;
        this.contentState = contentState;
    }

    @Override
    public final Object invoke() {
        String title;
        String endpoint;
        // Example: variant 4 gives the title Accessibility check and the endpoint accessibility,
        // while variant 12 or -1 reaches default and gives Attachments.
        switch (this.variant) {
            case 0:
                title = "Version history";
                endpoint = "versions";
                break;
            case 1:
                title = "Who's editing";
                endpoint = "editors";
                break;
            case 2:
                title = "Signatures";
                endpoint = "signatures";
                break;
            case 3:
                title = "Form fields";
                endpoint = "form-fields";
                break;
            case 4:
                title = "Accessibility check";
                endpoint = "accessibility";
                break;
            case 5:
                title = "Preflight";
                endpoint = "preflight";
                break;
            case 6:
                title = "Document properties";
                endpoint = "properties";
                break;
            case 7:
                title = "Layers";
                endpoint = "layers";
                break;
            case 8:
                title = "Outline";
                endpoint = "outline";
                break;
            // Catches every variant outside 0 to 8, so title and endpoint are always assigned
            // before use.
            default:
                title = "Attachments";
                endpoint = "attachments";
                break;
        }
        // The menu is closed before the fetch starts, so it is already hidden while the loading
        // state changes.
        this.menuState.setValue(Boolean.FALSE);
        PdfToolsKt.showPdfContent(this.scope, title, this.loadingState, endpoint, this.contentState);
        return Unit.INSTANCE;
    }
}
