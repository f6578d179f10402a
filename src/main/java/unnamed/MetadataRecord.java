package unnamed;

/**
 * A message with no fields of its own, nested in ProtoRecord.
 */
public final class MetadataRecord
extends ProtoBase {

    private static final MetadataRecord DEFAULT_INSTANCE = new MetadataRecord();

    private byte memoizedIsInitialized = 2;

    static {
        ProtoBase.registerDefaultInstance(MetadataRecord.class, DEFAULT_INSTANCE);
    }

    public static MetadataRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, ProtoBase parent) {
        switch (method) {
            case 1:
                return this.memoizedIsInitialized;
            case 2:
                this.memoizedIsInitialized = parent == null ? (byte) 0 : (byte) 1;
                return null;
            case 3:
                return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 4:
                return new MetadataRecord();
            case 5:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
