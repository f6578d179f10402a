/*
 * Wraps another FlagSource. Delegate flag, value and run calls pass to it unchanged. The primary
 * and secondary flags come instead from two Kotlin Lazy values. Each Lazy runs a
 * LazyFlagInitializer built from the same FlagProvider only on its first read, then returns the
 * cached Boolean.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyFlagDelegate implements FlagSource {
    public final FlagSource delegate;
    public final Lazy primaryFlag;
    public final Lazy secondaryFlag;

    public LazyFlagDelegate(FlagSource flagSource, FlagProvider flagProvider) {
        this.delegate = flagSource;
        // The primary initializer gets 1 and the secondary gets 0; neither is evaluated until its
        // getter is first called.
        this.primaryFlag = LazyKt.lazy(new LazyFlagInitializer(flagProvider, 1));
        this.secondaryFlag = LazyKt.lazy(new LazyFlagInitializer(flagProvider, 0));
    }

    @Override
    public final boolean isSecondaryFlag() {
        return ((Boolean) this.secondaryFlag.getValue()).booleanValue();
    }

    @Override
    public final boolean isDelegateFlag() {
        return this.delegate.isDelegateFlag();
    }

    @Override
    public final boolean isPrimaryFlag() {
        return ((Boolean) this.primaryFlag.getValue()).booleanValue();
    }

    @Override
    public final float getDelegateValue(float f) {
        return this.delegate.getDelegateValue(f);
    }

    @Override
    public final Object runDelegate(
            ActionContext actionContext, Function2 coroutineScope, Function1 actionCallback) {
        return this.delegate.runDelegate(actionContext, coroutineScope, actionCallback);
    }
}
