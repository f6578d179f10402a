/*
 * Composable lambda that emits a Spacer of the fixed width and height given at construction.
 */
package unnamed;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class SpacerComposable extends ComposableBase implements BiTransformer {
    public final float spacerWidth;
    public final float spacerHeight;

    public SpacerComposable(float width, float height) {
        super(2);
        this.spacerWidth = width;
        this.spacerHeight = height;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        // Low two bits of the changed mask equal to 2 with a skipping composer mean nothing
        // changed, so the group is skipped; for example mask 2 skips while mask 0 draws.
        if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            float width = this.spacerWidth;
            float height = this.spacerHeight;
            SpacerKt.Spacer(DpModifiers.size(LayoutSpec.INSTANCE, width, height), composer, 0);
        }
        return Unit.INSTANCE;
    }
}
