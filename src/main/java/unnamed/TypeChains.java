package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A nested type descriptor: a class taking one argument, which is either another chain or a root
 * type. at(...) places a chain at its level, counted from the root. Chains are registered once in
 * a shared list.
 */
public final class TypeChains {
   /** The chains registered so far, in registration order. */
   public static final List<TypeChains> REGISTERED = Collections.synchronizedList(new ArrayList<TypeChains>());

   public final Class<?> type;
   public final Object argument;
   public final int level;

   private TypeChains(Class<?> type, Object argument, int level) {
      this.type = type;
      this.argument = argument;
      this.level = level;
   }

   /** A chain of type over argument, not yet placed at a level. */
   public static TypeChains of(Class<?> type, Object argument) {
      return new TypeChains(type, argument, 0);
   }

   /** The same chain placed at level. */
   public static TypeChains at(TypeChains chain, int level) {
      return new TypeChains(chain.type, chain.argument, level);
   }

   /** Adds chain to the registered chains and returns it. */
   public static TypeChains register(TypeChains chain) {
      REGISTERED.add(chain);
      return chain;
   }

   /** The exception of a callback that cannot take value. */
   public static UnsupportedOperationException unsupported(Object value) {
      return new UnsupportedOperationException("Unsupported value: " + value);
   }

   @Override
   public String toString() {
      return this.type.getSimpleName() + "<" + this.argument + ">";
   }
}
