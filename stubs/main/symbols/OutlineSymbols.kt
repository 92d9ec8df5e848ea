// O2 stand-in for R8's merged icon holder `symbols.OutlineSymbols`: the icon getter its caller uses.
package symbols

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.ui.graphics.vector.ImageVector

object OutlineSymbols {
    /** Icons.Outlined.FavoriteBorder ("Add favorite"). */
    fun addFavoriteIcon(): ImageVector = Icons.Outlined.FavoriteBorder
}
