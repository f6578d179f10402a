/*
 * An interface that exposes three boolean flags and a float mapping, and runs a block in a given
 * context, handing the result to a completion callback.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A source of three flags and a value, which can also run a block in a context.
 */
public interface FlagSource {
    boolean isPrimaryFlag();

    boolean isSecondaryFlag();

    boolean isDelegateFlag();

    float getDelegateValue(float f);

    /** Runs block (given its receiver and completion) in actionContext; completion gets the result. */
    Object runDelegate(ActionContext actionContext, Function2 block, Function1 completion);
}
