/*
 * Implements one Function1 whose behaviour is chosen by caseIndex, reading five untyped slots with
 * casts that differ per case. Case 0 fills a LazyListScope with category chips, case 1 rebuilds a
 * multi-view tile for a new source, case 2 starts playback at an index, case 3 launches a
 * watch-alongside load, case 4 handles a microphone permission result, and any other index submits
 * an upgrade form. Callers must put each value in the slot its case expects, because a wrong type
 * fails with ClassCastException during invoke, not at construction.
 */
package com.syteto.tv.ui.livetv

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.LiveChannel
import com.syteto.tv.data.PlaybackSession
import com.syteto.tv.data.PlaybackSourceResult
import com.syteto.tv.ui.multiview.MultiViewTile
import com.syteto.tv.ui.multiview.TilePlaybackState
import com.syteto.tv.ui.player.PlayerScreenState
import com.syteto.tv.ui.player.WatchAlongsideLoader
import com.syteto.tv.ui.player.playAtIndex
import com.syteto.tv.ui.search.SearchScreenState
import com.syteto.tv.ui.search.SearchViewModel
import com.syteto.tv.ui.upgrade.UpgradeSubmitAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import voice.VoiceSearch

/** Shared callback whose behaviour is picked by [caseIndex]. */
class LiveTvLambda(
  val first: Any?,
  val second: Any?,
  val third: Any?,
  val fourth: Any?,
  val fifth: Any?,
  val caseIndex: Int,
) : Function1<Any?, Any?> {

  /**
   * Fixes caseIndex to 3. Passing (screen, scope, ids, limit, api) stores first=ids,
   * second=screen, third=scope, fourth=limit and fifth=api, which is the layout case 3 reads.
   */
  constructor(
    screen: PlayerScreenState,
    scope: CoroutineScope,
    channelIds: List<*>,
    multiViewLimit: Function1<*, *>,
    api: ApiClient,
  ) : this(channelIds, screen, scope, multiViewLimit, api, 3)

  /**
   * Takes fifth second in the argument list, requires it and third to be MutableState, and then
   * stores them in the primary order.
   */
  constructor(
    first: Any?,
    fifth: MutableState<*>,
    second: Any?,
    third: MutableState<*>,
    fourth: Any?,
    caseIndex: Int,
  ) : this(first, second, third, fourth, fifth, caseIndex)

  override fun invoke(arg: Any?): Any? {
    when (caseIndex) {
      0 -> {
        val scope = arg as LazyListScope
        val list = first as List<LiveCategory>
        val onSelect = second as (LiveCategory, Int) -> Unit
        val focusRequester = third as FocusRequester
        val onBack = fourth as () -> Unit
        val selectedState = fifth as MutableState<*>
        // Keys each chip by category id, so ids must be unique within the list, since Compose lazy
        // lists reject duplicate keys.
        scope.items(
                                        count = list.size,
                                        key = { idx -> list[idx].id },
                                    ) { index ->
                                        LiveTvUi.CategoryChip(
                                            categories = list,
                                            index = index,
                                            onSelect = onSelect,
                                            focusRequester = focusRequester,
                                            onBack = onBack,
                                            selectedState = selectedState,
                                        )
                                    }
        return Unit
      }
      // Returns a copy of the tile set to Buffering with the new channel, URLs, lease token,
      // provider id and connections; the tile passed in is not changed.
      1 -> {
        val tile = arg as MultiViewTile
        val result = third as PlaybackSourceResult
        val token = result.leaseToken
        val urls = second as ArrayList<*>
        return tile.copy(
                                                    channel = first as String,
                                                    state = TilePlaybackState.Buffering,
                                                    urls = urls,
                                                    leaseToken = token,
                                                    providerConnId = fourth as Int?,
                                                    conns = fifth as ArrayList<*>,
                                                )
      }
      // Returns whatever playAtIndex returns for the given index, where cases 0, 3, 4 and the
      // default return Unit.
      2 -> {
        val index = arg as Int
        val screen = second as PlayerScreenState
        val api = third as ApiClient
        return playAtIndex(
                                    first as CoroutineScope,
                                    screen,
                                    api,
                                    fourth as Long?,
                                    fifth as PlaybackSession,
                                    index,
                                )
      }
      3 -> {
        val picked = arg as LiveChannel
        val screen = second as PlayerScreenState
        val ids = screen.visibleChannelIds()
        // Falls back to the stored channelIds when the screen reports no visible ids.
        val shownIds =
                                                if (ids.isEmpty()) first as List<String> else ids
                                        // getOrNull gives null when the selected index is outside
                                        // the list, which leaves watching null; an id with no
                                        // entry in channelEntries also gives null.
                                        val shownId = shownIds.getOrNull(screen.selection.currentIndex())
                                        val watching = if (shownId != null) screen.channelEntries()[shownId]?.connectionId else null
        val multiViewLimit = fourth as (Int) -> Int
        val api = fifth as ApiClient
        (third as CoroutineScope).launch {
                                                WatchAlongsideLoader(
                                                    alongside = picked,
                                                    watching = watching,
                                                    state = screen,
                                                    multiViewLimit = multiViewLimit,
                                                    api = api,
                                                )
                                            }
        return Unit
      }
      4 -> {
        val granted = arg as Boolean
        val pendingId = fifth as MutableState<Long>
        val currentId = second as MutableState<Long>
        // Acts only when the two stored counters hold the same value; otherwise the permission
        // result is dropped.
        if (pendingId.value == currentId.value) {
          val viewModel = first as SearchViewModel
          if (viewModel.uiState.value.screen != SearchScreenState.Closed) {
            // A grant starts listening with the current option flag. A denial shows an error only
            // when a recognizer exists, and nothing happens once search is Closed.
            if (granted) {
              val optionEnabled = (third as MutableState<Boolean>).value
              VoiceSearch.startListening(viewModel, fourth as Context, optionEnabled)
            } else if (viewModel.recognizer != null) {
              val state = viewModel.mutableUiState
              state.value = state.value.copy(
                screen = SearchScreenState.Error,
                message = "Microphone permission denied - type your ask instead.",
              )
            }
          }
        }
        return Unit
      }
      else -> {
        val busy = fifth as MutableState<Boolean>
        // The busy flag is set before the launch, so repeat calls during a submit return at once.
        // This block never clears the flag; it is handed to UpgradeSubmitAction.
        if (busy.value) {
                            return Unit
                        }
                        busy.value = true
                        val onSubmit = second as suspend (String) -> Unit
                        val input = third as MutableState<String>
                        val error = fourth as MutableState<String?>
                        (first as CoroutineScope).launch {
                            UpgradeSubmitAction(
                                submit = onSubmit,
                                state = input,
                                error = error,
                                busy = busy,
                            )
                        }
        return Unit
      }
    }
  }
}
