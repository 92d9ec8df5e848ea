/*
 * Lazy-list item content that renders the cast member at the given index through DetailHeader; an
 * index outside the list throws.
 */
package com.syteto.tv.ui.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.syteto.tv.data.TitleCastMember

class EpisodeItemLambda(private val items: List<TitleCastMember>) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        DetailHeader(item)
    }
}
