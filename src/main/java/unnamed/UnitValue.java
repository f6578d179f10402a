/*
 * Lets Java code name Kotlin's Unit singleton through one static field.
 */
package unnamed;

/**
 * Holds the one Unit value that the coroutine blocks return and resume with.
 */
public final class UnitValue {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
