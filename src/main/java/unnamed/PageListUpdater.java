/*
 * Handles three actions on one text node, picked by the variant at construction. Variant 0 builds
 * a layout result from the node's layout cache, appends it to a supplied list and reports whether
 * it did so. Variant 1 sets the node's substitute text, creating or resetting a separate layout
 * cache for it. Variant 2 switches whether the substitute is shown. Variants 1 and 2 invalidate
 * the node's semantics, measurement and drawing after a change so that it is laid out and drawn
 * again.
 */
package unnamed;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.ConstraintsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntSizeKt;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.Collections;
import java.util.List;


public final class PageListUpdater extends ComposableBase implements Transformer {
   public final int variant;
   public final TextNode node;

   public PageListUpdater(TextNode node, int variant) {
      super(1);
      this.variant = variant;
      this.node = node;
   }

   @Override
   public final Object invoke(Object p1) {
      int variant = this.variant;
      boolean none = false;
      LayoutResult added = null;
      TextNode node = this.node;
      switch (variant) {
         case 0: {
            List results = (List) p1;
            LayoutCache cache = node.getLayoutCache();
            // The node's style is copied with its color replaced by Color.NONE before building the
            // layout.
            TextStyleSpec style = TextStyleSpec.copy(node.style, Color.NONE, 0L, null, 0L, 0, 0L, 16777214);
            LayoutDirection direction = cache.layoutDirection;
            LayoutResult result;
            // A result is built only when the cache holds a layout direction, a density, a
            // paragraph and intrinsics. If any is missing, nothing is added and false is returned.
            if (direction != null) {
               Density density = cache.density;
               if (density != null) {
                  String text = cache.text;
                  StyledText styledText = new StyledText(text, null, 6);
                  if (cache.paragraph != null && cache.intrinsics != null) {
                     // The constraints are derived from the cache's previous constraints, so the
                     // rebuilt layout uses the same bounds as the last measurement.
                     long constraints = ConstraintUtil.copy(cache.prevConstraints, 0, 0, 0, 0, 10);
                     int maxLines = cache.maxLines;
                     boolean softWrap = cache.softWrap;
                     int overflow = cache.overflow;
                     FontFamily.Resolver fontResolver = cache.fontResolver;
                     List placeholders = Collections.emptyList();
                     LayoutInput input = new LayoutInput(styledText, style, placeholders, maxLines, softWrap, overflow, density, direction, fontResolver, constraints);
                     ParagraphIntrinsicsSet intrinsics = new ParagraphIntrinsicsSet(styledText, style, placeholders, density, fontResolver);
                     int lineLimit = cache.maxLines;
                     // The ellipsis flag is set only when the cache's overflow code is 2.
                     boolean ellipsis = cache.overflow == 2;
                     ParagraphGroup paragraphs = new ParagraphGroup(intrinsics, constraints, lineLimit, ellipsis);
                     // The cached layout size is reused as is, so this call does not measure
                     // again.
                     long layoutSize = cache.layoutSize;
                     result = new LayoutResult(input, paragraphs, layoutSize);
                  } else {
                     result = null;
                  }
               } else {
                  result = null;
               }
            } else {
               result = null;
            }

            if (result != null) {
               results.add(result);
               added = result;
            }

            // Returns true only when a result was appended to the list.
            return added != null ? true : none;
         }
         case 1: {
            String text = ((StyledText) p1).text;
            SubstitutionState substitution = node.substitutionState;
            if (substitution != null) {
               // Identical substitute text leaves the cache untouched, but the invalidations below
               // still run.
               if (!Equality.areEqual(text, substitution.substitutedText)) {
                  substitution.substitutedText = text;
                  LayoutCache cache = substitution.layoutCache;
                  if (cache != null) {
                     TextStyleSpec style = node.style;
                     FontFamily.Resolver fontResolver = node.fontResolver;
                     int overflow = node.overflow;
                     boolean softWrap = node.softWrap;
                     int maxLines = node.maxLines;
                     int minLines = node.minLines;
                     cache.text = text;
                     cache.style = style;
                     cache.fontResolver = fontResolver;
                     cache.overflow = overflow;
                     cache.softWrap = softWrap;
                     cache.maxLines = maxLines;
                     cache.minLines = minLines;
                     // Clearing the paragraph, intrinsics and direction forces the next layout to
                     // rebuild them. A width and height of -1 and zero constraints and size mark
                     // the measurement as absent.
                     cache.paragraph = null;
                     cache.intrinsics = null;
                     cache.layoutDirection = null;
                     cache.cachedWidth = -1;
                     cache.cachedHeight = -1;
                     cache.prevConstraints = ConstraintsKt.Constraints(0, 0, 0, 0);
                     cache.layoutSize = IntSizeKt.IntSize(0, 0);
                     cache.didOverflow = false;
                  }
               }
            } else {
               // On the first substitution, the node's original text is kept alongside the new
               // text, and a fresh layout cache is built from the node's current style and line
               // settings.
               String original = node.text;
               SubstitutionState created = new SubstitutionState(original, text);
               TextStyleSpec style = node.style;
               FontFamily.Resolver fontResolver = node.fontResolver;
               int overflow = node.overflow;
               boolean softWrap = node.softWrap;
               int maxLines = node.maxLines;
               int minLines = node.minLines;
               LayoutCache cache = new LayoutCache(text, style, fontResolver, overflow, softWrap, maxLines, minLines);
               // The new cache takes its density from the node's main layout cache.
               cache.setDensity(node.getLayoutCache().density);
               created.layoutCache = cache;
               node.substitutionState = created;
            }

            SemanticsInvalidation.invalidate(node);
            MeasureInvalidation.invalidate(node);
            DrawInvalidation.invalidate(node);
            return Boolean.TRUE;
         }
         default: {
            boolean showing = (Boolean) p1;
            SubstitutionState substitution = node.substitutionState;
            Boolean handled;
            // Before any substitute text has been set, switching has nothing to act on, so false
            // is returned and nothing is invalidated.
            if (substitution == null) {
               handled = Boolean.FALSE;
            } else {
               substitution.showingSubstitution = showing;
               SemanticsInvalidation.invalidate(node);
               MeasureInvalidation.invalidate(node);
               DrawInvalidation.invalidate(node);
               handled = Boolean.TRUE;
            }

            return handled;
         }
      }
   }
}
