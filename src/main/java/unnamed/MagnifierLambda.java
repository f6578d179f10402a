/*
 * Converts a size or builds a magnifier, depending on the variant the instance was built with.
 * Variant 0 takes a packed size, converts its width and height with the density scope's toDp, and
 * stores the boxed dp size in the shared mutable state. Any other variant takes an action and
 * wraps it as the source-centre input. It then builds a magnifier element whose size callback is a
 * new variant-0 instance over the same scope and state, so sizes the element reports end up in
 * that state.
 */
package unnamed;

import android.os.Build;

import androidx.compose.foundation.MagnifierElement;
import androidx.compose.foundation.Magnifier_androidKt;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class MagnifierLambda extends ComposableBase implements Transformer {
    public final int variant;
    public final DensityScope $this_with;
    public final MutableState $magnifierSize$delegate;

    public MagnifierLambda(DensityScope densityScope, MutableState mutableState, int i) {
        super(1);
        this.variant = i;
        this.$this_with = densityScope;
        this.$magnifierSize$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        MutableState mutableState = this.$magnifierSize$delegate;
        DensityScope densityScope = this.$this_with;
        switch (i) {
            case 0:
                // The high 32 bits hold the width's float bits and the low 32 bits hold the
                // height's. For example, 0x42C8000043480000 unpacks to width 100.0 and height
                // 200.0.
                long packed = ((SizeValue) obj).packed;
                float width = Float.intBitsToFloat((int) (packed >> 32));
                float height = Float.intBitsToFloat((int) (packed & 4294967295L));
                long dpSize = DpSizeFactory.of(densityScope.toDp(width), densityScope.toDp(height));
                mutableState.setValue(new DpSizeBox(dpSize));
                return Unit.INSTANCE;
            default:
                Action action = (Action) obj;
                ActionWrapper sourceCenter = new ActionWrapper(action, 3);
                // This callback shares this instance's scope and state, so any size it receives is
                // written where variant 0 always writes.
                MagnifierLambda sizeCallback = new MagnifierLambda(densityScope, mutableState, 0);
                // On SDK levels the platform check rejects, this throws before any element is
                // built, so this branch must only run on supported devices.
                if (!Magnifier_androidKt.isPlatformMagnifierSupported(Build.VERSION.SDK_INT)) {
                    throw new UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.");
                }
                // MagnifierElement's constructor cannot be called from Java; Compose's public
                // magnifier modifier builds the same element and picks the platform's magnifier
                // implementation (its own for API 28) itself.
                return Magnifier_androidKt.isPlatformMagnifierSupported(Build.VERSION.SDK_INT) ? MagnifierElements.create(sourceCenter, sizeCallback, densityScope.density) : LayoutSpec.INSTANCE;
        }
    }
}
