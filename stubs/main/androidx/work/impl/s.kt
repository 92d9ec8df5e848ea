// O2 stand-in for the R8-merged static class `androidx.work.impl.s` (not WorkManager): its `w` and `v`
// are Compose's `Int.sp` and `Double.sp`. Its other members are app helpers R8 merged in; they are not
// here.
package androidx.work.impl

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object s {
    /** value.sp */
    @JvmStatic
    @JvmName("w")
    fun w(value: Int): TextUnit = value.sp

    /** value.sp */
    @JvmStatic
    @JvmName("v")
    fun v(value: Double): TextUnit = value.sp
}
