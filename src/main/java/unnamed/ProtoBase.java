/*
 * Keeps a single registry of default instances, keyed by message class, and declares the one
 * method through which each message answers the runtime by numeric code.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The base of generated protocol buffer messages. Each message class registers its default
 * instance, and answers the runtime's questions through dynamicMethod: 1 reads and 2 sets the
 * memoized initialized flag, 3 gives the schema, 4 a new instance, 5 a builder, 6 the default
 * instance.
 */
public abstract class ProtoBase {
    /**
     * A ConcurrentHashMap allows classes to register from any thread. Registering a second time
     * for a class replaces the first instance, and a null instance throws NullPointerException.
     */
    private static final Map<Class<?>, ProtoBase> DEFAULT_INSTANCES = new ConcurrentHashMap<Class<?>, ProtoBase>();

    public static <T extends ProtoBase> void registerDefaultInstance(Class<T> type, T defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    /** The default instance registered for type, or null while its class has not registered one. */
    public static ProtoBase defaultInstanceFor(Class<?> type) {
        return DEFAULT_INSTANCES.get(type);
    }

    public abstract Object dynamicMethod(int method, ProtoBase parent);
}
