/*
 * Java entry to CompositionLocalProvider: the composer and changed bitmask that a Kotlin
 * composable call passes implicitly are passed here by hand, and content runs with the values
 * provided.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import kotlin.jvm.functions.Function2;

/**
 * Draws content with the given composition local values in force (Compose's
 * CompositionLocalProvider).
 */
public final class LocalProviders {
    public static void provide(ProvidedValue[] values, Function2 content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(values, content, composer, changed);
    }
}
