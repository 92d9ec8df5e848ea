package com.syteto.tv

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.YoutubeVideo
import com.syteto.tv.ui.livetv.SearchSubmitAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import shared.SharedUi

/**
 * Online's search submit (its caller, ui/auth AuthSearchLambda, hands it to the field's keyboard
 * action): the keyboard is hidden and the tree's SearchSubmitAction trims [query]: an empty text
 * goes back to trending (no result list), any other is searched on YouTube through the live key
 * handler's [SharedUi.searchChannels] (the tree's SearchQueryLoader fills [results]).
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
        keyboard?.hide()
        scope!!.launch {
            SearchSubmitAction(
                { (results as MutableState<List<YoutubeVideo>?>).value = null },
                { normalized -> SharedUi.searchChannels(scope, results, searchedQuery, searching, api!!, normalized) },
                query as MutableState<TextFieldValue>,
            )
        }
    }
}
