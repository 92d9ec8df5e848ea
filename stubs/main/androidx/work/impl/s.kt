// O2 stand-in for the R8-merged static class `androidx.work.impl.s` (not WorkManager): its `w` and `v`
// are Compose's `Int.sp` and `Double.sp`; `c`, `z`, `y`, `r` and `A` are app helpers R8 merged in (a live
// category's key, a channel name's sort key, a copy of a channel list, the lock icon of a settings PIN row with a PIN set, the
// text fields' check of an edit right after the focus). Its other members are not here.
package androidx.work.impl

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.ui.graphics.vector.ImageVector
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

    /** A live category's key (its lazy-list key; equal names give equal keys). */
    @JvmStatic
    fun c(name: String): String = "category:$name"

    /** A channel name's sort key (ItemComparator kind 0), as the channel picker sorts its lineup: lower case. */
    @JvmStatic
    fun z(name: String): String = name.lowercase()

    /** A copy of a channel list (the guide's channels, in the order given). */
    @JvmStatic
    fun <T> y(list: List<T>): List<T> = ArrayList(list)

    /**
     * Whether a text field drops an edit: [sinceFocus] ms after the field took the focus (-1: never),
     * an edit that empties the field within half a second is the keyboard's reset on opening, not
     * the user's, so the old text stays (the search field, AuthInputCallback kind 7).
     */
    @JvmStatic
    fun A(sinceFocus: Long, old: String, new: String): Boolean =
        sinceFocus in 0L until 500L && new.isEmpty() && old.isNotEmpty()

    /** The lock a settings PIN row shows while a PIN is set (util.AppUtils.unselectedIcon: none set). */
    @JvmStatic
    fun r(): ImageVector = Icons.Filled.Lock
}
