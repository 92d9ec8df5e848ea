package theme

import app.theme.AppColors

/** The colours the player's sources status (SourcesListItem) reads, in Material 3 Expressive's names, from the app's [AppColors]. */
class Expressive3Colors(colors: AppColors) {
    val textPrimary = colors.textPrimary
    val textSecondary = colors.textSecondary
    val surfaceContainerHigh = colors.surfaceElevated
    val onSurfaceVariant = colors.textTertiary
}
