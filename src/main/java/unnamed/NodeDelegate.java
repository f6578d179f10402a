/*
 * Serves as a node handle for its owner composer. Tree edits, container lookup and editability go
 * to the owner's parent, and depth counting changes the owner's own counter. It also records
 * pending composers and sets registered through trackSet. clearPending and forget remove a
 * composer's slotData from every tracked set, so those sets drop data for composers that are
 * cleared or forgotten. Mode, reversed and enabled are fixed at construction, and the layout
 * direction lives in a snapshot state.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.TypeIntrinsics;

public final class NodeDelegate extends NodeBase {
    public final Composer owner;
    public final int mode;
    public final boolean reversed;
    public final boolean enabled;
    /**
     * Keeps insertion order. addPending fills it, forget trims it and clearPending empties it.
     */
    public final LinkedHashSet pending = new LinkedHashSet();
    /**
     * Starts at Ltr and is read by getLayoutDirection; nothing in this class writes it.
     */
    public final MutableState directionState = SnapshotStateKt.mutableStateOf(LayoutDirection.Ltr, PdfRemoteClient.REFERENTIAL_EQUALITY_POLICY);
    /**
     * Stays null until the first trackSet call. While it is null, clearPending and forget skip the
     * set cleanup.
     */
    public HashSet trackedSets = null;

    public NodeDelegate(Composer composer, int mode, boolean reversed, boolean enabled, Options options) {
        this.owner = composer;
        this.mode = mode;
        this.reversed = reversed;
        this.enabled = enabled;
    }

    @Override
    public final void addPending(Composer composer) {
        // Because this is a LinkedHashSet, adding the same composer twice keeps one entry, in its
        // first position.
        this.pending.add(composer);
    }

    @Override
    public final void bindNode(Node node, Binding binding) {
        this.owner.parent.bindNode(node, binding);
    }

    /**
     * For each pending composer, removes its slotData from every tracked set and then empties the
     * pending set. For example, two pending composers and three tracked sets make six remove
     * calls. With nothing pending, it does nothing at all.
     */
    public final void clearPending() {
        LinkedHashSet linkedHashSet = this.pending;
        if (!linkedHashSet.isEmpty()) {
            HashSet hashSet = this.trackedSets;
            if (hashSet != null) {
                Iterator pendingIterator = linkedHashSet.iterator();
                while (pendingIterator.hasNext()) {
                    Composer composer = (Composer) pendingIterator.next();
                    Iterator setIterator = hashSet.iterator();
                    while (setIterator.hasNext()) {
                        ((Set) setIterator.next()).remove(composer.slotData);
                    }
                }
            }
            // This runs even when no sets are tracked, so pending is always empty once this method
            // returns.
            linkedHashSet.clear();
        }
    }

    @Override
    public final void decrementDepth() {
        // Changes the owner's counter directly, so calls must stay balanced with incrementDepth or
        // the owner's depth drifts.
        this.owner.depth--;
    }

    @Override
    public final void detachChild(Node node) {
        this.owner.parent.detachChild(node);
    }

    /**
     * Does what clearPending does, but for a single composer. Its slotData leaves every tracked
     * set, and it is removed from pending whether or not it was there.
     */
    @Override
    public final void forget(Composer composer) {
        HashSet hashSet = this.trackedSets;
        if (hashSet != null) {
            Iterator setIterator = hashSet.iterator();
            while (setIterator.hasNext()) {
                ((Set) setIterator.next()).remove(composer.slotData);
            }
        }
        LinkedHashSet linkedHashSet = this.pending;
        TypeIntrinsics.asMutableSet(linkedHashSet);
        linkedHashSet.remove(composer);
    }

    @Override
    public final Container getContainer() {
        return this.owner.parent.getContainer();
    }

    @Override
    public final boolean getEnabled() {
        return this.enabled;
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return (LayoutDirection) this.directionState.getValue();
    }

    @Override
    public final int getMode() {
        return this.mode;
    }

    @Override
    public final boolean getReversed() {
        return this.reversed;
    }

    @Override
    public final void incrementDepth() {
        this.owner.depth++;
    }

    @Override
    public final void insertChild(Node node) {
        // The owner's own node goes into the parent first and then the given node, so each call
        // makes two inserts in that order.
        Composer composer = this.owner;
        composer.parent.insertChild(composer.node);
        composer.parent.insertChild(node);
    }

    @Override
    public final boolean isEditable() {
        return this.owner.parent.isEditable();
    }

    @Override
    public final void removeChild(Node node) {
        this.owner.parent.removeChild(node);
    }

    /**
     * Tracked sets are held in a HashSet, so registering an equal set again has no effect.
     */
    @Override
    public final void trackSet(Set set) {
        HashSet hashSet = this.trackedSets;
        if (hashSet == null) {
            hashSet = new HashSet();
            this.trackedSets = hashSet;
        }
        hashSet.add(set);
    }
}
