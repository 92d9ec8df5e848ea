/*
 * Supplies the content for each index of a lazy list of channel picker rows. It reads the channel
 * at that index from pickerWall and marks it selected when its id is in activePickerCategory. It
 * then renders ChannelPickerRow with a focus and key modifier chain and a select callback. Focus
 * requesters are kept per channel id in the shared pickerRowFocusRequesters map. The focus
 * callback, lateral key handler and select callback are held in the composition and rebuilt only
 * when their inputs change.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import callbacks.BoundCallback
import com.syteto.tv.data.ChannelEntry
import com.syteto.tv.ui.browse.BrowseFocusCallback
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda

// One row of the channel picker list.
class LiveChannelRowContent(
    private val pickerWall: List<ChannelEntry>,
    private val activePickerCategory: Set<String>,
    private val pickerRowFocusRequesters: MutableMap<String, FocusRequester>,
    private val rows: List<ChannelEntry>,
    private val keyboard: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val toggleChannelCategory: (ChannelEntry) -> Unit,
    private val focusedKey: MutableState<String?>,
    private val editing: MutableState<Boolean>,
    private val imeOpenedAt: androidx.compose.runtime.o0,
    private val searchFocus: FocusRequester,
) : Lambda<Unit>(4), kotlin.jvm.functions.Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        LazyColumn: LazyItemScope,
        index: Int,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // $dirty merges per-argument change flags: when $changed carries no information for an
        // argument, the composer compares it with its last value and records changed or unchanged.
        var `$dirty` = `$changed`
        if ((`$changed` and 0x6) == 0) {
            `$dirty` = `$dirty` or (if (`$composer`.changed(LazyColumn)) 0x4 else 0x2)
        }
        if ((`$changed` and 0x30) == 0) {
            `$dirty` = `$dirty` or (if (`$composer`.changed(index)) 0x20 else 0x10)
        }
        // The body runs unless both arguments are known unchanged and the composer permits
        // skipping; then skipToGroupEnd keeps the previous output.
        if (`$composer`.shouldExecute((`$dirty` and 0x93) != 0x92, `$dirty` and 0x1)) {
            val item = pickerWall[index]
            `$composer`.startReplaceGroup(1641104817)
            val id = item.channel.id
            val isSelected = activePickerCategory.contains(id)
            // The first composition for an id creates and stores a requester; later ones reuse it,
            // so whoever holds the map reaches the same row.
            val focusRequester = pickerRowFocusRequesters.getOrPut(id) { FocusRequester() }
            val focusModifier = androidx.compose.ui.focus.c_2.l(Modifier, focusRequester)
            `$composer`.startReplaceGroup(1161329517)
            val idChanged = `$composer`.changed(id)
            var onFocus = `$composer`.rememberedValue()
            // Rebuilt when the id changes, so a slot that now shows another channel gets a
            // callback bound to the new id.
            if (idChanged || onFocus === Composer.Empty) {
                onFocus = BrowseFocusCallback(id, focusedKey, 1)
                `$composer`.updateRememberedValue(onFocus)
            }
            val focusedModifier = androidx.compose.ui.semantics.H_2.d(
                `$composer`,
                false,
                focusModifier,
                onFocus as Function1<*, *>,
                1161333000,
            )
            // The non-short-circuit or makes every changed call run, keeping each compared slot
            // current. editing, imeOpenedAt and searchFocus are not compared, so the handler keeps
            // the objects it was first built with.
            val handlerChanged = `$composer`.changedInstance(rows) or `$composer`.changed(id) or
                `$composer`.changed(keyboard) or `$composer`.changedInstance(scope)
            var rowLateralHandler = `$composer`.rememberedValue()
            if (handlerChanged || rowLateralHandler === Composer.Empty) {
                rowLateralHandler = LiveRowLateralKeyHandler(rows, id, editing, keyboard, imeOpenedAt, scope, searchFocus)
                `$composer`.updateRememberedValue(rowLateralHandler)
            }
            `$composer`.endReplaceGroup()
            val keyModifier = androidx.compose.ui.input.key.a_2.b(focusedModifier, rowLateralHandler as Function1<*, *>)
            `$composer`.startReplaceGroup(1161355160)
            // changedInstance compares item by identity, so an equal but new ChannelEntry still
            // rebuilds the callback.
            val toggleChanged = `$composer`.changed(toggleChannelCategory) or `$composer`.changedInstance(item)
            var onSelect = `$composer`.rememberedValue()
            if (toggleChanged || onSelect === Composer.Empty) {
                onSelect = BoundCallback(toggleChannelCategory, 6, item)
                `$composer`.updateRememberedValue(onSelect)
            }
            `$composer`.endReplaceGroup()
            ChannelPickerRow(item, isSelected, keyModifier, onSelect as Function0<*>, `$composer`, 0)
            // Closes the group opened before the id lookup; each start must be paired with its
            // end.
            `$composer`.endReplaceGroup()
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
