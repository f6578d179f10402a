/*
 * Hand-written composable lambda: a Function2 over the Composer and the changed bitmask, with one
 * static instance shared by every caller.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Content blocks that capture nothing, so one shared instance serves every use. defaultBlock draws
 * the "+" that opens a PDF (see the empty list's "tap + to open one").
 */
public final class LambdaSingletons implements Function2<Composer, Integer, Unit> {
    public static final LambdaSingletons defaultBlock = new LambdaSingletons();

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // When the low two bits of changed are 2 and the composer allows skipping, the last output
        // is kept and the icon is not emitted again; changed 2 can skip, while 0 or 3 always
        // draws.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Icon and description never change (static, 54); modifier and tint keep their
            // defaults (12).
            IconView.draw(AddKt.getAdd(Icons.Filled.INSTANCE), null, null, 0L, composer, 54, 12);
        }
        return Unit.INSTANCE;
    }
}
