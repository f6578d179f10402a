package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A function of two arguments.
 */
public interface BiTransformer extends Function2<Object, Object, Object> {
}
