/*
 * Captures PageToolbar's arguments and change flags, so the recompose scope can run it again
 * without its caller. Each restart uses the composer it is given and ignores the integer argument.
 */
package unnamed;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes PageToolbar with the arguments of its last run. forceBits are added to that run's
 * change flags (1 forces the group to run again rather than skip).
 */
public final class RestartLambda implements Function2<Composer, Integer, Unit> {
    public final ColorScheme colors;
    public final Shapes shapes;
    public final Typography typography;
    public final Function2 content;
    public final int changed;
    public final int forceBits;

    public RestartLambda(ColorScheme colors, Shapes shapes, Typography typography, Function2 content, int changed, int forceBits) {
        this.colors = colors;
        this.shapes = shapes;
        this.typography = typography;
        this.content = content;
        this.changed = changed;
        this.forceBits = forceBits;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // The bits are ORed before updateChangedFlags adjusts them for the new call. E.g. changed
        // 6 with forceBits 1 passes 7 into it.
        PageToolbarKt.PageToolbar(colors, shapes, typography, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | forceBits));
        return Unit.INSTANCE;
    }
}
