package theme

import androidx.compose.foundation.shape.RoundedCornerShape

/** The theme record under the name Settings' Parental controls (ui/detail/DetailContent.kt) reads it by. */
typealias ThemeTokens = app.theme.AppColors

/** A genre chip's pill (DetailContent's info panel). */
val ChipShape = RoundedCornerShape(50)
