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
     * The content as a long: an optional minus sign and digits, e.g. "12" or "-3". Anything else,
     * "1.5" or "abc" or a number too large for a long, throws ParseException.
     */
    public long readLong() {
        String text = this.content;
        int start = text.startsWith("-") ? 1 : 0;
        if (text.length() == start) {
            throw new ParseException("Expected a number, got '" + text + "'");
        }
        for (int i = start; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                throw new ParseException("Expected a number, got '" + text + "'");
            }
        }
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw new ParseException("Number out of range: " + text);
        }
    }
}
