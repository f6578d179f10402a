package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PageStyleDefaults {
   public static final ComposableLambda DEFAULT_STYLE;

   static {
      LambdaSingletons block = LambdaSingletons.defaultBlock;
      // Built once when the class loads, and every use shares this instance.
      DEFAULT_STYLE = ComposableLambdaKt.composableLambdaInstance(-91331245, false, block);
   }
}
