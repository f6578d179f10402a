package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A button handler: a function of no arguments, run on each tap. Its result is always Unit, so
 * everything it does goes through the states and callbacks it holds.
 */
public interface Action extends Function0<Object> {
}
