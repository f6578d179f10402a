/*
 * Placement record for one laid-out item: its size is fixed when it is made, and each call to
 * place overwrites its two offsets and its grid cell.
 */
package unnamed;

/**
 * One item of a line: its size along the line's main axis, and where it was last placed.
 */
public final class Kernel {
    public final int size;
    public int mainAxisOffset;
    public int crossAxisOffset;
    /**
     * -1 in row and column means the item has not been placed in any cell yet.
     */
    public int row = -1;
    public int column = -1;

    public Kernel(int size) {
        this.size = size;
    }

    /** Places the item at offset along the main axis and crossOffset across it, in cell (row, column). */
    public final void place(int offset, int crossOffset, int layoutWidth, int layoutHeight, int row, int column) {
        this.mainAxisOffset = offset;
        this.crossAxisOffset = crossOffset;
        this.row = row;
        this.column = column;
    }
}
