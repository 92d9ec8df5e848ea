package shared

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.YoutubeVideo
import com.syteto.tv.ui.online.SearchQueryLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
 * The search field's submit, as the search field's key handler (ui/livetv LiveTvKeyHandler3 kind 1,
 * on Online's field through ui/auth AuthSearchLambda) names it; written from that caller.
 */
object SharedUi {
    /**
     * Searches [query] (the field's text, not blank): it is kept in [searchedQuery] for the results
     * header, [searching] is set and the results emptied until SearchQueryLoader fills them.
     */
    @Suppress("UNCHECKED_CAST")
    fun searchChannels(
        scope: CoroutineScope,
        results: MutableState<*>,
        searchedQuery: MutableState<*>,
        searching: MutableState<*>,
        api: ApiClient,
        query: String,
    ) {
        (searchedQuery as MutableState<String>).value = query
        (searching as MutableState<Boolean>).value = true
        (results as MutableState<List<YoutubeVideo>?>).value = emptyList()
        scope.launch { SearchQueryLoader(api, query, results, searching) }
    }
}
