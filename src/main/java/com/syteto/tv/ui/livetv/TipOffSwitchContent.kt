/*
 * Shows a fixed-width dark panel that offers to switch to a scheduled game when it starts, with
 * the game's title, its start time, a status line and three buttons. Each of the two action
 * buttons builds a new ReminderSwitchCallback from the context, game and status state, passing 1
 * or 0, and invokes it at once. status is read on every recomposition, so a message written into
 * it appears in the panel. primaryFocus is attached to Switch automatically so the caller can move
 * D-pad focus there, and Not now only calls onDismiss.
 */
package com.syteto.tv.ui.livetv

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import com.syteto.tv.data.ScheduledGame
import com.syteto.tv.data.parseStartMillis
import com.syteto.tv.data.title
import format.formatClockTime

/** Offers to switch to a game when it starts, either automatically or through a reminder. */
@Composable
fun TipOffSwitchContent(
    game: ScheduledGame,
    primaryFocus: FocusRequester,
    context: Context,
    onDismiss: () -> Unit,
    status: MutableState<String?>,
) {
    // focusGroup makes the panel's buttons a single focus group for D-pad movement.
    Column(
        modifier = Modifier
            .width(480.dp)
            .focusGroup()
            .background(Color(0xFF171A21))
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Text("Watching something else? Switch at tip-off", color = Color.White, fontSize = 20.sp)
        // When the start time cannot be parsed, 0L is formatted instead, so a clock time is still
        // printed.
        val start = parseStartMillis(game.startsAt)
        val time = formatClockTime(start ?: 0L)
        Text(game.title + "\nGame starts at " + time, color = Color.White)
        val message = status.value
        if (message != null) {
            Text(message, color = Color.White)
        }
        Button(
            onClick = { ReminderSwitchCallback(context, game, status, 1).invoke() },
            modifier = Modifier.focusRequester(primaryFocus),
        ) {
            Text("Switch automatically")
        }
        Button(onClick = { ReminderSwitchCallback(context, game, status, 0).invoke() }) {
            Text("Remind me")
        }
        Text(
            "Keep MIRA open to switch automatically. Otherwise, tap the reminder.",
            color = Color(0xFFC8CDD6),
            fontSize = 12.sp,
        )
        Button(onClick = onDismiss) {
            Text("Not now")
        }
    }
}
