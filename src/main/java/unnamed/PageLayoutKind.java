/*
 * DEFAULT is the only layout choice this enum offers.
 */
package unnamed;

/**
 * How pages are laid out; DEFAULT keeps the document's own layout.
 */
public enum PageLayoutKind {
    DEFAULT
}
