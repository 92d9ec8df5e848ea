package com.syteto.tv

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.YoutubeVideo
import kotlinx.coroutines.CoroutineScope
import shared.SharedUi

/**
 * Online's search submit (its caller, ui/auth AuthSearchLambda, hands it to the field's keyboard
 * action): the trimmed [query] is searched on YouTube through the live key handler's
 * [SharedUi.searchChannels] (the tree's SearchQueryLoader fills [results]); an empty text
 * goes back to trending (no result list). The keyboard is hidden either way.
 */
class SearchSubmitLambda(
    val query: MutableState<*>,
    val results: MutableState<*>,
    val searchedQuery: MutableState<*>,
    val searching: MutableState<*>,
    val keyboard: SoftwareKeyboardController?,
    val api: ApiClient?,
    val scope: CoroutineScope?,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(action: Any?) {
        val normalized = (query.value as TextFieldValue).text.trim()
        keyboard?.hide()
        if (normalized.isEmpty()) {
            (results as MutableState<List<YoutubeVideo>?>).value = null
        } else {
            SharedUi.searchChannels(scope!!, results, searchedQuery, searching, api!!, normalized)
        }
    }
}
