package com.syteto.tv.ui.search

import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.lazy.c_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.focus.C_2
import com.syteto.tv.ui.components.GraphicsAndRowBuilder
import app.theme.AppColors
import widgets.Widgets

/** List item holding a horizontal rail whose content comes from [GraphicsAndRowBuilder]. */
class SearchHeaderItem(
    private val colors: AppColors,
    private val state: SearchUiState,
    private val onPlayLive: (Any?) -> Unit,
    private val cardWidth: Float,
    private val railFocus: C_2,
) : (c_2, n_2, Int) -> Unit {
    override fun invoke(scope: c_2, composer: n_2, changed: Int) {
        // Skip the body when nothing changed and the composer allows skipping.
        if ((changed and 17) == 16 && (composer as u_2).C()) {
            (composer as u_2).S()
            return
        }
        val spacing = k_2.g(colors.railSpacing)
        val impl = composer as u_2
        impl.Y(-1427145161)
        // Row content is rebuilt when the state, the callback or the card width changes, and
        // reused otherwise.
        val invalid = impl.i(state) or impl.g(onPlayLive) or impl.d(cardWidth)
        var rowContent = impl.M()
        if (invalid || rowContent == m_2.a) {
            rowContent = GraphicsAndRowBuilder(state, onPlayLive, cardWidth, railFocus)
            impl.j0(rowContent)
        }
        impl.p(false)
        // The rail row gets the theme rail spacing and the cached row content; the remaining slots
        // are left empty.
        Widgets.RailRow(
            null,
            null,
            null,
            false,
            spacing,
            null,
            null,
            false,
            null,
            rowContent as (Any?) -> Unit,
            impl,
            0,
            495,
        )
    }
}
