/*
 * A singleton two-argument callback whose accept always throws the exception from
 * TypeChains.unsupported for its first argument. Loading the class builds a NodeType descriptor
 * wrapped at depths 2 through 6 around RootType(1) and registers it once.
 */
package unnamed;

public final class NestedFailingCallback implements PairCallback {
   public static final NestedFailingCallback INSTANCE = new NestedFailingCallback();

   // Builds a six-level nested type descriptor and registers it.
   static {
      Class<NodeType> level1 = NodeType.class;
      Class<NodeType> level2 = NodeType.class;
      Class<NodeType> level3 = NodeType.class;
      Class<NodeType> level4 = NodeType.class;
      Class<NodeType> level5 = NodeType.class;
      // The innermost call wraps RootType(1) at depth 2, and each outer layer adds the next depth
      // up to 6.
      TypeChains.register(TypeChains.of(NodeType.class,
            TypeChains.at(TypeChains.of(level5,
            TypeChains.at(TypeChains.of(level4, TypeChains.at(TypeChains.of(level3, TypeChains.at(TypeChains.of(level2, TypeChains.at(TypeChains.of(level1, new RootType(1)), 2)), 3)), 4)), 5)), 6)));
   }

   @Override
   public final void accept(Object o, Object o1) {
      throw TypeChains.unsupported(o);
   }
}
