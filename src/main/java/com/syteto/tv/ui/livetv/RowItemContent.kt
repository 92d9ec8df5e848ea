/*
 * Renders one entry of a lazy list of live event cards. Each pass reads the current time from
 * nowState and shows a reminder row for a card upcoming at that moment, otherwise a program card,
 * so an entry switches view once the clock passes its start. Click handlers live in remembered
 * slots and are rebuilt only when their inputs change; only the first entry attaches the focus
 * requester.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.ui.components.ItemClickAction
import com.syteto.tv.ui.components.PregameInfoMapper
import app.tv.postplay.PostPlayOverlays

internal class RowItemContent(
    private val items: List<LiveEventCard>,
    private val onOpen: (LiveEventCard, String?) -> Unit,
    private val focusModifier: FocusRequester,
    private val onRetry: () -> Unit,
    private val nowState: MutableState<Long>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Mark whether the index changed so unchanged items can be skipped.
        if ((dirty and 0x30) == 0) {
            // When the caller's flags hold neither bit 16 nor bit 32, the composer is asked: 32 if
            // the index changed, 16 if not.
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skips the whole entry only when bits 16 and 128 are set, bit 1 is clear, and the
        // composer is skipping; otherwise it recomposes.
        if ((dirty and 0x91) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Reading nowState here ties this entry to the clock, so each tick recomposes it and
            // rechecks whether the card is upcoming.
            val now = nowState.value
            val shouldReplace = PostPlayOverlays.isUpcomingAt(items[index], now)
            if (shouldReplace) {
                // Each branch opens its own replaceable group so remembered handlers from one view
                // are not reused by the other.
                composer.startReplaceableGroup(-1513341353)
                val item = items[index]
                composer.startReplaceableGroup(-2127025062)
                val onScheduled = composer.changed(onOpen) or composer.changedInstance(item)
                var it = composer.rememberedValue()
                // Composer.Empty means the slot was never filled, so the handler is built on first
                // composition as well as whenever its inputs change.
                if (onScheduled || it === Composer.Empty) {
                    it = ItemClickAction(onOpen, item, 1)
                    composer.updateRememberedValue(it)
                }
                val onScheduled2 = it as () -> Unit
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-2127023664)
                val onInfo = composer.changedInstance(item) or composer.changed(onOpen)
                var it2 = composer.rememberedValue()
                if (onInfo || it2 === Composer.Empty) {
                    it2 = PregameInfoMapper(item, onOpen)
                    composer.updateRememberedValue(it2)
                }
                val onInfo2 = it2 as (Any?) -> Unit
                composer.endReplaceableGroup()
                composebridge.ComposeBridge.run(composer, 0) { PostPlayOverlays.EpgReminderRow(item, onScheduled2, onInfo2, if (index == 0) Modifier.focusRequester(focusModifier) else Modifier) }
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1512802418)
                val item = items[index]
                composer.startReplaceableGroup(-2127004639)
                // Bit 32 within 0x70 marks a changed index, so the handler is rebuilt for a new
                // index, a new list instance or a new onOpen.
                val onSelect = composer.changedInstance(items) or ((dirty and 0x70) == 32) or composer.changed(onOpen)
                // onRetry is handed to the cell and feed actions as their no-sources fallback, so
                // a new onRetry also rebuilds them.
                val openNoSources = composer.changed(onRetry)
                var it = composer.rememberedValue()
                if (onSelect or openNoSources || it === Composer.Empty) {
                    it = CellClickAction(items, index, onOpen, onRetry)
                    composer.updateRememberedValue(it)
                }
                val onSelect2 = it as () -> Unit
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-2126989433)
                val onFeed = composer.changedInstance(items) or ((dirty and 0x70) == 32) or composer.changed(onOpen) or composer.changed(onRetry)
                var it2 = composer.rememberedValue()
                if (onFeed || it2 === Composer.Empty) {
                    it2 = FeedSelectAction(items, index, onOpen, onRetry)
                    composer.updateRememberedValue(it2)
                }
                composer.endReplaceableGroup()
                composebridge.ComposeBridge.run(composer, 0) { LiveTvComposables.ProgramCard(
                    item,
                    onSelect = onSelect2,
                    onFeedSelect = it2 as (String) -> Unit,
                    modifier = if (index == 0) Modifier.focusRequester(focusModifier) else Modifier,
                ) }
                composer.endReplaceableGroup()
            }
        }
    }
}
