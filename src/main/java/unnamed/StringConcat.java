/*
 * Static helpers that hand the joining to PathDataFactory.concat; the private constructor keeps
 * the class from being instantiated, so it is used only through its static methods.
 */
package unnamed;

/**
 * String joins for request bodies.
 */
public final class StringConcat {
    private StringConcat() {
    }

    /**
     * The three parts in order, e.g. ("{\"a\":\"", "x", "\"}") gives {"a":"x"}.
     */
    public static String concat(String first, String second, String third) {
        return PathDataFactory.concat(first, second, third);
    }

    /**
     * The number between prefix and suffix, e.g. (2, "{\"n\":", "}") gives {"n":2}.
     */
    public static String wrapNumber(int number, String prefix, String suffix) {
        return PathDataFactory.concat(number, prefix, suffix);
    }
}
