/*
 * Groups kernels with a shared weight array and per-kernel column spans. The constructor derives
 * the largest kernel size and a non-negative total padding. applyKernels walks kernels and spans
 * together, giving each kernel the weight at its starting column.
 */
package unnamed;

import java.util.List;

public final class KernelGroup {
    public final int groupId;
    public final Kernel[] kernels;
    public final WeightSet weights;
    public final List<KernelSpan> offsets;
    public final int padding;
    public final int maxKernelSize;
    public final int totalPadding;

    public KernelGroup(int groupId, Kernel[] kernels, WeightSet weights, List<KernelSpan> offsets, int padding) {
        this.groupId = groupId;
        this.kernels = kernels;
        this.weights = weights;
        this.offsets = offsets;
        this.padding = padding;
        int maxSize = 0;
        for (Kernel kernel : kernels) {
            maxSize = Math.max(maxSize, kernel.size);
        }
        this.maxKernelSize = maxSize;
        // For example a largest size of 5 with padding 3 gives 8, while padding -7 clamps to 0.
        this.totalPadding = Math.max(0, this.maxKernelSize + this.padding);
    }

    public final Kernel[] applyKernels(int offset, int width, int height) {
        Kernel[] kernels = this.kernels;
        int spanIndex = 0;
        int column = 0;
        // offsets needs at least one span per kernel and weights.values must be an int array
        // reaching the last start column; spans 2 and 1 give columns 0 and 2.
        for (Kernel kernel : kernels) {
            int span = (int) this.offsets.get(spanIndex).span;
            kernel.place(offset, ((int[]) this.weights.values)[column], width, height, this.groupId, column);
            column += span;
            spanIndex++;
        }
        // Returns the group's own array, not a copy.
        return kernels;
    }
}
