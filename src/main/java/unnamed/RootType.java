/*
 * Holds only an arity; toString shows it, e.g. arity 2 prints as Root(2).
 */
package unnamed;

/**
 * The innermost argument of a type chain. Its arity is the number of type arguments it takes.
 */
public final class RootType {
   public final int arity;

   public RootType(int arity) {
      this.arity = arity;
   }

   @Override
   public String toString() {
      return "Root(" + this.arity + ")";
   }
}
