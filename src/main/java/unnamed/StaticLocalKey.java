/*
 * Wraps staticCompositionLocalOf; because the local is static, changing the provided value
 * recomposes everything under the provider, not only the readers.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * A static composition local: a value the composition hands down to everything below the place
 * that provides it, reading defaultValue where nothing does.
 */
public final class StaticLocalKey {
    public final ProvidableCompositionLocal<Object> local;

    public StaticLocalKey(Object defaultValue) {
        this.local = CompositionLocalKt.staticCompositionLocalOf(() -> defaultValue);
    }
}
