package com.syteto.tv.ui.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.syteto.tv.data.TitleCastMember

/**
 * Each cast member is drawn by DetailHeader, and an index outside items throws.
 */
class LazyDetailItemContent(
    private val items: List<TitleCastMember>,
) {
    /** Lazy list item content for the entry at an index. */
    val content: @Composable LazyItemScope.(index: Int) -> Unit = { index ->
        DetailHeader(item = items[index])
    }
}
