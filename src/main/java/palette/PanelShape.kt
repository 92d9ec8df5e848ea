package palette

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** The rounded outline of a dialog panel (the report-problem dialog). */
val PanelShape = RoundedCornerShape(16.dp)
