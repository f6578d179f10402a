/*
 * Sends method code 4 with a null parent; an answer that is not a ProtoBase throws
 * ClassCastException.
 */
package unnamed;

/**
 * Builds a message of one type, starting from a new instance made by its default instance.
 */
public final class ProtoBuilder {
    public final ProtoBase instance;

    public ProtoBuilder(ProtoBase defaultInstance) {
        this.instance = (ProtoBase) defaultInstance.dynamicMethod(4, null);
    }
}
