package unnamed;

/**
 * A message with no fields of its own, nested in ProtoRecord.
 */
public final class OptionsRecord
extends ProtoBase {

    private static final OptionsRecord DEFAULT_INSTANCE = new OptionsRecord();

    private byte memoizedIsInitialized = 2;

    static {
        ProtoBase.registerDefaultInstance(OptionsRecord.class, DEFAULT_INSTANCE);
    }

    public static OptionsRecord getDefaultInstance() {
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
                return new OptionsRecord();
            case 5:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
