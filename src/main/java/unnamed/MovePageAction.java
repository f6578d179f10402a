/*
 * Moves a page within its document by one position. It first runs the source action. It then asks
 * the mapper for a reorder of pageRef's document from the current index to the neighbouring index,
 * and hands the result to the sink under the labels "Move page" and "reorder". Variant 0 moves the
 * page toward the start, and any other variant moves it toward the end.
 */
package unnamed;

import kotlin.Unit;

public final class MovePageAction implements Action {
   public final int variant;
   public final Action source;
   public final DocumentSource sink;
   public final DocumentSource mapper;
   public final DocumentInfo pageRef;
   public final int index;

   /**
    * The constructor takes the index first and the variant second, unlike the field order, so call
    * sites must pass them in that sequence.
    */
   public MovePageAction(int index, int variant, DocumentInfo pageRef, Action source, DocumentSource sink, DocumentSource mapper) {
      this.variant = variant;
      this.source = source;
      this.sink = sink;
      this.mapper = mapper;
      this.pageRef = pageRef;
      this.index = index;
   }

   @Override
   public final Object invoke() {
      int variant = this.variant;
      Unit unit = Unit.INSTANCE;
      int index = this.index;
      DocumentInfo pageRef = this.pageRef;
      DocumentSource mapper = this.mapper;
      DocumentSource sink = this.sink;
      Action source = this.source;
      switch (variant) {
         case 0: {
            source.invoke();
            Integer documentId = pageRef.documentId;
            Integer from = index;
            // The target is one below the source, so index 3 maps from 3 to 2. No lower bound is
            // checked here.
            index--;
            sink.invoke("Move page", "reorder", mapper.invoke(documentId, from, index));
            break;
         }
         default: {
            source.invoke();
            Integer documentId = pageRef.documentId;
            Integer from = index;
            // The target is one above the source, so index 3 maps from 3 to 4. No upper bound is
            // checked here.
            index++;
            sink.invoke("Move page", "reorder", mapper.invoke(documentId, from, index));
         }
      }

      return unit;
   }
}
