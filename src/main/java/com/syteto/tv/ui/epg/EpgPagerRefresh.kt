package com.syteto.tv.ui.epg

import com.syteto.tv.data.AuthSession
import com.syteto.tv.ui.livetv.LiveTvViewModel2
import kotlinx.coroutines.CoroutineScope

class EpgPagerRefresh(
    private val viewModel: LiveTvViewModel2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The key is read from AuthSession on each run, so the current value is used: the pager
        // hands it to the page fetch as the language.
        val selectedCategoryId = AuthSession.language
        viewModel.selectCategory("", selectedCategoryId)
    }
}
