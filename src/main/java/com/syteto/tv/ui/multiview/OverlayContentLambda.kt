/*
 * Holds four composable content lambdas as values of one object, so every reference to one of them
 * yields the same lambda instance. Two take a BoxScope receiver and render an identical "Back to
 * Live TV" label with fixed padding, 14 sp size and semibold weight. The other two take an
 * AnimatedVisibilityScope receiver, which fits the content slot of AnimatedVisibility, and draw a
 * pill badge: a circle-clipped translucent black box with centered white 12 sp text. Nothing is
 * parameterized, so wording or styling changes happen here.
 */
package com.syteto.tv.ui.multiview

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text

/** Composable content blocks for the multi-view overlays. */
internal object OverlayContentLambda {

    /** Label of a "Back to Live TV" surface. */
    val backToLiveLabelPrimary: @Composable BoxScope.() -> Unit = {
        Text(
            text = "Back to Live TV",
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 10.dp),
            color = Color(0xFF1A1200),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }

    /** Label of a second "Back to Live TV" surface. */
    val backToLiveLabelSecondary: @Composable BoxScope.() -> Unit = {
        Text(
            text = "Back to Live TV",
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 10.dp),
            color = Color(0xFF1A1200),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }

    /** Badge shown on a tile while its provider is being checked. */
    val checkingProviderBadge: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(Color.Black.copy(alpha = 0.55f))
                .padding(horizontal = 14.dp, vertical = 8.dp)
                .testTag("multiview_tile_checking"),
            contentAlignment = Alignment.Center,
        ) {
            // This badge differs from the buffering one only in its darker 0.55 background alpha
            // and its test tag, which lets UI tests locate it; the text ends in a Unicode
            // ellipsis.
            Text(
                text = "Checking your provider\u2026",
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }

    /** Badge shown on a tile while it is buffering. */
    val bufferingBadge: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(Color.Black.copy(alpha = 0.45f))
                .padding(horizontal = 14.dp, vertical = 8.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Uses a lighter 0.45 alpha and carries no test tag, so tests cannot find this badge
            // by tag as they can the checking badge.
            Text(
                text = "Buffering\u2026",
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
