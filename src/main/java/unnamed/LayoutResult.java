/*
 * Pairs a finished layout's input record with its paragraphs and its packed size; all three are
 * final and set once.
 */
package unnamed;

/**
 * A finished text layout: its input, its paragraphs, and its size packed as an IntSize.
 */
public final class LayoutResult {
   public final LayoutInput input;
   public final ParagraphGroup paragraphs;
   public final long size;

   public LayoutResult(LayoutInput input, ParagraphGroup paragraphs, long size) {
      this.input = input;
      this.paragraphs = paragraphs;
      this.size = size;
   }
}
