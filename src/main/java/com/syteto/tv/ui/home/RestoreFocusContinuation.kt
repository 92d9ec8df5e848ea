/*
 * Brings focus back to a saved catalogue position. It finds the cursor's row and item in the
 * current rows and writes the resolved cursor back. It then scrolls the outer list and the row's
 * rail so the target is laid out, and keeps requesting focus until a card reports it.
 * restorePending gates the whole run and is cleared only at the end, so every early return leaves
 * it set.
 */
package com.syteto.tv.ui.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.data.HomeRow
import com.syteto.tv.ui.components.ScrollStateCache
import com.syteto.tv.ui.navigation.CardIndex
import com.syteto.tv.ui.navigation.NoTarget
import com.syteto.tv.ui.navigation.ViewAllTarget
import kotlinx.coroutines.delay
import util.indexOfKey

private suspend fun restoreFocus(
    restoreCursor: HomeCatalogueCursor?,
    displayRows: List<HomeRow>,
    navigationStateKey: String,
    listState: LazyListState,
    restorePending: MutableState<Boolean>,
    catalogueCursor: MutableState<HomeCatalogueCursor?>,
    restoredCardFocused: MutableState<Boolean>,
    restoredCardFocus: FocusRequester,
) {
    // Nothing happens unless a restore is pending.
    if (!restorePending.value) {
                          return
                      }
                      val stableCursor = restoreCursor ?: return
                      val rowIndex = indexOfKey(
                          stableCursor.rowIndex,
                          stableCursor.rowKey,
                          displayRows.map { HomeScreen.rowKey(it) },
                      )
                      // A negative index means the saved row cannot be found among the current
                      // rows.
                      if (rowIndex < 0) return
                      val row = displayRows[rowIndex]
                      val items = row.items
                      val itemKeys = items.map { HomeScreen.itemKey(it) }
                      // A browse target is what gives the rail a view-all card.
                      val hasBrowseAction = HomeScreen.browseTargetFor(row) != null
                      val itemIndex = when {
                          // With no browse target, a saved view-all position falls back to the
                          // last real card. It becomes NoTarget when indexOfKey gives a negative
                          // result.
                          stableCursor.itemKey == HomeRailViewAllKey -> {
                              if (hasBrowseAction) {
                                  ViewAllTarget
                              } else {
                                  indexOfKey(itemKeys.lastIndex, null, itemKeys)
                                      .takeIf { it >= 0 }?.let { CardIndex(it) }
                                      ?: NoTarget
                              }
                          }
                          else -> indexOfKey(stableCursor.itemIndex, stableCursor.itemKey, itemKeys)
                              .takeIf { it >= 0 }?.let { CardIndex(it) }
                              ?: NoTarget
                      }
                      // The view-all index is the rail's item count minus one, but never less than
                      // items.size. For example, with 5 cards and a rail not yet laid out (count
                      // 0), -1 is raised to 5, the slot just after the last card.
                      val cardIndex = when (itemIndex) {
                          is CardIndex -> itemIndex.index
                          // The view-all card is the rail's last item.
                          ViewAllTarget -> (ScrollStateCache.stateFor(
                              "$navigationStateKey:rail:${HomeScreen.rowKey(row)}",
                          ).layoutInfo.totalItemsCount - 1)
                              .coerceAtLeast(items.size)
                          NoTarget -> return
                      }
                      catalogueCursor.value =
                          HomeCatalogueCursor(
                              rowKey = HomeScreen.rowKey(row),
                              rowIndex = rowIndex,
                              itemKey = if (itemIndex is ViewAllTarget) {
                                  // The marker key is used here because items[cardIndex] would be
                                  // past the end for the view-all slot.
                                  HomeRailViewAllKey
                              } else {
                                  HomeScreen.itemKey(items[cardIndex])
                              },
                              itemIndex = cardIndex,
                          )
                      // Outer list items sit one position after displayRows, so row 2 is list item
                      // 3. Scrolling happens only when that item is not visible.
                      if (listState.layoutInfo.visibleItemsInfo.none { it.index == rowIndex + 1 }) {
                          listState.scrollToItem(rowIndex + 1)
                      }
                      // The rail state is fetched with the same key the view-all branch used.
                      val railState = ScrollStateCache.stateFor(
                          "$navigationStateKey:rail:${HomeScreen.rowKey(row)}",
                      )
                      if (railState.layoutInfo.visibleItemsInfo.none { it.index == cardIndex }) {
                          railState.scrollToItem(cardIndex)
                      }
                      // Clearing the flag makes the loop wait for a new focus report from the
                      // card.
                      restoredCardFocused.value = false
                      // Retry focusing the restored card until it reports focus or attempts run out.
                      var attempts = 0
                      // At most 40 tries spaced 50 ms apart, so about two seconds. runCatching
                      // drops any exception thrown by requestFocus so the next try can still run.
                      while (!restoredCardFocused.value && attempts < RestoreAttempts) {
                          delay(RestoreRetryDelayMs)
                          runCatching { restoredCardFocus.requestFocus() }
                          attempts++
                      }
                      // The flag is cleared whether or not focus actually landed.
                      restorePending.value = false
                  }
