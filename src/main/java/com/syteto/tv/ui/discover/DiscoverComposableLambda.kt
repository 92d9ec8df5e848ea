/*
 * Composable lambda factories for the Discover screen, each capturing its arguments and returning
 * a ready-to-invoke `@Composable () -> Unit`. Callers can pass UI as a plain value into slots such
 * as headers, badges, loading overlays and scoped containers. The team badge is the only one with
 * logic: it resolves a fill colour, then draws a centred abbreviation.
 */
package com.syteto.tv.ui.discover

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.syteto.tv.data.LiveTeam
import com.syteto.tv.data.PlaybackSession
import com.syteto.tv.data.teamAbbreviation
import com.syteto.tv.ui.livetv.teamColors
import com.syteto.tv.ui.player.SpinnerArc
import app.theme.AppColors
import widgets.ScopeContainer

/**
 * Defers to SectionHeader; nothing is composed until the returned lambda is invoked inside a
 * composition.
 */
fun sectionHeaderContent(title: String, subtitle: String): @Composable () -> Unit = {
    SectionHeader(title, subtitle)
}

fun teamBadgeContent(team: LiveTeam?, name: String): @Composable () -> Unit = {
    // The team's own colour wins; otherwise a known colour by name, else a neutral fallback.
    val color = team?.color?.let { hex ->
        runCatching {
            // parseColor needs a leading '#', so "1A2B3C" becomes "#1A2B3C"; runCatching turns an
            // unparseable string into null, so a bad hex falls through to the name lookup instead
            // of throwing.
            Color(AndroidColor.parseColor(if (!hex.startsWith("#")) "#$hex" else hex))
        }.getOrNull()
    } ?: teamColors[name] ?: Color(0xFF38455B)
    Box(
        Modifier.fillMaxSize().background(color, RoundedCornerShape(5)),
        contentAlignment = Alignment.Center,
    ) {
        // The label comes from the name, not from the LiveTeam, so a badge still shows text when
        // team is null.
        Text(
            teamAbbreviation(name),
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * The spinner and both texts are emitted as siblings with no layout of their own, so the caller's
 * container decides how they are arranged; the title is cut to one ellipsised line.
 */
fun playerLoadingContent(colors: AppColors, session: PlaybackSession): @Composable () -> Unit = {
    SpinnerArc(colors.accent)
    Text(
        session.title,
        color = colors.textPrimary,
        fontSize = 22.sp,
        fontWeight = FontWeight.Medium,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
    Text("Picking the best stream…", color = colors.textSecondary, fontSize = 15.sp)
}

/**
 * Wraps the given content in ScopeContainer with the supplied scope.
 */
fun scopedContent(scope: androidx.tv.material3.i_2, content: @Composable () -> Unit): @Composable () -> Unit = {
    ScopeContainer(scope, content = content)
}
