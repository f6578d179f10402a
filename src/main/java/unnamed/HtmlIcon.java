/*
 * A static getter that returns Material's filled HTML vector as the icon of the HTML export
 * action.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.HtmlKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Icon of "Export to HTML": Material's Icons.Filled.Html.
 */
public final class HtmlIcon {
    public static ImageVector get() {
        return HtmlKt.getHtml(Icons.Filled.INSTANCE);
    }
}
