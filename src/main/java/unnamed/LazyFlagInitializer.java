/*
 * Zero-argument function object for Java, so a lazy holder can put off a FlagProvider call; each
 * invoke asks the provider again, and nothing is cached here.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Asks a FlagProvider for one flag: variant 1 the primary, 0 the secondary.
 */
public final class LazyFlagInitializer extends Lambda implements Function0 {
    public final FlagProvider provider;
    public final int variant;

    public LazyFlagInitializer(FlagProvider provider, int variant) {
        super(0);
        this.provider = provider;
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Any variant other than 1, such as 2, reads the secondary flag.
        return this.variant == 1 ? this.provider.getPrimaryFlag() : this.provider.getSecondaryFlag();
    }
}
