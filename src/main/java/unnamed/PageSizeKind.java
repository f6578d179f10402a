/*
 * DEFAULT is the only size choice this enum offers.
 */
package unnamed;

/**
 * Page size of a new page; DEFAULT keeps the document's own size.
 */
public enum PageSizeKind {
    DEFAULT
}
