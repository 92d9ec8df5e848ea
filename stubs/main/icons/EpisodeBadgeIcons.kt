// O2 stand-in for R8's merged helper `icons.SubtitleTrackFinder`, named here by what it holds: the icon getter its caller uses.
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.vector.ImageVector

object EpisodeBadgeIcons {
    /** Icons.Filled.Check (an episode card's "Watched" badge). */
    fun watchedIcon(): ImageVector = Icons.Filled.Check
}
