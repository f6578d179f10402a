/*
 * Abstract base for raw field and array access, where subclasses do the reads and writes with the
 * Unsafe handed to the constructor.
 */
package unnamed;

import sun.misc.Unsafe;

/**
 * Reads and writes primitive fields and array elements of an object at raw offsets.
 */
public abstract class MemoryAccessor {
    /** The sun.misc.Unsafe the accesses go through. */
    public final Object unsafe;

    public MemoryAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    /**
     * Getters take the offset first and the object second, while the put methods take the object
     * first, so the argument order differs between reads and writes.
     */
    public abstract boolean getBoolean(long offset, Object object);

    public abstract double getDouble(long offset, Object object);

    public abstract float getFloat(long offset, Object object);

    public abstract void putBoolean(Object object, long offset, boolean value);

    public abstract void putByte(Object object, long offset, byte value);

    public abstract void putDouble(Object object, long offset, double value);

    public abstract void putFloat(Object object, long offset, float value);
}
