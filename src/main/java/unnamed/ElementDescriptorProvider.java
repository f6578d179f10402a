/*
 * Supplies the descriptor of one JSON element type, chosen by a fixed kind number. As a Function0
 * of SerialDescriptor it fits DeferredDescriptor's provider, which calls it on first use.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Gives the descriptor of one kind of JSON element, by kind: 0 JsonPrimitive, 1 JsonNull,
 * 2 JsonLiteral, 3 JsonObject, any other JsonArray.
 */
public final class ElementDescriptorProvider implements Function0<SerialDescriptor> {
    public final int kind;

    public ElementDescriptorProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public SerialDescriptor invoke() {
        // Each call fetches the descriptor again, so a caller that wants a single fetch caches it,
        // as DeferredDescriptor does.
        switch (this.kind) {
            case 0:
                return JsonPrimitive.Companion.serializer().getDescriptor();
            case 1:
                return JsonNull.INSTANCE.serializer().getDescriptor();
            case 2:
                // The literal's serializer is not public; JsonElement's own descriptor holds it as
                // its third element.
                return JsonElement.Companion.serializer().getDescriptor().getElementDescriptor(2);
            case 3:
                return JsonObject.Companion.serializer().getDescriptor();
            // Any kind outside 0 to 3, negatives included, gives JsonArray's descriptor.
            default:
                return JsonArray.Companion.serializer().getDescriptor();
        }
    }
}
