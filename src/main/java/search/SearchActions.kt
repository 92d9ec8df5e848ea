package search

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.getVOD
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Written from its one caller, the app root's ComposeLambda kind 2 (a search field's submit, after it hid the keyboard). */
object SearchActions {
    /**
     * Searches the catalogue for [query] in [scope] (`GET /api/search`, getVOD): [loadingState] is
     * true while it runs, [resultsState] takes the titles found, and [messageState] the failure's
     * message (null once a search answered).
     */
    @Suppress("UNCHECKED_CAST")
    fun submitSearch(
        scope: CoroutineScope,
        resultsState: MutableState<*>,
        loadingState: MutableState<*>,
        messageState: MutableState<*>,
        api: ApiClient,
        query: String,
    ) {
        val loading = loadingState as MutableState<Boolean>
        val message = messageState as MutableState<String?>
        scope.launch {
            loading.value = true
            message.value = null
            try {
                (resultsState as MutableState<Any?>).value = api.getVOD(query, language = null)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                message.value = e.message
            } finally {
                loading.value = false
            }
        }
    }
}
