// O2 stand-in for R8's outlined shape helper `shape.ShapeDefaults`: the member its callers use.
package shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

object ShapeDefaults {
    /** RoundedCornerShape(radius.dp) */
    fun rounded(radius: Float): Shape = RoundedCornerShape(Dp(radius))
}
