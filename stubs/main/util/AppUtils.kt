// O2 stand-in for the app helpers R8 merged into `util.AppUtils`: the icon a settings PIN row shows
// while no PIN is set (AuthContentLambda's PIN row: an open lock; with a PIN, androidx.work.impl.s.r's
// lock). Its other members are not here.
package util

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.ui.graphics.vector.ImageVector

object AppUtils {
    @JvmStatic
    fun unselectedIcon(): ImageVector = Icons.Filled.LockOpen
}
