package widgets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.ui.graphics.vector.ImageVector

/** The shared widget helpers the search screen names; only the members its callers use. */
object Widgets {
    /** The voice search button's icon: the microphone. */
    @JvmStatic
    fun voiceIcon(): ImageVector = Icons.Filled.Mic
}
