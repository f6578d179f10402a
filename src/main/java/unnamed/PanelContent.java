/*
 * Emits one small composable body per variant into a Compose composer and always returns Unit.
 * Variant 0 emits an empty-state column with an icon and a message, and variants 1 and 2 emit
 * section-header texts. Variants 3 and 4 emit an icon followed by a label, and every later variant
 * emits a single button label. Each branch first null-checks its scope argument, then either skips
 * the group when the change flags and composer allow it or draws. Variants 0 to 2 cast the first
 * argument to ToolKind and all others to ButtonScope, so passing the wrong type throws
 * ClassCastException.
 */
package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.Unit;

public final class PanelContent implements ThreeArgFunction {
    /**
     * Set once in the constructor and used to pick the branch on every invoke. Any value above 28
     * or below 0 reaches the default branch.
     */
    public final int variant;

    public PanelContent(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        // The base that the padding and size helpers build on, in every branch that pads or sizes
        // something.
        LayoutSpec layoutSpec = LayoutSpec.INSTANCE;
        switch (i) {
            case 0:
                ToolKind toolKind = (ToolKind) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                // Called only for its side effect: a null scope throws NullPointerException here,
                // before anything is emitted.
                toolKind.getClass();
                // Skips only when the flags have bit 16 set and bit 1 clear and the composer
                // reports skipping. For example, flags 16 give 16 and may skip, while flags 17
                // give 17 and flags 0 give 0, and both of those draw.
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Applies full width first, then 32 dp of padding inside that width.
                    Modifier paddedModifier = DpModifiers.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 32.0f);
                    // A column policy that centres children horizontally; the icon and text
                    // emitted below are laid out by it.
                    MeasurePolicy measurePolicy = ColumnLayout.measurePolicy(Alignments.HORIZONTAL, composer, 48);
                    // The key hash, locals and materialized modifier are read here. The setters
                    // apply them to the node after the node is opened.
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier mergeModifiers = ModifierMaterializer.materialize(composer, paddedModifier);
                    UiNode.COMPANION.getClass();
                    NodeFactory nodeFactory = UiNodeSetters.CONSTRUCTOR;
                    // Opens the layout node that the icon and text below become children of. It
                    // stays open until endNode(), so the two must stay paired on this path.
                    composer.startReusableNode();
                    // While inserting, a new node is built from the factory. On recomposition, the
                    // node already at this position is reused.
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // Each Updater.set applies its value to the current node, on both the create
                    // path and the reuse path.
                    Updater.set(composer, UiNodeSetters.SET_MEASURE_POLICY, measurePolicy);
                    Updater.set(composer, UiNodeSetters.SET_LOCALS, locals);
                    HashSetter keyHashSetter = UiNodeSetters.SET_KEY_HASH;
                    // The key hash is written only for a new node or when the remembered value
                    // differs. For example, a remembered 42 with keyHash 42 leaves it untouched.
                    if (composer.getInserting() || !Equality.isEqual(composer.rememberedValue(), keyHash)) {
                        PathDataFactory.updateKeyHash(keyHash, composer, keyHash, keyHashSetter);
                    }
                    Updater.set(composer, UiNodeSetters.SET_MODIFIER, mergeModifiers);
                    // A 48 dp icon with no content description, drawn in the given color.
                    IconView.draw(EmptyStateIcon.get(), null, DpModifiers.size(layoutSpec, 48.0f), ColorKt.Color(4292730333L), composer, 3504, 0);
                    // The empty-state message in the label color at 13 sp. It and the icon become
                    // the column's two children.
                    TextLabel.show("No PDFs yet \u2014 tap + to open one.", null, Color.LABEL, TextSize.sp(13), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058);
                    // Reached only on the draw path. The skip branch opens no node, so it has
                    // nothing to close.
                    composer.endNode();
                }
                return unit;
            // A 13 sp header text with padding values 16, 14, 16 and 4. Unlike variant 0, it opens
            // no layout node of its own.
            case 1:
                ToolKind toolKind4 = (ToolKind) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                toolKind4.getClass();
                if ((intValue2 & 17) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    TextLabel.show("All tools", DpModifiers.padding(layoutSpec, 16.0f, 14.0f, 16.0f, 4.0f), Color.LABEL, TextSize.sp(13), null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 3510, 0, 131056);
                }
                return unit;
            // Same header form as variant 1, with 12 in place of 14 as the second padding value
            // and a different text.
            case 2:
                ToolKind toolKind5 = (ToolKind) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Number) obj3).intValue();
                toolKind5.getClass();
                if ((intValue3 & 17) == 16 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    TextLabel.show("Acme PDFs", DpModifiers.padding(layoutSpec, 16.0f, 12.0f, 16.0f, 4.0f), Color.LABEL, TextSize.sp(13), null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 3510, 0, 131056);
                }
                return unit;
            // From here on, the first argument is a ButtonScope that is used only for the null
            // check.
            case 3:
                ButtonScope buttonScope = (ButtonScope) obj;
                Composer composer4 = (Composer) obj2;
                int intValue4 = ((Number) obj3).intValue();
                buttonScope.getClass();
                if ((intValue4 & 17) == 16 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    // A 16 dp icon, then a label whose leading space separates it from the icon.
                    IconView.draw(StopIcon.get(), null, DpModifiers.size(layoutSpec, 16.0f), 0L, composer4, 432, 8);
                    // The text uses default color and size here, unlike the 13 sp label texts of
                    // variants 0 to 2.
                    TextLabel.show(" Stop", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 6, 0, 131070);
                }
                return unit;
            // Same as variant 3, but with an 18 dp icon and a different label.
            case 4:
                ButtonScope buttonScope2 = (ButtonScope) obj;
                Composer composer5 = (Composer) obj2;
                int intValue5 = ((Number) obj3).intValue();
                buttonScope2.getClass();
                if ((intValue5 & 17) == 16 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    IconView.draw(RotateIcon.get(), null, DpModifiers.size(layoutSpec, 18.0f), 0L, composer5, 432, 8);
                    TextLabel.show(" Rotate", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 6, 0, 131070);
                }
                return unit;
            // Variants 5 to 28 and the default each draw one text label with default style and no
            // padding; only the string differs.
            case 5:
                ButtonScope buttonScope3 = (ButtonScope) obj;
                Composer composer6 = (Composer) obj2;
                int intValue6 = ((Number) obj3).intValue();
                buttonScope3.getClass();
                if ((intValue6 & 17) == 16 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    TextLabel.show("Apply", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 6, 0, 131070);
                }
                return unit;
            // Several variants draw the same label: Cancel for 6, 10, 13, 16, 17, 20, 23, 25 and
            // 28, and Apply for 5, 9 and 15. The label is chosen only by the variant number, so
            // the numbers must not be reassigned even where the bodies match.
            case 6:
                ButtonScope buttonScope4 = (ButtonScope) obj;
                Composer composer7 = (Composer) obj2;
                int intValue7 = ((Number) obj3).intValue();
                buttonScope4.getClass();
                if ((intValue7 & 17) == 16 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    TextLabel.show("Cancel", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 6, 0, 131070);
                }
                return unit;
            case 7:
                ButtonScope buttonScope5 = (ButtonScope) obj;
                Composer composer8 = (Composer) obj2;
                int intValue8 = ((Number) obj3).intValue();
                buttonScope5.getClass();
                if ((intValue8 & 17) == 16 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    TextLabel.show("Add to page", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer8, 6, 0, 131070);
                }
                return unit;
            case 8:
                ButtonScope buttonScope6 = (ButtonScope) obj;
                Composer composer9 = (Composer) obj2;
                int intValue9 = ((Number) obj3).intValue();
                buttonScope6.getClass();
                if ((intValue9 & 17) == 16 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    TextLabel.show("Close", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer9, 6, 0, 131070);
                }
                return unit;
            case 9:
                ButtonScope buttonScope7 = (ButtonScope) obj;
                Composer composer10 = (Composer) obj2;
                int intValue10 = ((Number) obj3).intValue();
                buttonScope7.getClass();
                if ((intValue10 & 17) == 16 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                } else {
                    TextLabel.show("Apply", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer10, 6, 0, 131070);
                }
                return unit;
            case 10:
                ButtonScope buttonScope8 = (ButtonScope) obj;
                Composer composer11 = (Composer) obj2;
                int intValue11 = ((Number) obj3).intValue();
                buttonScope8.getClass();
                if ((intValue11 & 17) == 16 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                } else {
                    TextLabel.show("Cancel", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer11, 6, 0, 131070);
                }
                return unit;
            // Protect here and Sign in the next variant are each drawn by one variant only, with
            // the same default text call.
            case 11:
                ButtonScope buttonScope9 = (ButtonScope) obj;
                Composer composer12 = (Composer) obj2;
                int intValue12 = ((Number) obj3).intValue();
                buttonScope9.getClass();
                if ((intValue12 & 17) == 16 && composer12.getSkipping()) {
                    composer12.skipToGroupEnd();
                } else {
                    TextLabel.show("Protect", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer12, 6, 0, 131070);
                }
                return unit;
            case 12:
                ButtonScope buttonScope10 = (ButtonScope) obj;
                Composer composer13 = (Composer) obj2;
                int intValue13 = ((Number) obj3).intValue();
                buttonScope10.getClass();
                if ((intValue13 & 17) == 16 && composer13.getSkipping()) {
                    composer13.skipToGroupEnd();
                } else {
                    TextLabel.show("Sign", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer13, 6, 0, 131070);
                }
                return unit;
            case 13:
                ButtonScope buttonScope11 = (ButtonScope) obj;
                Composer composer14 = (Composer) obj2;
                int intValue14 = ((Number) obj3).intValue();
                buttonScope11.getClass();
                if ((intValue14 & 17) == 16 && composer14.getSkipping()) {
                    composer14.skipToGroupEnd();
                } else {
                    TextLabel.show("Cancel", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer14, 6, 0, 131070);
                }
                return unit;
            case 14:
                ButtonScope buttonScope12 = (ButtonScope) obj;
                Composer composer15 = (Composer) obj2;
                int intValue15 = ((Number) obj3).intValue();
                buttonScope12.getClass();
                if ((intValue15 & 17) == 16 && composer15.getSkipping()) {
                    composer15.skipToGroupEnd();
                } else {
                    TextLabel.show("Close", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer15, 6, 0, 131070);
                }
                return unit;
            case 15:
                ButtonScope buttonScope13 = (ButtonScope) obj;
                Composer composer16 = (Composer) obj2;
                int intValue16 = ((Number) obj3).intValue();
                buttonScope13.getClass();
                if ((intValue16 & 17) == 16 && composer16.getSkipping()) {
                    composer16.skipToGroupEnd();
                } else {
                    TextLabel.show("Apply", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer16, 6, 0, 131070);
                }
                return unit;
            case 16:
                ButtonScope buttonScope14 = (ButtonScope) obj;
                Composer composer17 = (Composer) obj2;
                int intValue17 = ((Number) obj3).intValue();
                buttonScope14.getClass();
                if ((intValue17 & 17) == 16 && composer17.getSkipping()) {
                    composer17.skipToGroupEnd();
                } else {
                    TextLabel.show("Cancel", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer17, 6, 0, 131070);
                }
                return unit;
            case 17:
                ButtonScope buttonScope15 = (ButtonScope) obj;
                Composer composer18 = (Composer) obj2;
                int intValue18 = ((Number) obj3).intValue();
                buttonScope15.getClass();
                if ((intValue18 & 17) == 16 && composer18.getSkipping()) {
                    composer18.skipToGroupEnd();
                } else {
                    TextLabel.show("Cancel", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer18, 6, 0, 131070);
                }
                return unit;
            case 18:
                ButtonScope buttonScope16 = (ButtonScope) obj;
                Composer composer19 = (Composer) obj2;
                int intValue19 = ((Number) obj3).intValue();
                buttonScope16.getClass();
                if ((intValue19 & 17) == 16 && composer19.getSkipping()) {
                    composer19.skipToGroupEnd();
                } else {
                    TextLabel.show("Close", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer19, 6, 0, 131070);
                }
                return unit;
            // Create is drawn only by this variant.
            case 19:
                ButtonScope buttonScope17 = (ButtonScope) obj;
                Composer composer20 = (Composer) obj2;
                int intValue20 = ((Number) obj3).intValue();
                buttonScope17.getClass();
                if ((intValue20 & 17) == 16 && composer20.getSkipping()) {
                    composer20.skipToGroupEnd();
                } else {
                    TextLabel.show("Create", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer20, 6, 0, 131070);
                }
                return unit;
            case 20:
                ButtonScope buttonScope18 = (ButtonScope) obj;
                Composer composer21 = (Composer) obj2;
                int intValue21 = ((Number) obj3).intValue();
                buttonScope18.getClass();
                if ((intValue21 & 17) == 16 && composer21.getSkipping()) {
                    composer21.skipToGroupEnd();
                } else {
                    TextLabel.show("Cancel", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer21, 6, 0, 131070);
                }
                return unit;
            case 21:
                ButtonScope buttonScope19 = (ButtonScope) obj;
                Composer composer22 = (Composer) obj2;
                int intValue22 = ((Number) obj3).intValue();
                buttonScope19.getClass();
                if ((intValue22 & 17) == 16 && composer22.getSkipping()) {
                    composer22.skipToGroupEnd();
                } else {
                    TextLabel.show("Done", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer22, 6, 0, 131070);
                }
                return unit;
            case 22:
                ButtonScope buttonScope20 = (ButtonScope) obj;
                Composer composer23 = (Composer) obj2;
                int intValue23 = ((Number) obj3).intValue();
                buttonScope20.getClass();
                if ((intValue23 & 17) == 16 && composer23.getSkipping()) {
                    composer23.skipToGroupEnd();
                } else {
                    TextLabel.show("Search", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer23, 6, 0, 131070);
                }
                return unit;
            case 23:
                ButtonScope buttonScope21 = (ButtonScope) obj;
                Composer composer24 = (Composer) obj2;
                int intValue24 = ((Number) obj3).intValue();
                buttonScope21.getClass();
                if ((intValue24 & 17) == 16 && composer24.getSkipping()) {
                    composer24.skipToGroupEnd();
                } else {
                    TextLabel.show("Cancel", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer24, 6, 0, 131070);
                }
                return unit;
            // Request is drawn only by this variant.
            case 24:
                ButtonScope buttonScope22 = (ButtonScope) obj;
                Composer composer25 = (Composer) obj2;
                int intValue25 = ((Number) obj3).intValue();
                buttonScope22.getClass();
                if ((intValue25 & 17) == 16 && composer25.getSkipping()) {
                    composer25.skipToGroupEnd();
                } else {
                    TextLabel.show("Request", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer25, 6, 0, 131070);
                }
                return unit;
            case 25:
                ButtonScope buttonScope23 = (ButtonScope) obj;
                Composer composer26 = (Composer) obj2;
                int intValue26 = ((Number) obj3).intValue();
                buttonScope23.getClass();
                if ((intValue26 & 17) == 16 && composer26.getSkipping()) {
                    composer26.skipToGroupEnd();
                } else {
                    TextLabel.show("Cancel", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer26, 6, 0, 131070);
                }
                return unit;
            case 26:
                ButtonScope buttonScope24 = (ButtonScope) obj;
                Composer composer27 = (Composer) obj2;
                int intValue27 = ((Number) obj3).intValue();
                buttonScope24.getClass();
                if ((intValue27 & 17) == 16 && composer27.getSkipping()) {
                    composer27.skipToGroupEnd();
                } else {
                    TextLabel.show("Done", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer27, 6, 0, 131070);
                }
                return unit;
            case 27:
                ButtonScope buttonScope25 = (ButtonScope) obj;
                Composer composer28 = (Composer) obj2;
                int intValue28 = ((Number) obj3).intValue();
                buttonScope25.getClass();
                if ((intValue28 & 17) == 16 && composer28.getSkipping()) {
                    composer28.skipToGroupEnd();
                } else {
                    TextLabel.show("Go", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer28, 6, 0, 131070);
                }
                return unit;
            case 28:
                ButtonScope buttonScope26 = (ButtonScope) obj;
                Composer composer29 = (Composer) obj2;
                int intValue29 = ((Number) obj3).intValue();
                buttonScope26.getClass();
                if ((intValue29 & 17) == 16 && composer29.getSkipping()) {
                    composer29.skipToGroupEnd();
                } else {
                    TextLabel.show("Cancel", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer29, 6, 0, 131070);
                }
                return unit;
            // Catches every variant not matched above and draws Done, the same as variants 21 and
            // 26.
            default:
                ButtonScope buttonScope27 = (ButtonScope) obj;
                Composer composer30 = (Composer) obj2;
                int intValue30 = ((Number) obj3).intValue();
                buttonScope27.getClass();
                if ((intValue30 & 17) == 16 && composer30.getSkipping()) {
                    composer30.skipToGroupEnd();
                } else {
                    TextLabel.show("Done", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer30, 6, 0, 131070);
                }
                return unit;
        }
    }
}
