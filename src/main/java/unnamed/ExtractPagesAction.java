/*
 * A menu action that asks for a page range through selectFile. It passes a ToolOptions that holds
 * the prompt's title and hint, the result label, the request's action name and the formatter that
 * turns the typed text into the request. The context argument is not kept in any field.
 */
package unnamed;

import android.content.Context;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

/**
 * The "Extract pages" button: opens the value prompt for a page range such as 2-4, which
 * ToolResultFormatter 10 turns into the 0-based start and end the server copies into a new PDF.
 * The context is the activity the menu belongs to, on which the menu keys this handler.
 */
public final class ExtractPagesAction implements Action {
    public final MutableState promptState;
    public final MutableState textState;
    public final MutableState menuState;

    public ExtractPagesAction(Context context, MutableState promptState, MutableState textState, MutableState menuState) {
        this.promptState = promptState;
        this.textState = textState;
        this.menuState = menuState;
    }

    @Override
    public final Object invoke() {
        // selectFile receives the prompt, text and menu states together, so one call drives the
        // prompt, its text and the menu.
        PdfToolsKt.selectFile(this.promptState, this.textState, this.menuState,
                new ToolOptions("Extract pages \u2192 new PDF", "Pages, e.g. 2-4", "Extracted", "extract", null,
                        new ToolResultFormatter(10), 48));
        return Unit.INSTANCE;
    }
}
