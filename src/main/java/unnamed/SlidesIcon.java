/*
 * Calls the Kotlin property's getter with the filled Material set to get the Slideshow vector on
 * each get call.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SlideshowKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Export to PowerPoint": Material's Icons.Filled.Slideshow.
 */
public final class SlidesIcon {
    public static ImageVector get() {
        return SlideshowKt.getSlideshow(Icons.Filled.INSTANCE);
    }
}
