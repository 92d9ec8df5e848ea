package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** A card's corners (the poster card's, ui/components/PosterCard.kt); Kids cards are rounder. */
val CardShape = RoundedCornerShape(10.dp)
val KidsCardShape = RoundedCornerShape(18.dp)
