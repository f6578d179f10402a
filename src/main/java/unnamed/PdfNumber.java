/*
 * Wraps the text of a JSON primitive and converts it to a long only when asked, turning
 * NumberFormatException into ParseException.
 */
package unnamed;

/**
 * Reads the content of a JSON primitive as a whole number.
 */
public final class PdfNumber {
    private final String content;

    public PdfNumber(String content) {
        this.content = content;
    }

    /**
     * The content as a long, e.g. "12" or "-3". Anything else, "1.5" or "abc" or a number too large
     * for a long, throws ParseException.
     */
    public long readLong() {
        try {
            // parseLong accepts a leading sign but no spaces, so " 12" throws too.
            return Long.parseLong(this.content);
        } catch (NumberFormatException e) {
            throw new ParseException(e.getMessage());
        }
    }
}
