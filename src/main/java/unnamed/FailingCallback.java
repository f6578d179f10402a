/*
 * A singleton two-argument callback whose accept always throws the exception built by
 * TypeChains.unsupported from its first argument. Loading the class also builds a nested NodeType
 * descriptor around RootType(1) and registers it with TypeChains.
 */
package unnamed;

public final class FailingCallback implements PairCallback {
   public static final FailingCallback INSTANCE = new FailingCallback();

   // Builds a three-level nested type descriptor and registers it.
   static {
      Class<NodeType> level1 = NodeType.class;
      Class<NodeType> level2 = NodeType.class;
      TypeChains.register(TypeChains.of(NodeType.class, TypeChains.at(TypeChains.of(level2, TypeChains.at(TypeChains.of(level1, new RootType(1)), 2)), 3)));
   }

   @Override
   public final void accept(Object o, Object o1) {
      throw TypeChains.unsupported(o);
   }
}
