/*
 * Immutable: all three strings are fixed at construction, so a different prompt needs a new
 * instance.
 */
package unnamed;

/**
 * What a text prompt shows: the key that tells its confirm which request to send, the dialog title
 * and the hint of its single text field. The field's text lives in its own state.
 */
public final class TextInputOptions {
    public final String key;
    public final String title;
    public final String hint;

    public TextInputOptions(String key, String title, String hint) {
        this.key = key;
        this.title = title;
        this.hint = hint;
    }
}
