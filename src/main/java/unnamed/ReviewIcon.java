/*
 * Each call reads Material's RateReview vector, which the library builds once and then returns
 * unchanged.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.RateReviewKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Request review": Material's Icons.Filled.RateReview.
 */
public final class ReviewIcon {
    public static ImageVector get() {
        return RateReviewKt.getRateReview(Icons.Filled.INSTANCE);
    }
}
