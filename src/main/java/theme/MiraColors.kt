package theme

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/** The theme's colours under the components' name: [AppColors]. */
typealias MiraColors = AppColors

/** Text and fills on a surface (a poster's progress fill, a chip's label): the primary text colour. */
val MiraColors.content: Color get() = textPrimary

/** A text field's placeholder: the tertiary text colour. */
val MiraColors.hint: Color get() = textTertiary
