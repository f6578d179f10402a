package unnamed;

/**
 * Primary and secondary flags come from the provider and are computed lazily on first read. All
 * other calls forward to the wrapped FlagSource.
 */
public final class LazyFlagDelegate implements FlagSource {
    public final FlagSource delegate;
    public final LazyValue primaryFlag;
    public final LazyValue secondaryFlag;

    public LazyFlagDelegate(FlagSource flagSource, FlagProvider flagProvider) {
        this.delegate = flagSource;
        // Initializer argument 1 backs the primary flag and 0 the secondary, so swapping them
        // swaps both getters.
        this.primaryFlag = LazyUtils.lazyOf(new LazyFlagInitializer(flagProvider, 1));
        this.secondaryFlag = LazyUtils.lazyOf(new LazyFlagInitializer(flagProvider, 0));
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
            ActionContext actionContext, i50 coroutineScope, ActionCallback actionCallback) {
        return this.delegate.runDelegate(actionContext, coroutineScope, actionCallback);
    }
}
