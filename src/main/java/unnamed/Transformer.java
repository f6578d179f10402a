/*
 * Gives Java code a named one-argument function type that Kotlin also accepts as a Function1, with
 * Object as both argument and result.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A function of one argument: a formatter, a semantics action or a frame callback. Its one method
 * is invoke, so Kotlin and Compose can run it as a plain function.
 */
public interface Transformer extends Function1<Object, Object> {
   @Override
   Object invoke(Object p1);

   /** The same as invoke. */
   default Object accept(Object p1) {
      return invoke(p1);
   }
}
