package unnamed;

/**
 * A text's paragraphs laid out within constraints, at most maxLines lines, ending in an ellipsis
 * when cut short if ellipsis is set.
 */
public final class ParagraphGroup {
   public final ParagraphIntrinsicsSet intrinsics;
   public final long constraints;
   public final int maxLines;
   public final boolean ellipsis;

   public ParagraphGroup(ParagraphIntrinsicsSet intrinsics, long constraints, int maxLines, boolean ellipsis) {
      this.intrinsics = intrinsics;
      this.constraints = constraints;
      this.maxLines = maxLines;
      this.ellipsis = ellipsis;
   }
}
