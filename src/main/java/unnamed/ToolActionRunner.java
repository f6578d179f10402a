/*
 * Runs one of many tool actions chosen by an integer mode, writing results into three Compose
 * MutableState holders. Some modes hand the three states and a ToolOptions description to
 * PdfToolsKt.selectFile. Other modes set the states directly: they clear or prefill the second one
 * and put either a TextInputOptions or Boolean.TRUE into the third. The states belong to the
 * caller, so their new values are the only visible outcome of invoke.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

/**
 * One Action class serves many tools. The mode is fixed at construction and picks the branch that
 * invoke runs.
 */
public final class ToolActionRunner implements Action {
    /**
     * Read only in invoke; any value outside 0 to 18 falls to the default branch, which expects
     * the second state to hold a Number rather than text.
     */
    public final int mode;
    /**
     * Set to Boolean.FALSE by every direct-setting branch except the default one, which writes an
     * empty string into it instead.
     */
    public final MutableState enabledState;
    /**
     * Holds text in most modes, either cleared or prefilled, but the default mode reads it as a
     * Number, so its content type depends on the mode.
     */
    public final MutableState textState;
    /**
     * When a branch sets it directly, it receives either a TextInputOptions describing a text
     * prompt or Boolean.TRUE, depending on the mode.
     */
    public final MutableState resultState;

    /**
     * The states are stored as references, so writes made later in invoke land in the caller's own
     * state objects.
     */
    public ToolActionRunner(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.mode = i;
        this.enabledState = mutableState;
        this.textState = mutableState2;
        this.resultState = mutableState3;
    }

