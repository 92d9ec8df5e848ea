// O2 stand-in for R8's merged helper `media.SubtitleTrackFinder`, named here by what it holds: the icon getter its caller uses.
package media

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ThumbDown
import androidx.compose.ui.graphics.vector.ImageVector

object RatingIcons {
    /** Icons.Filled.ThumbDown ("Not for me"). */
    fun notLikedIcon(): ImageVector = Icons.Filled.ThumbDown
}
