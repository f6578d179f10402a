package unnamed;

/**
 * The context is fixed at construction and returned unchanged on every call.
 */
public final class CoroutineScopeImpl implements CoroutineScope {
   public final ScopeContext coroutineContext;

   public CoroutineScopeImpl(ScopeContext coroutineContext) {
      this.coroutineContext = coroutineContext;
   }

   @Override
   public final ScopeContext getCoroutineContext() {
      return coroutineContext;
   }

   @Override
   public final String toString() {
      // Output example: CoroutineScope(coroutineContext=...), showing the context's own toString.
      return "CoroutineScope(coroutineContext=" + coroutineContext + ")";
   }
}
