/*
 * Names four page tools as enum constants; ordinal() follows the order SPLIT, MERGE, ROTATE, CROP.
 */
package unnamed;

/**
 * The page tools that have a default set in SharedDefaults.
 */
public enum ToolKind {
    SPLIT,
    MERGE,
    ROTATE,
    CROP
}
