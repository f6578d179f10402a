/*
 * Abstract surface shared by the root and NodeDelegate: child edits, composer bookkeeping for slot
 * data, and read-only layout state such as direction, mode and editability.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

import java.util.Set;

/**
 * A place where tree edits happen. The root does the edits itself; a NodeDelegate forwards them to
 * its owner's parent.
 */
public abstract class NodeBase {
    /** Records composer as one whose slot data must leave the tracked sets when it is done. */
    public abstract void addPending(Composer composer);

    /** Binds node to binding. */
    public abstract void bindNode(Node node, Binding binding);

    public abstract void decrementDepth();

    public abstract void detachChild(Node node);

    /** Drops composer and its slot data from everything tracked. */
    public abstract void forget(Composer composer);

    /**
     * The getters below have no matching setters on this type, so callers can only read these
     * values through it.
     */
    public abstract Container getContainer();

    public abstract boolean getEnabled();

    public abstract LayoutDirection getLayoutDirection();

    public abstract int getMode();

    public abstract boolean getReversed();

    public abstract void incrementDepth();

    /**
     * insertChild, removeChild and detachChild each take the Node wrapper, not the observed node
     * inside it.
     */
    public abstract void insertChild(Node node);

    public abstract boolean isEditable();

    public abstract void removeChild(Node node);

    /** Registers set so that slot data of forgotten composers is removed from it. */
    public abstract void trackSet(Set set);
}
