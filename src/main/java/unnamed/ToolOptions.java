/*
 * Bundles the settings of one value prompt in final fields and turns typed text into a request
 * body through its formatter. Callers build it with either constructor. They then read the fields
 * and call body with the field's current text to get the JSON sent with the action.
 */
package unnamed;

/**
 * What a value prompt shows and sends: its title and field hint, the status word shown when the
 * request succeeds, the action posted to /api/pdf/{id}/{action}, the text the field starts with
 * (null for none) and the formatter that turns the typed text into the request's JSON body.
 */
public final class ToolOptions {
    public final String title;
    public final String hint;
    public final String doneLabel;
    public final String action;
    public final String prefill;
    public final Transformer formatter;

    public ToolOptions(String title, String hint, String doneLabel, String action, boolean numeric, String prefill,
            Transformer formatter) {
        this.title = title;
        this.hint = hint;
        this.doneLabel = doneLabel;
        this.action = action;
        this.prefill = prefill;
        this.formatter = formatter;
    }

    /**
     * The form with defaults: each set bit of defaults leaves that argument at its default, bit 16
     * the digits flag and bit 32 prefill (null), so 16 keeps the prefill given and 48 drops it.
     */
    public ToolOptions(String title, String hint, String doneLabel, String action, String prefill,
            Transformer formatter, int defaults) {
        // Only bit 32 changes an argument: with it set, prefill becomes null whatever was passed,
        // and with it clear prefill goes through unchanged.
        this(title, hint, doneLabel, action, false, (defaults & 32) != 0 ? null : prefill, formatter);
    }

    /**
     * The request body for the typed text, as the formatter builds it.
     */
    public String body(String text) {
        // The cast expects the formatter to return a String. Any other type throws
        // ClassCastException, and a null result comes back as null.
        return (String) formatter.invoke(text);
    }
}
