/*
 * Supplies the body text style to a block of composable content. Compose calls invoke with its
 * composer and change flags. The block then either skips, when its inputs are unchanged, or wraps
 * content in ProvideTextStyle with typography's bodyLarge, and returns Unit.
 */
package unnamed;

import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The theme's content block: it makes the typography's bodyLarge the text style of everything in
 * content, then draws content. variant tells this block apart from other blocks built from this
 * class; the theme's is 14.
 */
public final class ContentWrapper implements Function2<Composer, Integer, Unit> {
    public final Typography typography;
    public final Function2 content;

    public ContentWrapper(Typography typography, int variant, Function2 content) {
        this.typography = typography;
        this.content = content;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Low two bits 2 with a skipping composer: nothing changed, the last output stays.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // ProvideTextStyle merges bodyLarge into the current text style for content. The 0
            // flags tell it that nothing is known to be unchanged, so it checks its arguments
            // itself.
            TextKt.ProvideTextStyle(typography.getBodyLarge(), content, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
