/*
 * Reads and writes single bytes through sun.misc.Unsafe by way of the 4-byte int that contains
 * them. Unsafe is fetched once, by reflection, when the class loads. Each public method picks a
 * bit shift from the offset's low two bits and the byte order. The private helpers then take out
 * or splice in the byte at that shift.
 */
package unnamed;

import java.lang.reflect.Field;
import java.nio.ByteOrder;

import sun.misc.Unsafe;

/**
 * Byte access through whole ints, for runtimes whose Unsafe has no byte methods: a byte is read or
 * written inside the aligned int that holds it, at the position the native byte order gives it.
 */
public abstract class UnsafeAccess {
    public static final Unsafe UNSAFE = loadUnsafe();
    public static final boolean BIG_ENDIAN = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;

    private static Unsafe loadUnsafe() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            // A failure here stops the class from initializing, so every later use of it fails as
            // well.
            throw new IllegalStateException("sun.misc.Unsafe is not available", e);
        }
    }

    private static byte getByte(Object object, long offset, int shift) {
        // offset & ~3 rounds down to the int's start. >>> brings the wanted byte to the bottom,
        // and the cast keeps its low 8 bits.
        return (byte) (UNSAFE.getInt(object, offset & ~3L) >>> shift);
    }

    private static void putByte(Object object, long offset, byte value, int shift) {
        long intOffset = offset & ~3L;
        int word = UNSAFE.getInt(object, intOffset);
        // Masking value with 0xFF keeps a negative byte's sign bits out of the other three bytes.
        // For example, -1 at shift 8 clears bits 8 to 15 and then sets only those.
        word = (word & ~(0xFF << shift)) | ((value & 0xFF) << shift);
        UNSAFE.putInt(object, intOffset, word);
    }

    public static void putByteBigEndian(Object object, long offset, byte value) {
        // Example: offset 4 has low bits 0, so ~0 & 3 is 3 and the shift is 24, because a
        // big-endian int keeps its first byte at the top.
        putByte(object, offset, value, (~(int) offset & 3) << 3);
    }

    public static void putByteLittleEndian(Object object, long offset, byte value) {
        // Example: offset 6 gives (6 & 3) << 3 = 16, the third byte from the bottom.
        putByte(object, offset, value, ((int) offset & 3) << 3);
    }

    public static boolean getBooleanBigEndian(long offset, Object object) {
        return getByte(object, offset, (~(int) offset & 3) << 3) != 0;
    }

    public static boolean getBooleanLittleEndian(long offset, Object object) {
        return getByte(object, offset, ((int) offset & 3) << 3) != 0;
    }
}
