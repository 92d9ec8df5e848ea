/*
 * Draws one slot whose content is chosen by kind: an error footer built from a HomeUiState, the
 * live TV empty state, a multi-view tile with its overlay, or a text label of at most two lines.
 * payload and callback are untyped and cast inside invoke to what the chosen kind needs, so a
 * mismatched pair fails with a cast error during composition. The secondary constructors fix the
 * kind for the tile and empty-state cases.
 */
package com.syteto.tv.ui.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import com.syteto.tv.ui.components.screenHorizontalPadding
import com.syteto.tv.ui.livetv.LiveTvEmptyState
import com.syteto.tv.ui.multiview.MultiViewTile
import tilecontent.TileContent
import tileoverlay.TileOverlay

class HomeSlotContent(
    // What the payload and the callback hold depends on [kind]
    val payload: Any,
    val kind: Int,
    val callback: Any,
    val isSelected: Boolean,
) {

    /**
     * Tile slot: kind 2, with the click handler as callback.
     */
    constructor(tile: MultiViewTile, isSelected: Boolean, onClick: () -> Unit) : this(tile, 2, onClick, isSelected)

    /**
     * Empty-state slot: kind 1, with the FocusRequester as payload and onClose as callback.
     */
    constructor(isSelected: Boolean, onClose: () -> Unit, focusRequester: FocusRequester) :
        this(focusRequester, 1, onClose, isSelected)

    @Composable
    operator fun invoke(scope: Any) {
        // Any kind other than 0, 1 or 2 draws payload as text, whose weight changes only when the
        // callback state is false and the slot is not selected.
        when (kind) {
            0 -> HomeErrorFooter(
                isSelected,
                (payload as HomeUiState).error,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = screenHorizontalPadding())
                    .padding(top = 8.dp, bottom = 40.dp),
                callback as () -> Unit,
            )
            1 -> LiveTvEmptyState(
                isSelected,
                callback as () -> Unit,
                payload as FocusRequester,
            )
            // The same full-size modifier goes to the Box and both children, so the overlay,
            // composed after the content, is drawn over it at the same size.
            2 -> {
                val fill = Modifier.fillMaxSize()
                Box(modifier = fill) {
                    val tile = payload as MultiViewTile
                    TileContent(tile, isSelected, fill)
                    TileOverlay(tile, isSelected, callback as () -> Unit, fill)
                }
            }
            else -> Text(
                text = payload as String,
                modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
                color = Color.c,
                fontSize = androidx.work.impl.s.w(15),
                fontWeight = if (!(callback as MutableState<Boolean>).value && !isSelected) FontWeight.p
                    else FontWeight.r,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}
