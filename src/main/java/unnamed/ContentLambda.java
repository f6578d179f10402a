/*
 * Adapts a Compose lambda instance to a Function2 of composer and change flags, so Java can invoke
 * it and pass it where content is expected.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A composable content block made once, outside any composition, from block under key (Compose's
 * composableLambdaInstance); tracked blocks recompose where they are drawn when they change.
 */
public final class ContentLambda implements Function2<Composer, Integer, Unit> {
    public final ComposableLambda lambda;

    public ContentLambda(int key, boolean tracked, Object block) {
        // composableLambdaInstance needs no composer, so the lambda is built once when this object
        // is constructed.
        this.lambda = ComposableLambdaKt.composableLambdaInstance(key, tracked, block);
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // The lambda's own result is discarded, and Unit is returned to match the Function2
        // signature.
        lambda.invoke(composer, changed);
        return Unit.INSTANCE;
    }
}
