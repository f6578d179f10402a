/*
 * Runs one document tool when its button is pressed. variant picks the tool, and invoke passes
 * onRun a display title, the server action id and a JSON body or null, after it updates state.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class DocumentOperationRunner implements Action {
   public final int variant;
   public final DocumentSource onRun;
   /**
    * Must hold a Number for variant 0; the other variants overwrite it. A non-number there makes
    * the cast in case 0 throw ClassCastException, and null throws NullPointerException.
    */
   public final MutableState state;

   public DocumentOperationRunner(DocumentSource onRun, MutableState state, int variant) {
      this.variant = variant;
      this.onRun = onRun;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      int variant = this.variant;
      Unit unit = Unit.INSTANCE;
      MutableState state = this.state;
      DocumentSource onRun = this.onRun;
      // In variant 0 the state holds a number. In every other variant it holds a Boolean flag.
      switch (variant) {
         case 0:
            // The number in state is lowered by one before it goes into the payload, e.g. 3
            // becomes 2. State is left unchanged here.
            onRun.invoke("Rotate page", "rotate", PathDataFactory.concat(((Number) state.getValue()).intValue() - 1, "{\"page\":", ",\"deg\":90}"));
            break;
         case 1:
            // Each flag-based variant clears its flag before running the tool, so the tool runs
            // with the flag already false.
            state.setValue(Boolean.FALSE);
            // A null body sends the tool with no options.
            onRun.invoke("Sanitize", "sanitize", null);
            break;
         case 2:
            state.setValue(Boolean.FALSE);
            onRun.invoke("Make searchable", "ocr", null);
            break;
         case 3:
            state.setValue(Boolean.FALSE);
            onRun.invoke("Compress", "compress", null);
            break;
         case 4:
            state.setValue(Boolean.FALSE);
            onRun.invoke("Archive as PDF/A", "pdfa", null);
            break;
         case 5:
            state.setValue(Boolean.FALSE);
            onRun.invoke("Linearize", "linearize", null);
            break;
         case 6:
            state.setValue(Boolean.FALSE);
            onRun.invoke("Deskew", "deskew", null);
            break;
         case 7:
            state.setValue(Boolean.FALSE);
            onRun.invoke("Alt-text", "alt-text", "{\"lang\":\"en-US\",\"max_chars\":120}");
            break;
         case 8:
            state.setValue(Boolean.FALSE);
            onRun.invoke("Flatten", "flatten-transparency", null);
            break;
         case 9:
            state.setValue(Boolean.FALSE);
            // Variant 9 and the default share this action id and differ only in the target colour
            // space.
            onRun.invoke("Convert colour", "convert-color", "{\"to\":\"gray\"}");
            break;
         default:
            // Any variant outside 0 to 9, including negative values, converts to CMYK.
            state.setValue(Boolean.FALSE);
            onRun.invoke("Convert colour", "convert-color", "{\"to\":\"cmyk\"}");
      }

      // Unit is returned in every case, so the result never tells which tool ran.
      return unit;
   }
}
