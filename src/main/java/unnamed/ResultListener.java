/*
 * Callback interface that receives a completed kotlin Result.
 */
package unnamed;

import kotlin.Result;

public interface ResultListener {
    void onResult(Result result);
}
