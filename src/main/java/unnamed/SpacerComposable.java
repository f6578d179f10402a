package unnamed;

public final class SpacerComposable extends ComposableBase implements BinaryFunction {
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
        if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            float width = this.spacerWidth;
            float height = this.spacerHeight;
            SpacerKt.Spacer(androidx.compose.foundation.layout.c.h(ModifierCompanion.INSTANCE, width, height), composer, 0);
        }
        return Unit.INSTANCE;
    }
}
