/*
 * Shows an external provider app's view full screen on black, with a faint label in the top-end
 * corner, and sends the system back action to onBack. The Android view comes from a ViewFactory
 * built from the package name, the title and a remembered provider-name state. providerHandlers
 * maps two package names to dispatchers.
 */
@file:JvmName("ExternalAppScreen")

package com.syteto.tv.ui.player

import android.content.Context
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.tv.material3.Text
import com.syteto.tv.ViewFactory

// Handlers keyed by the external app's package name.
val providerHandlers: Map<String, PlayerCallbackDispatcher> = mapOf(
    "com.tubitv" to PlayerCallbackDispatcher(9),
    "tv.pluto.android" to PlayerCallbackDispatcher(10),
)

@Composable
fun ExternalAppBar(
    packageName: String,
    providerName: String,
    title: String,
    onBack: () -> Unit,
) {
    val providerNameState = remember { mutableStateOf(providerName) }
    BackHandler(onBack = onBack)

    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black, RectangleShape),
        contentAlignment = Alignment.TopStart,
    ) {
        @Suppress("UNCHECKED_CAST")
        val factory = remember(title, packageName) {
            // Remembered with title and packageName as keys, so the factory object is rebuilt only
            // when one of them changes; the cast lets AndroidView take it as its (Context) -> View
            // factory.
            ViewFactory(packageName, 12, title, providerNameState) as (Context) -> View
        }
        AndroidView(
            factory = factory,
            modifier = Modifier.fillMaxSize(),
        )

        // Placed after the AndroidView in the Box, so it draws on top of the embedded view.
        Text(
            text = "\u21a9 Back to Nova",
            modifier = Modifier.align(Alignment.TopEnd).padding(12.dp),
            color = Color.White.copy(alpha = 0.45f),
            fontSize = 11.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
        )
    }
}
