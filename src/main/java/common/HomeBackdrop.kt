package common

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.ui.home.HomeComposables
import composebridge.ComposeBridge

/**
 * The full-screen art behind Home: the hero's backdrop, else the live event's hero art, else
 * [fallbackUrl], drawn at [alpha] (1 at the top of the feed, fading to 0 as it scrolls) under a
 * scrim that keeps the rails readable. Nothing is drawn without a picture.
 */
@Composable
fun HomeBackdrop(url: String?, liveChannel: LiveEventCard?, alpha: Float, fallbackUrl: String?) {
    val picture = url ?: liveChannel?.heroImageUrl ?: liveChannel?.artworkUrl ?: fallbackUrl
    if (picture == null || alpha <= 0f) return
    Box(Modifier.fillMaxSize().alpha(alpha)) {
        // The tree's backdrop lambda (HomeComposables: the picture cropped to the screen, top-centred).
        Crossfade(picture, label = "homeBackdrop", content = ComposeBridge.content<@Composable (String?) -> Unit>(HomeComposables.homeComposable))
        Box(
            Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.35f), Color.Black.copy(alpha = 0.9f)))),
        )
    }
}
