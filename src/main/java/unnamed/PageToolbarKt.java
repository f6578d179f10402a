package unnamed;

public abstract class PageToolbarKt {
   static {
      PageSizeKind defaultValue = PageSizeKind.DEFAULT;
      // The key is constructed but never stored; only the construction itself takes place.
      new StaticLocalKey(defaultValue);
   }

   public static final void PageToolbar(ColorPalette colors, ShapeSet shapes, TypeScale typography, ContentLambda content, Composer composer, int changed) {
      composer.startRestartGroup(-2127166334);
      ShapeSet resolvedShapes;
      TypeScale resolvedTypography;
      // Colors contribute 4 when changed and 2 when unchanged. The masked value 0x492 means no
      // tracked parameter changed, so the group may be skipped.
      if (((changed | (composer.changed(colors) ? 4 : 2) | 0x90) & 0x493) == 1170 && composer.isSkipping()) {
         composer.skipToGroupEnd();
         resolvedShapes = shapes;
         resolvedTypography = typography;
      } else {
         composer.startDefaults();
         // When bit 1 is set and defaults are still valid, the passed shapes and typography are
         // kept as they are.
         if ((changed & 1) != 0 && !composer.isDefaultsInvalid()) {
            composer.skipToGroupEnd();
            resolvedShapes = shapes;
            resolvedTypography = typography;
         } else {
            // Otherwise shapes and typography are read from the current locals, and the passed
            // values are ignored.
            resolvedShapes = (ShapeSet) composer.consume(ShapeLocal.KEY);
            resolvedTypography = (TypeScale) composer.consume(TypeScaleLocal.KEY);
         }

         composer.endDefaults();
         RippleIndication indication = RippleFactory.remember(0, 7, composer, false);
         long primary = colors.primary;
         boolean primaryChanged = composer.changed(primary);
         Object remembered = composer.rememberedValue();
         // Selection colors are recomputed only when primary changes or nothing is remembered yet.
         // The background is primary at 0.4 alpha.
         if (primaryChanged || remembered == RememberSentinel.EMPTY) {
            remembered = new SelectionColors(primary, Color.withAlpha(0.4F, primary));
            composer.updateRememberedValue(remembered);
         }

         // Six locals are provided to the content, including the resolved shapes and typography.
         LocalBinding[] bindings = new LocalBinding[6];
         SelectionColors selectionColors = (SelectionColors) remembered;
         bindings[0] = ColorPaletteLocal.KEY.provides(colors);
         bindings[1] = androidx.compose.foundation.c.a.provides(indication);
         bindings[2] = IndicationThemeLocal.KEY.provides(IndicationTheme.DEFAULT);
         bindings[3] = ShapeLocal.KEY.provides(resolvedShapes);
         bindings[4] = SelectionColorsLocal.KEY.provides(selectionColors);
         bindings[5] = TypeScaleLocal.KEY.provides(resolvedTypography);
         LocalProviders.provide(bindings, ComposableLambdas.remember(-1066563262, new ContentWrapper(resolvedTypography, 14, content), composer), composer, 56);
      }

      RestartScope scope = composer.endRestartGroup();
      // The restart block re-runs with the resolved shapes and typography rather than the values
      // originally passed in.
      if (scope != null) {
         scope.updateBlock = new RestartLambda(colors, resolvedShapes, resolvedTypography, content, changed, 1);
      }
   }
}
