/*
 * A menu button handler that closes the tools menu by clearing its shared state and then runs an
 * activity callback.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Tools menu buttons that hand over to the activity: variant 0 picks a file to append, variant 1 a
 * file to import. The menu closes first, then the callback opens the picker.
 */
public final class CallbackAction implements Action {
    public final Function0 callback;
    public final MutableState menuState;

    /**
     * variant is not stored. Both variants run the same code and differ only in the callback
     * passed in.
     */
    public CallbackAction(Function0 callback, MutableState menuState, int variant) {
        this.callback = callback;
        this.menuState = menuState;
    }

    @Override
    public final Object invoke() {
        // Writing false to the shared Compose state dismisses the menu at the next recomposition.
        this.menuState.setValue(Boolean.FALSE);
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
