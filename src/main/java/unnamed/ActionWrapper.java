/*
 * Adapts a no-argument Action so it can be passed where a one-argument Kotlin function is
 * expected.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Runs an Action as a one-argument function: whatever the argument (a magnifier passes its
 * density), the result is the action's. variant tells the places that make one apart.
 */
public final class ActionWrapper extends Lambda implements Function1 {
    public final Action action;

    /**
     * variant is not stored. super(1) gives the lambda an arity of one, which matches Function1.
     */
    public ActionWrapper(Action action, int variant) {
        super(1);
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj) {
        return this.action.invoke();
    }
}
