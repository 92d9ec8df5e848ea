package com.syteto.tv.ui.livetv

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.syteto.tv.SearchSubmitLambda
import com.syteto.tv.data.ApiClient
import kotlinx.coroutines.CoroutineScope

/**
 * The search field's submit key (ui/auth AuthSearchLambda puts it on the field): OK or Enter,
 * on release, submits the query as the keyboard's search action does (SearchSubmitLambda).
 */
class SearchKeyLambda(
    val query: MutableState<*>,
    val results: MutableState<*>,
    val searchedQuery: MutableState<*>,
    val searching: MutableState<*>,
    val keyboard: SoftwareKeyboardController?,
    val api: ApiClient?,
    val scope: CoroutineScope?,
) : (Any?) -> Boolean {
    override fun invoke(event: Any?): Boolean {
        event as KeyEvent
        if (event.type != KeyEventType.KeyUp || (event.key != Key.Enter && event.key != Key.DirectionCenter)) return false
        SearchSubmitLambda(query, results, searchedQuery, searching, keyboard, api, scope)(null)
        return true
    }
}
