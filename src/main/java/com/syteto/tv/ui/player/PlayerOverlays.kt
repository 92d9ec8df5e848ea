package com.syteto.tv.ui.player

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import composebridge.ComposeBridge

/**
 * The holder of the player's overlay pieces, with the members the build's callers use: the
 * Compose compiler's stability flags of the holder (0: stable), which the click of a live row in the
 * player's list (ui/online's OnlineActionLambda, kind 1) reads before it hands the channel on, and
 * the list's row button.
 */
object PlayerOverlays {
    @JvmField
    val flags: Int = 0

    /**
     * A row of the player's lists (LazyItemContentLambda; ui/browse BrowseTileLambda kind 2 restarts
     * it): [label] on a button that runs [onClick]. Its compiled form as its callers name it, the
     * composer and `$changed`/`$default` in R8's order: bit 8 of [defaults] leaves [selected] false
     * (a selected row's label is bold), bit 16 leaves [enabled] true.
     */
    @JvmStatic
    fun OverlayButton(
        changed: Int,
        defaults: Int,
        onClick: () -> Unit,
        composer: Composer,
        modifier: Modifier?,
        label: String,
        selected: Boolean,
        enabled: Boolean,
    ) {
        val isSelected = selected && (defaults and 8) == 0
        val isEnabled = enabled || (defaults and 16) != 0
        ComposeBridge.run(composer, 0) {
            Button(onClick = onClick, modifier = modifier ?: Modifier, enabled = isEnabled) {
                Text(label, maxLines = 1, fontWeight = if (isSelected) FontWeight.Bold else null)
            }
        }
    }
}
