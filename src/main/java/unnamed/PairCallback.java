/*
 * A single-method interface, so a lambda of two untyped arguments can implement it.
 */
package unnamed;

/**
 * A callback taking two values and returning nothing.
 */
public interface PairCallback {
   void accept(Object o, Object o1);
}
