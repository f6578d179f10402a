/*
 * An abstract base whose only job is to fix a lambda's arity, which subclasses pass to the
 * constructor.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

/**
 * The base of the function classes that Compose and the coroutine code call: a Kotlin lambda of
 * the given arity.
 */
public abstract class ComposableBase extends Lambda<Object> {
    protected ComposableBase(int arity) {
        super(arity);
    }
}
