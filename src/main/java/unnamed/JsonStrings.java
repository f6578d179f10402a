/*
 * Writes a string as JSON through JsonPrimitive's string form, which is the quoted and escaped
 * literal; append(Object) calls toString, and it adds to the builder without clearing it.
 */
package unnamed;

import kotlinx.serialization.json.JsonElementKt;

/**
 * Writes strings as JSON string literals.
 */
public final class JsonStrings {
    private JsonStrings() {
    }

    /**
     * Appends value to builder between double quotes, escaped as JSON escapes it, e.g. a"b becomes
     * "a\"b".
     */
    public static void printQuoted(StringBuilder builder, String value) {
        builder.append(JsonElementKt.JsonPrimitive(value));
    }
}
