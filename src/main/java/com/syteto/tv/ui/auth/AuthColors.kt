package com.syteto.tv.ui.auth

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.AppColors

// AuthScreen's names for slots of the theme record. Each is the slot whose role fits it best; that
// choice is a reading, not something the tree states.

/** The sign-in button and the field cursor: the accent. */
internal val AppColors.accentPrimary: Color get() = accent

/** The focused sign-in button: the lighter accent. */
internal val AppColors.accentFocused: Color get() = accentLight

/** An unfocused text field: the raised surface. */
internal val AppColors.fieldBackground: Color get() = surfaceElevated

/** The brand line beside the logo. */
internal val AppColors.titleStyle: TextStyle get() = styleTitle

/** The sign-in error text: the danger red. */
internal fun destructive(c: AppColors): Color = c.danger
