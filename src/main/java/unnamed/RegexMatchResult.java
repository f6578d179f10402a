/*
 * Stores the matcher only; input is accepted but not kept, and groupValues stays null until
 * something assigns it.
 */
package unnamed;

import java.util.regex.Matcher;

/**
 * A regex match found in input. Its group values are built on first use and kept in groupValues.
 */
public final class RegexMatchResult {
    public final Matcher matcher;
    public Object groupValues;

    public RegexMatchResult(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
    }
}
