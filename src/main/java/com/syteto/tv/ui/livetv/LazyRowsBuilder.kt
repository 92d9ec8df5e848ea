/*
 * Builds the content of a LazyRow from the shelves held in focusedIndexState. kind 0 takes the
 * primary items and any other value takes the secondary ones. The list is read once per invocation
 * and shared by the key, content-type and content objects, so they all index the same snapshot.
 * Every item gets the same row, top-bar and list focus requesters and the play callback.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.DispatchLambda

/** Fills a LazyRow with the primary ([kind] 0) or secondary items of the shelves state. */
class LazyRowsBuilder(
    val focusedIndexState: MutableState<LiveTvShelves>,
    val rowFocus: FocusRequester,
    val onPlay: (LiveItem) -> Unit,
    val topBarFocus: FocusRequester,
    val listFocus: FocusRequester,
    val kind: Int,
) : (LazyListScope) -> Unit {
    /**
     * p1 must be a LazyListIntervalContent, or the cast throws.
     */
    override fun invoke(p1: LazyListScope) {
        when (kind) {
            0 -> {
                // If the state later holds a new shelves value, this builder must run again to see
                // it.
                val shelf = focusedIndexState.value.primaryItems
                val keyOf = DispatchLambda(10)
                (p1 as LazyListIntervalContent).items(
                    shelf.size,
                    PrimaryShelfKey(keyOf, shelf),
                    PrimaryShelfContentType(shelf),
                    ComposableLambdaImpl(
                        -1091073711,
                        true,
                        PrimaryShelfContent(shelf, rowFocus, focusedIndexState, onPlay, topBarFocus, listFocus),
                    ),
                )
            }
            else -> {
                // Reached for any kind other than 0, such as 1 or 5.
                val shelf = focusedIndexState.value.secondaryItems
                val keyOf = DispatchLambda(11)
                (p1 as LazyListIntervalContent).items(
                    shelf.size,
                    SecondaryShelfKey(keyOf, shelf),
                    SecondaryShelfContentType(shelf),
                    ComposableLambdaImpl(
                        -1091073711,
                        true,
                        SecondaryShelfContent(shelf, rowFocus, focusedIndexState, onPlay, topBarFocus, listFocus),
                    ),
                )
            }
        }
    }
}
