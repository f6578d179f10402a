/*
 * Protobuf-lite style message record with a registered default instance; dynamicMethod dispatches
 * on a method code to report or record initialization state, build schema info, or create
 * instances and builders.
 */
package unnamed;

public final class ProtoRecord
extends ProtoBase {

    private static final ProtoRecord DEFAULT_INSTANCE = new ProtoRecord();
    private int flags_;
    private OptionsRecord options_;
    private double ratio_;
    private boolean enabled_;
    private MetadataRecord metadata_;

    private byte memoizedIsInitialized = 2;

    static {
        // Runs after DEFAULT_INSTANCE is built, because static initializers run in textual order.
        ProtoBase.registerDefaultInstance(ProtoRecord.class, DEFAULT_INSTANCE);
    }

    public static ProtoRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, ProtoBase parent) {
        // Codes map as: 1 reads the memoized flag, 3 builds schema info, 4 a new record, 5 a
        // builder, 6 the default instance; any other code stores 1 when parent is non-null or 0
        // when it is null.
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            this.memoizedIsInitialized = parent == null ? (byte) 0 : (byte) 1;
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ProtoBuilder(DEFAULT_INSTANCE);
                }
                return new ProtoRecord();
            }
            Object[] objects = {"", "", "", "", ""};
            return new SchemaInfo(DEFAULT_INSTANCE,
                    "",
                    objects);
        }
        return this.memoizedIsInitialized;
    }

    public final MetadataRecord getMetadata() {
        MetadataRecord metadata = this.metadata_;
        // An unset metadata field reads as MetadataRecord's default instance.
        return metadata == null ? MetadataRecord.getDefaultInstance() : metadata;
    }
}
