package unnamed;

import kotlin.jvm.functions.Function3;

/**
 * A function of three arguments, such as a composable content block taking its scope, the
 * composer and the change flags, or a sender taking a title, an action and a JSON body.
 */
public interface ThreeArgFunction extends Function3<Object, Object, Object, Object> {
}
