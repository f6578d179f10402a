/*
 * One class serves five tools menu buttons. invoke() opens the tool's screen or prompt, and
 * invoke(Object) turns confirmed text into the JSON body for variants 1 to 3. The four state
 * fields change meaning by variant, so first is the menu flag in one variant and the page in
 * another. Variants 1 to 3 pass this object to ToolOptions as the Transformer, so their prompts
 * build bodies through invoke(Object).
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

/**
 * Tools menu buttons that hold four states; the variant picks the tool. Variant 0 (add text) holds
 * the menu flag, the prompt text, the current page and the text prompt. Variants 1 to 3 (form
 * field, calculated field, hyperlink) hold the current page, the value prompt, its text and the
 * menu flag, and build their request body here, for the current page, when the prompt is
 * confirmed. Variant 4 (on-device scan) holds the menu flag, the scan screen flag, the loading text
 * and the last scanned text.
 */
public final class QuadStateAction implements Action, Transformer {
    /**
     * In invoke(), every value other than 0 to 3 takes the scan branch. In invoke(Object), every
     * value other than 1 and 2 builds the hyperlink body.
     */
    public final int variant;
    /**
     * invoke(Object) casts this to Number, so it must hold the page whenever a prompt is
     * confirmed; null or a Boolean throws.
     */
    public final MutableState first;
    public final MutableState second;
    public final MutableState third;
    public final MutableState fourth;

    public QuadStateAction(MutableState first, MutableState second, MutableState third, MutableState fourth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The menu closes, then the page prompt opens as ToolActionRunner's default branch
                // builds it: text cleared, "Add text to page N".
                this.first.setValue(Boolean.FALSE);
                return new ToolActionRunner(this.second, this.third, this.fourth, -1).invoke();
            case 1:
                // Arguments go in selectFile's order: second is the prompt state, third the field
                // text and fourth the menu flag.
                PdfToolsKt.selectFile(this.second, this.third, this.fourth,
                        new ToolOptions("Add a form field", "Field name", "Form field added", "add-field", null, this, 48));
                return Unit.INSTANCE;
            case 2:
                PdfToolsKt.selectFile(this.second, this.third, this.fourth,
                        new ToolOptions("Calculated field (sum)", "Fields to add, e.g. price,tax", "Calculated field added",
                                "calc-field", null, this, 48));
                return Unit.INSTANCE;
            case 3:
                PdfToolsKt.selectFile(this.second, this.third, this.fourth,
                        new ToolOptions("Add hyperlink", "https://\u2026", "Link added", "add-link", "https://", this, 16));
                return Unit.INSTANCE;
            default:
                // The scan screen opens without the loading text or the text of an earlier scan.
                this.first.setValue(Boolean.FALSE);
                this.third.setValue(null);
                this.fourth.setValue(null);
                this.second.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }

    /**
     * The body for the typed text of variants 1 to 3, placed on the current page (sent 0-based).
     */
    @Override
    public final Object invoke(Object obj) {
        String text = (String) obj;
        // The stored 1-based page becomes 0-based, so page 1 is sent as 0 and page 5 as 4.
        int page = ((Number) this.first.getValue()).intValue() - 1;
        switch (this.variant) {
            case 1:
                // Only the name is trimmed and escaped, and the type is fixed. E.g. "  total " on
                // page 2 gives {"page":1,"name":"total","type":"text"}.
                return "{\"page\":" + page + ",\"name\":\"" + PdfToolsKt.escapeForJson(text.trim()) + "\",\"type\":\"text\"}";
            case 2: {
                // Names are split at commas; blank ones are dropped.
                StringBuilder fields = new StringBuilder();
                // split drops trailing empty strings, and the emptiness check drops the rest. E.g.
                // "price, tax,," on page 1 gives {"page":0,"fields":["price","tax"]}, and ","
                // gives an empty array.
                for (String part : text.split(",")) {
                    String name = part.trim();
                    if (!name.isEmpty()) {
                        // A comma goes before every kept name except the first, so dropped blanks
                        // leave no stray commas.
                        if (fields.length() > 0) {
                            fields.append(',');
                        }
                        fields.append('"').append(PdfToolsKt.escapeForJson(name)).append('"');
                    }
                }
                return "{\"page\":" + page + ",\"fields\":[" + fields + "]}";
            }
            default:
                // The typed text is trimmed, so surrounding spaces never reach the url.
                return "{\"page\":" + page + ",\"url\":\"" + PdfToolsKt.escapeForJson(text.trim()) + "\"}";
        }
    }
}
