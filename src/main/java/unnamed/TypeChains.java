/*
 * Builds and records descriptors that pair a class with one argument, where the argument may
 * itself be a descriptor, so descriptors nest into a chain. of creates one. register appends it to
 * a synchronized static list and returns it, so creation and registration fit in one expression.
 * toString prints the nesting as Type<argument>.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A nested type descriptor: a class taking one argument, which is either another chain or a root
 * type. Chains are registered once in a shared list.
 */
public final class TypeChains {
   /** The chains registered so far, in registration order. */
   public static final List<TypeChains> REGISTERED = Collections.synchronizedList(new ArrayList<TypeChains>());

   public final Class<?> type;
   public final Object argument;

   private TypeChains(Class<?> type, Object argument) {
      this.type = type;
      this.argument = argument;
   }

   /** A chain of type over argument. */
   public static TypeChains of(Class<?> type, Object argument) {
      return new TypeChains(type, argument);
   }

   /** The chain itself; level is not kept. */
   public static TypeChains at(TypeChains chain, int level) {
      return chain;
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
      // A nested chain prints through its own toString, so of(List.class, of(Set.class, "x"))
      // prints List<Set<x>>. A null argument prints as null.
      return this.type.getSimpleName() + "<" + this.argument + ">";
   }
}
