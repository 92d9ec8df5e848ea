package com.syteto.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.LiveEventCard
import kotlinx.coroutines.CoroutineScope

/**
 * The tip-off card (ContentLambda kind 0), shown while a tip-off waits in pendingRequest: Switch
 * now is LanguageRowCallback kind 1 (clears it and opens the event), Keep watching clears it
 * (MainActivityAction 3).
 */
@Composable
internal fun TipOffCard(activity: MainActivity, api: ApiClient, scope: CoroutineScope, event: LiveEventCard) {
    Column(Modifier.background(Color(0xFF171A21), RectangleShape).padding(24.dp)) {
        Text("Watching something else? Switch at tip-off", color = Color.White)
        Button(
            onClick = { LanguageRowCallback(activity, event, api, scope).invoke() },
            content = SwitchCardContent.switchNowContent,
        )
        Button(onClick = { activity.pendingRequest.value = null }, content = SwitchCardContent.keepWatchingContent)
    }
}
