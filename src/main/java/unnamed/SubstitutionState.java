/*
 * originalText is fixed, while substitutedText, showingSubstitution and layoutCache can change;
 * the flag starts false and the cache null until someone sets them.
 */
package unnamed;

/**
 * A text shown in place of a node's original text, with its own layout cache, and whether the
 * substitution is the one shown.
 */
public final class SubstitutionState {
   public final String originalText;
   public String substitutedText;
   public boolean showingSubstitution;
   public LayoutCache layoutCache;

   public SubstitutionState(String originalText, String substitutedText) {
      this.originalText = originalText;
      this.substitutedText = substitutedText;
   }
}
