/*
 * The constructor checks nothing, so a null default instance is stored as it is.
 */
package unnamed;

/**
 * The schema of a message type: its default instance. The encoded field info and the objects it
 * refers to are not kept.
 */
public final class SchemaInfo {
    public final ProtoBase defaultInstance;

    public SchemaInfo(ProtoBase defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
    }
}
