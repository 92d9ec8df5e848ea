/*
 * Renders a list item that is a LazyRow spaced by the theme's card spacing. Its content lambda is
 * built from the search state, play callback, card width and rail focus requester. The lambda is
 * kept in the composer's remembered slot, so the row gets the same content object across
 * recompositions until one of its checked inputs changes.
 */
package com.syteto.tv.ui.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.ui.components.GraphicsAndRowBuilder
import app.theme.AppColors
import composebridge.ComposeBridge

/** List item holding a horizontal rail whose content comes from [GraphicsAndRowBuilder]. */
class SearchHeaderItem(
    private val colors: AppColors,
    private val state: SearchUiState,
    private val onPlayLive: (Any?) -> Unit,
    private val cardWidth: Float,
    private val railFocus: FocusRequester,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Bit 16 with bit 1 clear marks the scope as unchanged. Together with a skipping composer,
        // this leaves the whole item as it was.
        if ((changed and 17) == 16 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
            return
        }
        val spacing = Arrangement.spacedBy(colors.cardSpacing)
        val impl = composer as Composer
        impl.startReplaceGroup(-1427145161)
        val invalid = impl.changedInstance(state) or impl.changed(onPlayLive) or impl.changed(cardWidth)
        var rowContent = impl.rememberedValue()
        if (invalid || rowContent == Composer.Empty) {
            rowContent = GraphicsAndRowBuilder(state, onPlayLive, cardWidth, railFocus)
            impl.updateRememberedValue(rowContent)
        }
        impl.endReplaceGroup()
        ComposeBridge.run(impl, 0) { LazyRow(horizontalArrangement = spacing, content = rowContent as LazyListScope.() -> Unit) }
    }
}
