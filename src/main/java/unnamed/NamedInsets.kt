package unnamed

/**
 * Named insets with fixed values, as newPlaceholder creates them. Nothing reads the insets or the
 * name back, so they are not kept.
 */
class NamedInsets(insets: InsetsValues, name: String)
