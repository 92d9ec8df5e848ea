// O2 stand-in for R8's merged icon holder `badges.FavoriteIcons`: the icon getter its caller uses.
package badges

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.ui.graphics.vector.ImageVector

object FavoriteIcons {
    /** Icons.Filled.Favorite ("Favorited"). */
    fun favoritedIcon(): ImageVector = Icons.Filled.Favorite
}
