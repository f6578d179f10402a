/*
 * Keeps one process-wide canFocus flag in a static field, which every instance, including
 * INSTANCE, reads and writes.
 */
package unnamed;

public final class FocusRequesterState
implements FocusState {
    public static Boolean canFocusValue;
    public static final FocusRequesterState INSTANCE = new FocusRequesterState();

    @Override
    public final boolean getCanFocus() {
        Boolean value = canFocusValue;
        if (value == null) {
            StateErrors.illegalState("canFocus is read before it is written");
            // Reached only if illegalState returns; throwing null raises NullPointerException.
            throw null;
        }
        return value;
    }

    @Override
    public final void setCanFocus(boolean canFocus) {
        canFocusValue = canFocus;
    }
}
