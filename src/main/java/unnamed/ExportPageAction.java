/*
 * A Tools-menu action that turns the shown page number into an export request. It reads the page
 * from pageState, picks a title, an action name and a file suffix by variant, closes the menu, and
 * calls the exporter with a small JSON object. The page in pageState is 1-based: it goes into the
 * file name as it is and into the JSON minus one.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

/**
 * Tools menu buttons that export the current page: variant 1 its colour separations as a ZIP,
 * variant 2 a CMYK soft-proof image. The menu closes and the exporter is called with the page
 * (sent 0-based) and the name of the file to save.
 */
public final class ExportPageAction implements Action {
    public final int variant;
    public final DocumentSource exporter;
    public final String fileName;
    public final MutableState menuState;
    public final MutableState pageState;

    public ExportPageAction(DocumentSource exporter, String fileName, MutableState menuState, MutableState pageState,
            int variant) {
        this.variant = variant;
        this.exporter = exporter;
        this.fileName = fileName;
        this.menuState = menuState;
        this.pageState = pageState;
    }

    @Override
    public final Object invoke() {
        int page = ((Number) this.pageState.getValue()).intValue();
        String title;
        String action;
        String suffix;
        // Any variant other than 1, not just 2, takes the soft-proof branch.
        if (this.variant == 1) {
            title = "Color separations";
            action = "separations";
            suffix = "-separations.zip";
        } else {
            title = "Soft-proof";
            action = "soft-proof";
            suffix = "-proof.png";
        }
        this.menuState.setValue(Boolean.FALSE);
        // With page 3 and variant 1, the name is the base name followed by -p3-separations.zip.
        String name = ExportAction.baseName(this.fileName) + "-p" + page + suffix;
        // The name is escaped because it sits inside a JSON string, while the page is a bare
        // number; for page 3 the JSON page is 2.
        this.exporter.invoke(title, action,
                "{\"page\":" + (page - 1) + ",\"name\":\"" + PdfToolsKt.escapeForJson(name) + "\"}");
        return Unit.INSTANCE;
    }
}
