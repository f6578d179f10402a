package unnamed;

/**
 * The schema of a message type: its default instance, its encoded field info, and the field
 * names and classes that info refers to.
 */
public final class SchemaInfo {
    public final ProtoBase defaultInstance;
    public final String info;
    public final Object[] objects;

    public SchemaInfo(ProtoBase defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
