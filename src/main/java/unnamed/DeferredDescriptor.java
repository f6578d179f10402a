/*
 * Stands in for a SerialDescriptor until first use. Every member resolves the real descriptor
 * through provider once and forwards the call to it, so the provider may refer back to descriptors
 * that are still being built.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

/**
 * A descriptor fetched from its provider on first use, so descriptors that refer to each other
 * (a JSON element holds objects that hold elements) can be built.
 */
public final class DeferredDescriptor implements SerialDescriptor {
    private final Function0<SerialDescriptor> provider;
    /**
     * Null until the first member call; after that it holds the provider's result for the life of
     * this object.
     */
    private SerialDescriptor original;

    public DeferredDescriptor(Function0<SerialDescriptor> provider) {
        this.provider = provider;
    }

    /**
     * Synchronized so that threads racing on first use call provider once. If provider throws,
     * nothing is cached and the next call tries again; a null result is fetched again on every
     * call.
     */
    private synchronized SerialDescriptor original() {
        if (this.original == null) {
            this.original = this.provider.invoke();
        }
        return this.original;
    }

    @Override
    public String getSerialName() {
        // The first call of any member, not only this one, triggers provider.
        return original().getSerialName();
    }

    @Override
    public SerialKind getKind() {
        return original().getKind();
    }

    @Override
    public int getElementsCount() {
        return original().getElementsCount();
    }

    @Override
    public String getElementName(int index) {
        return original().getElementName(index);
    }

    @Override
    public int getElementIndex(String name) {
        return original().getElementIndex(name);
    }

    @Override
    public List<Annotation> getElementAnnotations(int index) {
        return original().getElementAnnotations(index);
    }

    @Override
    public SerialDescriptor getElementDescriptor(int index) {
        return original().getElementDescriptor(index);
    }

    @Override
    public boolean isElementOptional(int index) {
        return original().isElementOptional(index);
    }

    @Override
    public List<Annotation> getAnnotations() {
        return original().getAnnotations();
    }

    @Override
    public boolean isNullable() {
        return original().isNullable();
    }

    @Override
    public boolean isInline() {
        return original().isInline();
    }
}
