package theme

import app.theme.CurrentTheme

/** The theme under the sign-in screen's name: the same local as [CurrentTheme.localTheme] (AppColors). */
val LocalMiraTheme = CurrentTheme.localTheme

/** The safe-area insets under the sign-in screen's name: [LocalScreenInsets]. */
val LocalSafeArea = LocalScreenInsets

/** The theme under the components' name: the same local. */
val LocalAppColors = CurrentTheme.localTheme
