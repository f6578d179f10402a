/*
 * Builds the rows of the tools menu in Compose. SectionHeader draws a padded group title, and
 * ActionButton draws one tappable tool row. Neither keeps any state. The caller owns whether the
 * menu is open and passes each handler in, so closing the menu or starting work happens inside
 * onClick. Headers and rows share the same 16 dp start inset, so a group title lines up with the
 * icons beneath it.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * The pieces of the tools menu: a section header above each group of tools, and one row per tool
 * that runs its handler when tapped.
 */
object ActionMenuGroup {
    /** The title of a group of tools, in the theme's primary colour. */
    @JvmStatic
    @Composable
    fun SectionHeader(title: String) {
        // The bottom padding is 4 dp instead of 16, so the header sits close to the first row of
        // its own group.
        Text(
            text = title,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 4.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelLarge,
        )
    }

    /** A full-width row with the tool's icon and label; a tap anywhere on it calls onClick. */
    @JvmStatic
    @Composable
    fun ActionButton(icon: ImageVector, label: String, onClick: () -> Unit) {
        // clickable comes before padding, so the whole padded row takes the tap and shows the
        // press, not just the icon and text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // contentDescription is null because the label in the same clickable row already names
            // the tool.
            Icon(icon, contentDescription = null, modifier = Modifier.size(22.dp))
            // Every icon is 22 dp and the gap is a fixed 16 dp, so all labels start at the same x
            // and form one column.
            Spacer(Modifier.width(16.dp))
            Text(label, style = MaterialTheme.typography.bodyLarge)
        }
    }
}
