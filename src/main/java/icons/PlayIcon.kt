package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.ui.graphics.vector.ImageVector

/** The play triangle of the action buttons. */
val PlayIcon: ImageVector get() = Icons.Filled.PlayArrow
