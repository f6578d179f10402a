/*
 * A composable that installs the color scheme, shapes, typography, a ripple indication, an
 * indication theme and selection colors as composition locals, then runs the given content inside
 * them. It runs in a restart group, and the restart lambda re-invokes it with the resolved shapes
 * and typography so that recomposition reuses them.
 */
package unnamed;

import androidx.compose.foundation.IndicationKt;
import androidx.compose.foundation.text.selection.TextSelectionColors;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.jvm.functions.Function2;

public abstract class PageToolbarKt {
   static {
      PageSizeKind defaultValue = PageSizeKind.DEFAULT;
      new StaticLocalKey(defaultValue);
   }

   public static final void PageToolbar(ColorScheme colors, Shapes shapes, Typography typography, Function2 content, Composer composer, int changed) {
      composer.startRestartGroup(-2127166334);
      Shapes resolvedShapes;
      Typography resolvedTypography;
      // The whole body is skipped when the changed-bit check passes and the composer may skip. In
      // that case the passed shapes and typography are carried forward unchanged.
      if (((changed | (composer.changed(colors) ? 4 : 2) | 0x90) & 0x493) == 1170 && composer.getSkipping()) {
         composer.skipToGroupEnd();
         resolvedShapes = shapes;
         resolvedTypography = typography;
      } else {
         composer.startDefaults();
         // When bit 1 of the changed flags is set and the defaults are still valid, the passed
         // shapes and typography are kept.
         if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
            resolvedShapes = shapes;
            resolvedTypography = typography;
         } else {
            // Otherwise the shapes and typography are read from their current composition locals,
            // and the passed values are not used.
            resolvedShapes = composer.consume(ShapeLocal.KEY);
            resolvedTypography = composer.consume(TypeScaleLocal.KEY);
         }

         composer.endDefaults();
         RippleIndication indication = RippleFactory.remember(0, 7, composer, false);
         long primary = Color.primaryOf(colors);
         boolean primaryChanged = composer.changed(primary);
         Object remembered = composer.rememberedValue();
         // The selection colors pair the primary color with the same color at 0.4 alpha. They are
         // recomputed only when the primary changes or nothing has been remembered yet.
         if (primaryChanged || remembered == RememberSentinel.EMPTY) {
            remembered = Color.selection(primary, Color.withAlpha(0.4F, primary));
            composer.updateRememberedValue(remembered);
         }

         ProvidedValue[] bindings = new ProvidedValue[6];
         TextSelectionColors selectionColors = (TextSelectionColors) remembered;
         bindings[0] = ColorPaletteLocal.KEY.provides(colors);
         bindings[1] = IndicationKt.getLocalIndication().provides(indication);
         bindings[2] = IndicationThemeLocal.KEY.provides(IndicationTheme.DEFAULT);
         bindings[3] = ShapeLocal.KEY.provides(resolvedShapes);
         bindings[4] = SelectionColorsLocal.KEY.provides(selectionColors);
         bindings[5] = TypeScaleLocal.KEY.provides(resolvedTypography);
         // The content is wrapped in a remembered composable lambda together with the resolved
         // typography, and all six locals are provided around it at once.
         LocalProviders.provide(bindings, ComposableLambdas.remember(-1066563262, new ContentWrapper(resolvedTypography, 14, content), composer), composer, 56);
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new RestartLambda(colors, resolvedShapes, resolvedTypography, content, changed, 1));
      }
   }
}
