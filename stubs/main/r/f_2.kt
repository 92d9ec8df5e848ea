// O2 stand-in for R8's `r.f_2` (foundation's RoundedCornerShapeKt): `a(dp)` is RoundedCornerShape(dp.dp),
// which compiled-form Java callers cannot reach under its mangled JVM name.
package r

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object f_2 {
    @JvmStatic
    fun a(dp: Int): RoundedCornerShape = RoundedCornerShape(dp.dp)
}
