/*
 * Handles key events for one tile. Any type-2 event for a key other than KeyCodes.boundaryKey
 * clears viewModel.focusedTileKey. The boundary key is consumed only when listSize equals
 * tilesSize - 1, and on the last rail a type-2 event there also stores tileKey and calls
 * onTileClick. All other events return false.
 */
package com.syteto.tv.ui.livetv

import android.view.KeyEvent
import app.tv.postplay.KeyCodes
import app.tv.postplay.KeyEventWrapper
import app.tv.postplay.PostPlayOverlays
import misc.AppUtils
import app.misc.MiscUtils

class KeyEventLambda(
    val viewModel: LiveTvState2,
    val listSize: Int,
    val tilesSize: Int,
    val isLastRail: Boolean,
    val tileKey: String,
    val onTileClick: () -> Unit,
) : Function1<KeyEventWrapper, Boolean> {

    override operator fun invoke(p1: KeyEventWrapper): Boolean {
        val event = p1.keyEvent as KeyEvent
        val boundaryKey = KeyCodes.boundaryKey
        val heroFocusable = KeyCodes.sameKey(MiscUtils.intToLongHigh(event.keyCode), boundaryKey)
        val focusedTileKey = viewModel.focusedTileKey
        // Event type 2 is a key press; any other key pressed clears the remembered tile.
        if (!heroFocusable && AppUtils.areIntsEqual(PostPlayOverlays.keyEventType(event), 2)) {
            focusedTileKey.setValue(null)
        }
        return if (KeyCodes.sameKey(MiscUtils.intToLongHigh(event.keyCode), boundaryKey)) {
            // With tilesSize 5, only listSize 4 consumes the boundary key; listSize 3 returns
            // false, so the event is not consumed.
            if (listSize == tilesSize - 1) {
                if (AppUtils.areIntsEqual(PostPlayOverlays.keyEventType(event), 2) && isLastRail) {
                    focusedTileKey.setValue(tileKey)
                    onTileClick()
                }
                true
            } else {
                false
            }
        } else {
            false
        }
    }
}
