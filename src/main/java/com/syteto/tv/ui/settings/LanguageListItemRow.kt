package com.syteto.tv.ui.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.theme.AppColors
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.PreferenceStore
import kotlinx.coroutines.CoroutineScope

/**
 * The language row's item in compiled form (PlaybackLambda kind 4 hands it to the row's items as
 * a composable lambda): the [languages] entry at the index, drawn and picked by the tree's
 * languageListItem.
 */
class LanguageListItemLambda(
    private val languages: List<*>,
    private val colors: AppColors,
    private val scope: CoroutineScope,
    private val parentalStore: PreferenceStore,
    private val api: ApiClient,
    private val selectedCode: MutableState<*>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val item = languageListItem(languages as List<LangOption>, colors, scope, parentalStore, api, selectedCode as MutableState<String>)
        composebridge.ComposeBridge.content<Function4<LazyItemScope, Int, Composer, Int, Unit>>(item).invoke(itemScope, index, composer, changed)
    }
}
