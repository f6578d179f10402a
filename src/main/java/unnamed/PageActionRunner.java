/*
 * Runs one page edit per variant by calling onSend with a title, an operation key and a JSON
 * argument string, and sets a Boolean state to false around the call. Variant 0 reads the first
 * state as a text prefix, sends a Bates numbering request and then sets the second state to false.
 * Variants 1 to 3 and the default set the first state to false before sending, and read the second
 * state as a one-based number. Which state holds what therefore depends on the variant the
 * instance was built with.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class PageActionRunner implements Action {
    public final int variant;
    public final MutableState $confirmDelete;
    public final MutableState $showSlot;
    public final ThreeArgFunction $onSend;

    public PageActionRunner(ThreeArgFunction onSend, MutableState mutableState, MutableState mutableState2, int i) {
        this.variant = i;
        this.$onSend = onSend;
        this.$confirmDelete = mutableState;
        this.$showSlot = mutableState2;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        MutableState mutableState = this.$confirmDelete;
        MutableState mutableState2 = this.$showSlot;
        ThreeArgFunction onSend = this.$onSend;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // The prefix goes through escapeForJson before it is placed between the fixed JSON
                // fragments, so quotes in the text cannot end the string early. The suffix, start,
                // digits and position are constants.
                onSend.invoke("Bates numbering", "bates", PathDataFactory.concat("{\"prefix\":\"", PdfToolsKt.escapeForJson((String) mutableState.getValue()), "\",\"suffix\":\"\",\"start\":1,\"digits\":6,\"position\":\"br\"}"));
                mutableState2.setValue(Boolean.FALSE);
                return unit;
            case 1:
                mutableState.setValue(Boolean.FALSE);
                // The stored number is one-based and the payload gets one less, so a state holding
                // 3 passes 2 to concatInt. This variant rotates image index 0 on that page by 90
                // degrees.
                onSend.invoke("Edit image", "edit-image", PathDataFactory.concatInt(((Number) this.$showSlot.getValue()).intValue() - 1, "{\"page\":", ",\"index\":0,\"op\":\"rotate\",\"deg\":90}"));
                return unit;
            case 2:
                mutableState.setValue(Boolean.FALSE);
                // Same step from one-based to zero-based as variant 1, but it rotates the whole
                // page by 90 degrees.
                onSend.invoke("Rotate", "rotate", PathDataFactory.concatInt(((Number) this.$showSlot.getValue()).intValue() - 1, "{\"page\":", ",\"deg\":90}"));
                return unit;
            case 3:
                mutableState.setValue(Boolean.FALSE);
                // Same page adjustment as the other page variants; only the page field is sent.
                onSend.invoke("Delete page", "delete-page", PathDataFactory.concatInt(((Number) this.$showSlot.getValue()).intValue() - 1, "{\"page\":", "}"));
                return unit;
            // Any variant other than 0 to 3 lands here, including negative ones. It sends the
            // adjusted number as an insert index rather than a page.
            default:
                mutableState.setValue(Boolean.FALSE);
                onSend.invoke("Insert blank page", "insert-blank", PathDataFactory.concatInt(((Number) this.$showSlot.getValue()).intValue() - 1, "{\"index\":", "}"));
                return unit;
        }
    }
}
