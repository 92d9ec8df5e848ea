package com.syteto.tv

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.tv.material3.Text

object SwitchCardContent {
    /**
     * Held in an object so every use shares the same content lambda instances.
     */
    val switchNowContent: @Composable BoxScope.() -> Unit = {
        Text("Switch now")
    }

    val keepWatchingContent: @Composable BoxScope.() -> Unit = {
        Text("Keep watching")
    }
}
