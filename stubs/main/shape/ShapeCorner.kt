// O2 stand-in for R8's name of foundation's PercentCornerSize (its constructor is private): a corner of [percent] % of the shorter side.
package shape

import androidx.compose.foundation.shape.CornerSize

fun ShapeCorner(percent: Float): CornerSize = CornerSize(percent.toInt())