    @Override
    public final Object invoke() {
        TextInputOptions options;
        // Every branch returns this same Unit value, so the result never tells which branch ran.
        Unit unit = Unit.INSTANCE;
        MutableState resultState3 = this.resultState;
        MutableState textState3 = this.textState;
        MutableState enabledState2 = this.enabledState;
        switch (this.mode) {
            case 0:
                // For this mode, selectFile receives the three states and a ToolOptions holding
                // display strings, the key split-every, the fifth argument "1", a
                // ToolResultFormatter and the int 16.
                PdfToolsKt.selectFile(
                        enabledState2,
                        textState3,
                        resultState3,
                        new ToolOptions(
                                "Split every N pages",
                                "Pages per file",
                                "Split",
                                "split-every",
                                "1",
                                new ToolResultFormatter(13),
                                16));
                return unit;
            case 1:
                // Unlike the other selectFile modes, this ToolOptions call passes a boolean true
                // before "2" and has no trailing int, so it uses a different constructor.
                PdfToolsKt.selectFile(
                        enabledState2,
                        textState3,
                        resultState3,
                        new ToolOptions(
                                "N-up",
                                "2 or 4",
                                "N-up",
                                "nup",
                                true,
                                "2",
                                new ToolResultFormatter(17)));
                return unit;
            case 2:
                // This mode and every other selectFile mode that passes null as the fifth argument
                // pass 48 last. Modes 0, 10 and 18, which pass a string there, pass 16.
                PdfToolsKt.selectFile(
                        enabledState2,
                        textState3,
                        resultState3,
                        new ToolOptions(
                                "Restore version",
                                "version_id (from Version history)",
                                "Restored",
                                "restore-version",
                                null,
                                new ToolResultFormatter(15),
                                48));
                return unit;
            case 3:
                // Direct-input modes 3, 5, 6 and 11 all take the same three steps: FALSE into the
                // first state, starting text into the second, and a TextInputOptions into the
                // third. Here the text starts empty and the key is add-text.
                enabledState2.setValue(Boolean.FALSE);
                textState3.setValue("");
                resultState3.setValue(
                        new TextInputOptions("add-text", "Add a comment", "Comment text"));
                return unit;
            case 4:
                // Modes 4, 7, 9 and 15 are identical: they clear the text and put Boolean.TRUE,
                // not a TextInputOptions, into the third state. Mode 16 does the same but prefills
                // the text.
                enabledState2.setValue(Boolean.FALSE);
                textState3.setValue("");
                resultState3.setValue(Boolean.TRUE);
                return unit;
            case 5:
                enabledState2.setValue(Boolean.FALSE);
                // The watermark input starts prefilled with CONFIDENTIAL rather than empty.
                textState3.setValue("CONFIDENTIAL");
                resultState3.setValue(
                        new TextInputOptions("watermark", "Add a watermark", "Watermark text"));
                return unit;
            case 6:
                enabledState2.setValue(Boolean.FALSE);
                textState3.setValue("");
                // Shares the add-text key with mode 3 and the default branch; only the prompt
                // strings differ.
                resultState3.setValue(
                        new TextInputOptions("add-text", "Type your signature", "Signature"));
                return unit;
            case 7:
                enabledState2.setValue(Boolean.FALSE);
                textState3.setValue("");
                resultState3.setValue(Boolean.TRUE);
                return unit;
            case 8:
                // Same null-and-48 argument shape as mode 2, with the sign-cert key.
                PdfToolsKt.selectFile(
                        enabledState2,
                        textState3,
                        resultState3,
                        new ToolOptions(
                                "Digital signature",
                                "Signer name",
                                "Digitally signed",
                                "sign-cert",
                                null,
                                new ToolResultFormatter(18),
                                48));
                return unit;
            case 9:
                enabledState2.setValue(Boolean.FALSE);
                textState3.setValue("");
                resultState3.setValue(Boolean.TRUE);
                return unit;
            case 10:
                // Passes an empty string, not null, as the fifth argument, and pairs it with 16
                // like the other string-valued modes.
                PdfToolsKt.selectFile(
                        enabledState2,
                        textState3,
                        resultState3,
                        new ToolOptions(
                                "Header & footer",
                                "Center text",
                                "Header/footer",
                                "header-footer",
                                "",
                                new ToolResultFormatter(16),
                                16));
                return unit;
            case 11:
                enabledState2.setValue(Boolean.FALSE);
                textState3.setValue("");
                // Setting a password uses the direct TextInputOptions path, while removing a
                // password or restricting editing (modes 12 and 14) goes through selectFile.
                resultState3.setValue(
                        new TextInputOptions("protect-pw", "Set a password", "Password"));
                return unit;
            case 12:
                PdfToolsKt.selectFile(
                        enabledState2,
                        textState3,
                        resultState3,
                        new ToolOptions(
                                "Remove password",
                                "Current password",
                                "Password removed",
                                "remove-password",
                                null,
                                new ToolResultFormatter(9),
                                48));
                return unit;
            case 13:
                PdfToolsKt.selectFile(
                        enabledState2,
                        textState3,
                        resultState3,
                        new ToolOptions(
                                "Search & redact",
                                "Term to redact",
                                "Redacted",
                                "redact-search",
                                null,
                                new ToolResultFormatter(20),
                                48));
                return unit;
            case 14:
                PdfToolsKt.selectFile(
                        enabledState2,
                        textState3,
                        resultState3,
                        new ToolOptions(
                                "Restrict editing",
                                "Owner password",
                                "Editing restricted",
                                "restrict",
                                null,
                                new ToolResultFormatter(14),
                                48));
                return unit;
            case 15:
                enabledState2.setValue(Boolean.FALSE);
                textState3.setValue("");
                resultState3.setValue(Boolean.TRUE);
                return unit;
            case 16:
                enabledState2.setValue(Boolean.FALSE);
                // Same as modes 4, 7, 9 and 15 except that the text starts with a fixed prefix
                // string instead of being empty.
                textState3.setValue("ACME-");
                resultState3.setValue(Boolean.TRUE);
                return unit;
            case 17:
                PdfToolsKt.selectFile(
                        enabledState2,
                        textState3,
                        resultState3,
                        new ToolOptions(
                                "Reading order",
                                "e.g. 2,0,1",
                                "Reading order set",
                                "reading-order",
                                null,
                                new ToolResultFormatter(19),
                                48));
                return unit;
            case 18:
                // The fifth argument X-4 is one of the two choices named in the second string.
                PdfToolsKt.selectFile(
                        enabledState2,
                        textState3,
                        resultState3,
                        new ToolOptions(
                                "PDF/X export",
                                "X-4 or X-3",
                                "PDF/X created",
                                "pdfx",
                                "X-4",
                                new ToolResultFormatter(12),
                                16));
                return unit;
            default:
                // Here the second state holds the page number to add text to
                enabledState2.setValue("");
                // Throws ClassCastException if the second state holds anything but a Number, such
                // as the String another mode leaves there, and NullPointerException if it holds
                // null.
                int intValue = ((Number) textState3.getValue()).intValue();
                // Builds the prompt from the page number through PathDataFactory.appendNumber and
                // keeps the add-text key shared with modes 3 and 6.
                options =
                        new TextInputOptions(
                                "add-text", PathDataFactory.appendNumber(intValue, "Add text to page "), "Text");
                resultState3.setValue(options);
                return unit;
        }
    }
}
