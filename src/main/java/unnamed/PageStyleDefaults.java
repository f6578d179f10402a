/*
 * Holds one composable content lambda, built once from the shared default block with a fixed key.
 */
package unnamed;

public abstract class PageStyleDefaults {
   public static final ContentLambda DEFAULT_STYLE;

   static {
      LambdaSingletons block = LambdaSingletons.defaultBlock;
      DEFAULT_STYLE = new ContentLambda(-91331245, false, block);
   }
}
