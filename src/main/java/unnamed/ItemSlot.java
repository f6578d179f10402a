/*
 * Describes one indexed slot in a layout, with optional size limits and start and end bounds that
 * stay null until set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemSlot
implements LayoutItem {
    public final int index;
    public final List items;
    public Float minSize;
    public Float maxSize;
    public LayoutBound startMeasure;
    public LayoutBound endMeasure;

    public ItemSlot(int index, ArrayList items) {
        this.index = index;
        this.items = items;
        this.minSize = null;
        this.maxSize = null;
        this.startMeasure = null;
        this.endMeasure = null;
    }

    @Override
    public final boolean containsSelf() {
        // With no equals override, contains matches this exact slot object in the shared list.
        return this.items.contains(this);
    }
}
