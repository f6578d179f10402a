/*
 * Keeps a text node's settings in public fields and builds its LayoutCache lazily from them. The
 * three invalid flags are plain fields that other code sets and clears.
 */
package unnamed;

import androidx.compose.ui.text.font.FontFamily;

/**
 * A node showing one string with one style. Its layout cache is made on first use. A substitution
 * may stand in for its text, and it records which phases (semantics, measure, draw) must run again.
 */
public final class TextNode {
   public String text;
   public TextStyleSpec style;
   public FontFamily.Resolver fontResolver;
   public int overflow;
   public boolean softWrap;
   public int maxLines;
   public int minLines;
   public SubstitutionState substitutionState;
   public boolean semanticsInvalid;
   public boolean measureInvalid;
   public boolean drawInvalid;
   /**
    * Private and filled only by getLayoutCache, so the cache reflects the settings at its first
    * request; later changes to the public fields do not rebuild it.
    */
   private LayoutCache layoutCache;

   public TextNode(String text, TextStyleSpec style, FontFamily.Resolver fontResolver, int overflow, boolean softWrap, int maxLines, int minLines) {
      this.text = text;
      this.style = style;
      this.fontResolver = fontResolver;
      this.overflow = overflow;
      this.softWrap = softWrap;
      this.maxLines = maxLines;
      this.minLines = minLines;
   }

   /** The cache for the node's own text, made from the node's settings the first time. */
   public final LayoutCache getLayoutCache() {
      LayoutCache cache = this.layoutCache;
      if (cache == null) {
         // The arguments follow the constructor's order: text, style, resolver, overflow,
         // softWrap, maxLines, minLines.
         cache = new LayoutCache(this.text, this.style, this.fontResolver, this.overflow, this.softWrap, this.maxLines, this.minLines);
         this.layoutCache = cache;
      }
      return cache;
   }
}
