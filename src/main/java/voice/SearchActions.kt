package voice

import androidx.compose.runtime.MutableState
import com.syteto.tv.ui.search.SearchViewModel2

/**
 * The search screen's shared actions, called from compiled-form Java as `SearchActions.resetSearch(...)`.
 */
object SearchActions {
    /**
     * Clears the search so listening, the transcript or a pick does not outlive the hidden screen
     * (SearchStopObserver on ON_STOP, SearchCleanupAction, SearchResultAction before it opens a pick):
     * listening stops, the transcript empties, the error and the pick clear, and the view model's
     * query, results, answer and voice phase go back to the empty search.
     */
    @JvmStatic
    fun resetSearch(
        viewModel: SearchViewModel2,
        isActive: MutableState<Boolean>,
        transcript: MutableState<String>,
        error: MutableState<String?>,
        pick: MutableState<Any?>,
    ) {
        isActive.value = false
        transcript.value = ""
        error.value = null
        pick.value = null
        viewModel.reset()
    }
}
