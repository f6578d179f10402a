/*
 * Holds fixed default kinds as static constants: one page size, one page layout and four tools,
 * with a single shared instance.
 */
package unnamed;

public final class SharedDefaults {

    public static final SharedDefaults INSTANCE = new SharedDefaults();
    public static final PageSizeKind pageSizeOption = PageSizeKind.DEFAULT;
    public static final PageLayoutKind pageLayoutOption = PageLayoutKind.DEFAULT;
    public static final ToolKind splitOption = ToolKind.SPLIT;
    public static final ToolKind mergeOption = ToolKind.MERGE;
    public static final ToolKind rotateOption = ToolKind.ROTATE;
    public static final ToolKind cropOption = ToolKind.CROP;
}
