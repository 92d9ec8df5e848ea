/*
 * Renders the fixed labels for the live-TV buttons and tiles as BoxScope content, picking one of
 * six layouts by index. These are Retry, an add-channels tile, reminder and switch choices, and
 * Done. Each branch either skips the group through the composer or hands the composer to
 * ComposeBridge.run with its content.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import composebridge.ComposeBridge

/**
 * index is fixed per shared instance and decides which label invoke emits.
 */
class LiveTvSurfaceLambda(val index: Int) : Function3<BoxScope, Composer, Int, Unit> {

    companion object {
        @JvmField val RETRY_CONTENT = LiveTvSurfaceLambda(0)
        @JvmField val ADD_CHANNELS_CONTENT = LiveTvSurfaceLambda(1)
        @JvmField val REMIND_SWITCH_CONTENT = LiveTvSurfaceLambda(2)
        @JvmField val REMIND_CONTENT = LiveTvSurfaceLambda(3)
        @JvmField val SWITCH_CONTENT = LiveTvSurfaceLambda(4)
        @JvmField val DONE_CONTENT = LiveTvSurfaceLambda(5)
    }

    /**
     * Index 5 and any unmatched value render Done.
     */
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        when (index) {
            0 -> {
                // Skips only when changed masked with 0x11 equals 0x10 and the composer is
                // skipping. For example, 0x10 can skip, while 0x11 or 0 always composes the
                // content.
                if ((changed and 0x11) == 0x10 && composer.skipping) composer.skipToGroupEnd()
                else ComposeBridge.run(composer, 0) { Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text("Retry", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                } }
            }
            1 -> {
                if ((changed and 0x11) == 0x10 && composer.skipping) composer.skipToGroupEnd()
                else ComposeBridge.run(composer, 0) { Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    // Only this plus sign uses LiveTvUi.focusBorderColor, so changing that shared
                    // value recolors the tile.
                    Text("+", fontSize = 28.sp, color = LiveTvUi.focusBorderColor)
                    Text("Add channels", fontSize = 15.sp, color = Color.LightGray)
                } }
            }
            2 -> {
                // Unlike branches 0 and 1, these labels set no color and take whatever default
                // Text applies.
                if ((changed and 0x11) == 0x10 && composer.skipping) composer.skipToGroupEnd()
                else ComposeBridge.run(composer, 0) { Text("Remind me / Switch me at start", Modifier.padding(10.dp), fontSize = 14.sp) }
            }
            3 -> {
                if ((changed and 0x11) == 0x10 && composer.skipping) composer.skipToGroupEnd()
                else ComposeBridge.run(composer, 0) { Text("Remind me", Modifier.padding(12.dp)) }
            }
            4 -> {
                if ((changed and 0x11) == 0x10 && composer.skipping) composer.skipToGroupEnd()
                else ComposeBridge.run(composer, 0) { Text("Switch me at start", Modifier.padding(12.dp)) }
            }
            else -> {
                if ((changed and 0x11) == 0x10 && composer.skipping) composer.skipToGroupEnd()
                else ComposeBridge.run(composer, 0) { Text("Done", Modifier.padding(12.dp)) }
            }
        }
    }
}
