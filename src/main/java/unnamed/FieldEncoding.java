/*
 * Only DEFAULT is declared, so every field takes that one encoding.
 */
package unnamed;

/**
 * How an integer field is written: as a varint, zigzag varint, or fixed width.
 */
public enum FieldEncoding {
    DEFAULT
}
