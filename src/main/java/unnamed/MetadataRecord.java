/*
 * One shared empty instance, made when the class loads, is what getDefaultInstance hands out.
 */
package unnamed;

/**
 * A message with no fields of its own, nested in ProtoRecord.
 */
public final class MetadataRecord {
    private static final MetadataRecord DEFAULT_INSTANCE = new MetadataRecord();

    public static MetadataRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
