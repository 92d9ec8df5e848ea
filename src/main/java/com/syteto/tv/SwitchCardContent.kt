/*
 * Holds the fixed Compose row contents for the "Switch now" and "Keep watching" labels as static
 * fields, so each lambda is created once.
 */
package com.syteto.tv

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.tv.material3.Text

object SwitchCardContent {
    @JvmField val switchNowContent: @Composable RowScope.() -> Unit = {
        Text("Switch now")
    }

    @JvmField val keepWatchingContent: @Composable RowScope.() -> Unit = {
        Text("Keep watching")
    }
}
