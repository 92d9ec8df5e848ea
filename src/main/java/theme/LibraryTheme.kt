package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.CurrentTheme

/** The skin under the browse screen's name (LibrarySkin.Kids is the Kids skin). */
typealias LibrarySkin = Skin

/** The skin local under the browse screen's name: the same local. */
val LocalLibrarySkin = LocalSkin

/** The theme under the browse screen's name: the same local as [CurrentTheme.localTheme]. */
val LocalAppTheme = CurrentTheme.localTheme

// The browse screen's reads of the theme, under its names.
val AppColors.Bg2: Color get() = surface
val AppColors.Surface: Color get() = surfaceElevated
val AppColors.Text: Color get() = textPrimary
val AppColors.TextMuted: Color get() = textMuted
val AppColors.Accent: Color get() = accent
val AppColors.GlowColor: Color get() = focusGlow
val AppColors.HeadingStyle: TextStyle get() = styleHeadline
val AppColors.BodyStyle: TextStyle get() = styleBody
val AppColors.PadX: Dp get() = screenPadding
val AppColors.PadTop: Dp get() = topPadding
val AppColors.CardGap: Dp get() = spacingMedium.dp
val AppColors.RailGap: Dp get() = spacingItem.dp
val AppColors.SectionGap: Dp get() = spacingSection.dp
