/*
 * Composes one grid cell per index and shows the item at that index as a PosterCard of the given
 * width. The card gets the restore focus requester only when the shared cursor matches both its
 * key and its index. It also carries a remembered FocusChangeHandler, which receives the cursor
 * state, and a remembered ItemClickAction built from onSelect. Both remembered values are rebuilt
 * only when one of their inputs reports a change or nothing is stored yet.
 */
package com.syteto.tv.ui.browse

import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.data.HomeItem
import com.syteto.tv.ui.components.PosterCard

class GridItemContent(
    private val items: List<HomeItem>,
    private val restoredFocusRequester: FocusRequester,
    private val scrollKey: String,
    private val focusCursorState: androidx.compose.runtime.p0_2<BrowseGridFocusCursor?>,
    private val onSelect: (HomeItem) -> Unit,
    private val tileWidth: Float,
) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        // The generic four-argument entry casts each argument and forwards to the typed overload,
        // so a wrong type fails at the cast.
        this.invoke(p1 as androidx.compose.foundation.lazy.grid.s, p2 as Int, p3 as androidx.compose.runtime.n_2, p4 as Int)
    }

    fun invoke(scope: androidx.compose.foundation.lazy.grid.s, index: Int, composer: androidx.compose.runtime.n_2, flags: Int) {
        var dirty = flags
        // Zero flag bits are filled in from g(scope) and e(index): 4 or 2 for the scope, and 32 or
        // 16 for the index. For example, flags 0 with both calls true gives dirty 36.
        if ((flags and 6) == 0) dirty = flags or if ((composer as androidx.compose.runtime.u_2).g(scope)) 4 else 2
        if ((flags and 0x30) == 0) dirty = dirty or if ((composer as androidx.compose.runtime.u_2).e(index)) 32 else 16
        val composerImpl = composer as androidx.compose.runtime.u_2
        // The body runs when P(...) returns true, given bit 0 of dirty and whether dirty's 0x93
        // bits differ from 146. Otherwise S() is called.
        if (composerImpl.P(dirty and 1, (dirty and 0x93) != 146)) {
            // index must lie within items, or this lookup throws.
            val it = items[index]
            composerImpl.Y(1746431800)
            val itemKey = itemKey(it)
            var modifier: androidx.compose.ui.s = androidx.compose.ui.p_2.a
            val focusCursor = focusCursorState.value
            // Only the card the cursor points at gets the restore focus requester.
            if (focusCursor != null && focusCursor.itemKey == itemKey && focusCursor.itemIndex == index) {
                modifier = androidx.compose.ui.focus.c_2.l(modifier, restoredFocusRequester)
            }
            composerImpl.Y(1580380258)
            val scrollKey = scrollKey
            // The handler is rebuilt when the scroll key, item key, index or cursor state object
            // reports a change.
            val focusChanged = composer.g(scrollKey) or composer.g(itemKey) or
                (((dirty and 0x70 xor 0x30) > 32 && composer.e(index)) || (dirty and 0x30) == 32) or
                composer.g(focusCursorState)
            var rememberedValue = composer.M()
            if (focusChanged || rememberedValue == androidx.compose.runtime.m_2.a) {
                rememberedValue = FocusChangeHandler(scrollKey, itemKey, index, focusCursorState, 0)
                composer.j0(rememberedValue)
            }
            modifier = androidx.compose.ui.semantics.H_2.d(composer, false, modifier, rememberedValue as Function1<Any?, Any?>, 1580361385)
            val selectHandler = onSelect
            val onClick = composer.g(selectHandler) or composer.g(it)
            rememberedValue = composer.M()
            if (onClick || rememberedValue == androidx.compose.runtime.m_2.a) {
                rememberedValue = ItemClickAction(selectHandler, it, 0)
                composer.j0(rememberedValue)
            }
            composer.p(false)
            PosterCard(it, rememberedValue as Function0<Unit>, modifier, tileWidth, true, false, 0, composer, 24576, 96)
            composer.p(false)
        } else {
            composerImpl.S()
        }
    }
}
