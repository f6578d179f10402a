/*
 * A read-only list over one match's groups that asks the matcher on each call rather than copying
 * the texts.
 */
package unnamed;

import java.util.AbstractList;

/**
 * The text of each group of a match, group 0 being the whole match. A group that took no part in
 * the match, or that the pattern lacks, reads as "".
 */
public final class MatchGroupValues extends AbstractList<String> {
    private final RegexMatchResult match;

    public MatchGroupValues(RegexMatchResult match) {
        this.match = match;
    }

    @Override
    public int size() {
        return this.match.matcher.groupCount() + 1;
    }

    @Override
    public String get(int index) {
        // An index past groupCount reads as "" without asking the matcher; with 2 groups the size
        // is 3, and get(3) is "".
        String group = index <= this.match.matcher.groupCount() ? this.match.matcher.group(index) : null;
        return group != null ? group : "";
    }
}
