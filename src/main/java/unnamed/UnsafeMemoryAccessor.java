/*
 * Reads and writes primitive fields at raw offsets through sun.misc.Unsafe. Doubles and floats
 * travel as their raw long and int bit patterns, while booleans and bytes go through UnsafeAccess
 * helpers picked by the platform's byte order.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor
extends MemoryAccessor {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double getDouble(long offset, Object object) {
        Unsafe unsafe = (Unsafe) this.unsafe;
        // Reinterprets the stored 64 bits as a double without numeric conversion, mirroring
        // putDouble.
        long bits = unsafe.getLong(object, offset);
        return Double.longBitsToDouble(bits);
    }

    @Override
    public final float getFloat(long offset, Object object) {
        Unsafe unsafe = (Unsafe) this.unsafe;
        // Same bit reinterpretation for 32-bit floats, mirroring putFloat.
        int bits = unsafe.getInt(object, offset);
        return Float.intBitsToFloat(bits);
    }

    @Override
    public final void putBoolean(Object object, long offset, boolean value) {
        if (UnsafeAccess.BIG_ENDIAN) {
            // true is stored as byte 1 and false as byte 0.
            UnsafeAccess.putByteBigEndian(object, offset, value ? (byte) 1 : (byte) 0);
            return;
        }
        UnsafeAccess.putByteLittleEndian(object, offset, value ? (byte) 1 : (byte) 0);
    }

    @Override
    public final void putByte(Object object, long offset, byte value) {
        if (UnsafeAccess.BIG_ENDIAN) {
            UnsafeAccess.putByteBigEndian(object, offset, value);
            return;
        }
        UnsafeAccess.putByteLittleEndian(object, offset, value);
    }

    @Override
    public final void putDouble(Object object, long offset, double value) {
        // doubleToLongBits collapses every NaN to one canonical pattern, so a NaN's exact bits may
        // not survive a round trip.
        long bits = Double.doubleToLongBits(value);
        Unsafe unsafe = (Unsafe) this.unsafe;
        unsafe.putLong(object, offset, bits);
    }

    @Override
    public final void putFloat(Object object, long offset, float value) {
        int bits = Float.floatToIntBits(value);
        Unsafe unsafe = (Unsafe) this.unsafe;
        unsafe.putInt(object, offset, bits);
    }

    @Override
    public final boolean getBoolean(long offset, Object object) {
        // Picks the reader matching the byte order that putBoolean writes with.
        if (UnsafeAccess.BIG_ENDIAN) {
            return UnsafeAccess.getBooleanBigEndian(offset, object);
        }
        return UnsafeAccess.getBooleanLittleEndian(offset, object);
    }
}
