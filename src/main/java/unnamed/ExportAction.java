/*
 * Maps a menu variant to a title, a server action and a file extension, closes the menu, then
 * calls exporter. exporter gets the title, the action and a body that ToolResultFormatter(8)
 * builds from the output name. The output name is the PDF's name without its .pdf ending, plus the
 * extension.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

/**
 * Tools menu buttons that export the current PDF. The menu closes and the exporter is called with
 * the button's title, the export action and a body naming the file to save, the PDF's name with
 * the export's extension. Variant 8 (auto-tag) is given the document operation instead of the
 * exporter, so its tagged PDF replaces the current one.
 */
public final class ExportAction implements Action {
    public final int variant;
    public final DocumentSource exporter;
    public final String fileName;
    /**
     * Set to false on every call, before the exporter runs.
     */
    public final MutableState menuState;

    public ExportAction(DocumentSource exporter, String fileName, MutableState menuState, int variant) {
        this.variant = variant;
        this.exporter = exporter;
        this.fileName = fileName;
        this.menuState = menuState;
    }

    @Override
    public final Object invoke() {
        String title;
        String action;
        String extension;
        // Every variant but 8 posts under export/; variant 8 posts auto-tag and names a .pdf file.
        switch (this.variant) {
            case 0:
                title = "Export comments";
                action = "export/xfdf";
                extension = ".xfdf";
                break;
            case 1:
                title = "Export to Word";
                action = "export/docx";
                extension = ".docx";
                break;
            case 2:
                title = "Export to Excel";
                action = "export/xlsx";
                extension = ".xlsx";
                break;
            case 3:
                title = "Export to PowerPoint";
                action = "export/pptx";
                extension = ".pptx";
                break;
            case 4:
                title = "Export as image";
                action = "export/png";
                extension = ".png";
                break;
            case 5:
                title = "Export to HTML";
                action = "export/html";
                extension = ".html";
                break;
            case 6:
                title = "Export to EPUB";
                action = "export/epub";
                extension = ".epub";
                break;
            case 7:
                title = "Export text";
                action = "export/txt";
                extension = ".txt";
                break;
            case 8:
                title = "Make accessible";
                action = "auto-tag";
                extension = ".pdf";
                break;
            // Any variant other than 0 to 8, negatives included, extracts the images into a .zip.
            default:
                title = "Extract images";
                action = "export/images";
                extension = ".zip";
                break;
        }
        this.menuState.setValue(Boolean.FALSE);
        // e.g. "Report.PDF" with variant 1 gives "Report.docx", while "scan.png" gives
        // "scan.png.docx".
        String name = ExportAction.baseName(this.fileName) + extension;
        this.exporter.invoke(title, action, new ToolResultFormatter(8).invoke(name));
        return Unit.INSTANCE;
    }

    /**
     * The file name without a trailing ".pdf", e.g. "report.pdf" gives "report".
     */
    static String baseName(String fileName) {
        // The check ignores case, but the cut keeps the original letters. A name that is only
        // ".pdf" gives an empty base, so the output name is just the extension.
        return fileName.toLowerCase().endsWith(".pdf") ? fileName.substring(0, fileName.length() - 4) : fileName;
    }
}
