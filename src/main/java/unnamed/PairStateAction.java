/*
 * One action class serves several menu buttons; variant is not stored, so all variants behave
 * alike and differ only in the states passed.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

/**
 * Tools menu buttons that leave the menu for a screen of their own: variant 2 the drawing screen,
 * variant 3 the page organizer. The first state is the menu flag, the second the screen's flag.
 */
public final class PairStateAction implements Action {
    public final MutableState menuState;
    public final MutableState screenState;

    public PairStateAction(MutableState menuState, MutableState screenState, int variant) {
        this.menuState = menuState;
        this.screenState = screenState;
    }

    @Override
    public final Object invoke() {
        // Every variant closes the menu before its screen opens.
        this.menuState.setValue(Boolean.FALSE);
        // Both states are raw MutableState and receive boxed Booleans, so their readers must
        // expect Boolean values.
        this.screenState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
