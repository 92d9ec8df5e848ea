/*
 * Builds the inside of a search result card by stacking three layers in one full-size Box: the
 * artwork or a title placeholder, an optional LIVE badge, then the focus border. Later children
 * draw over earlier ones, so this order keeps the border on top. Focus is read from the passed
 * State inside this function.
 */
package com.syteto.tv.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import com.syteto.tv.ui.components.CategoryTag
import com.syteto.tv.ui.components.focusBorder as FocusBorder
import app.theme.AppColors

// Card surface content: artwork or a title placeholder, an optional LIVE badge and the focus border.
@Composable
internal fun SearchSurfaceContent(
    imageUrl: String?,
    title: String,
    showLive: Boolean,
    colors: AppColors,
    shape: RoundedCornerShape,
    isFocused: State<Boolean>,
) {
    Box(Modifier.fillMaxSize()) {
        // Only a null URL selects the placeholder; an empty string still goes to AsyncImage.
        if (imageUrl != null) {
            AsyncImage(
                model = imageUrl,
                contentDescription = title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            CategoryTag(title, Modifier.fillMaxSize())
        }
        if (showLive) {
            // The first padding insets the badge 8dp from the corner; the background then fills
            // the inner padding, forming the accent pill.
            Text(
                text = "LIVE",
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(8.dp)
                    .background(colors.accent, RoundedCornerShape(4.dp))
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                color = Color.Black,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // matchParentSize sizes the border to the Box without changing the Box's own measured
        // size.
        FocusBorder(isFocused.value, shape, Modifier.matchParentSize(), 2.dp, Color.White, true)
    }
}
