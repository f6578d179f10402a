/*
 * Wraps Compose's ImageVector.Builder with a fixed 24 dp size and a 24-unit viewport, so each path
 * coordinate maps one to one onto a dp. The static addPath appends filled paths, and build
 * produces the finished vector.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/**
 * Builds a 24 by 24 dp vector icon on a 24 by 24 viewport, as Material's icons are built: paths are
 * added with addPath, then build makes the ImageVector.
 */
class ImageVectorBuilder(name: String, autoMirror: Boolean) {
    private val builder = ImageVector.Builder(
        name = name,
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = autoMirror,
    )

    fun build(): ImageVector = builder.build()

    companion object {
        /**
         * Adds the path nodes, filled with fill's colour. fillType is Compose's fill type code: 1
         * is even-odd, anything else non-zero.
         */
        @JvmStatic
        fun addPath(builder: ImageVectorBuilder, nodes: List<PathNode>, fillType: Int, fill: SolidColor) {
            // A fillType of 1 gives EvenOdd, while 0, 2 or any other code gives NonZero.
            val type = if (fillType == 1) PathFillType.EvenOdd else PathFillType.NonZero
            // The project's SolidColor carries Compose's packed colour as a Long, which Color
            // takes back as its unsigned value.
            val brush = androidx.compose.ui.graphics.SolidColor(Color(fill.color.toULong()))
            builder.builder.addPath(pathData = nodes, pathFillType = type, fill = brush)
        }
    }
}
