/*
 * Loads paged catalogue results into a StateFlow of BrowseUiState, one coroutine job at a time.
 * requestLoad either starts a job or parks the request in pendingRequest while a job runs. The job
 * fetches through fetchPageWithTimeout, retries using the RETRY_DELAYS table, then merges the page
 * with applyResult. A generation counter is stamped into each request and re-read after every
 * suspension, so results from an older generation are dropped. lock makes requestLoad's check of
 * job atomic with changes to generation and pendingRequest.
 */
package com.syteto.tv.ui.browse

import com.syteto.tv.JobCompletionCallback
import com.syteto.tv.data.HomeItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CatalogueLoader(private val scope: CoroutineScope,
                      internal val source: PageSource) {
    internal val lock: Any = Any()
    internal var job: Job? = null
    @Volatile
    internal var retryPending: Boolean = false
    internal var pendingRequest: PendingRequest? = null
    /**
     * Only advanceGeneration increments this. Any load whose request carries a different value
     * stops without touching state.
     */
    @Volatile
    internal var generation: Int = 0
    /**
     * The index the user last reached in the list; -1 turns off the near-end prefetch in
     * applyResult.
     */
    internal var lastRequestedIndex: Int = -1
    /**
     * Counts consecutive results that added no new item. Two in a row mark the catalogue
     * exhausted.
     */
    private var emptyPageCount: Int = 0
    internal val timeoutMillis: Long = 35000L
    internal val retryDelayMillis: Long = 500L
    private val backoffDelay: suspend (Long) -> Unit = { delay(it) }
    private val state: MutableStateFlow<BrowseUiState> = MutableStateFlow(BrowseUiState())
    val publicState: StateFlow<BrowseUiState> = state

    /**
     * Ends the current generation only if it still equals expectedGeneration, so a second caller
     * holding the same stale value does nothing. The UI is then marked exhausted, with no spinner
     * or message.
     */
    private fun advanceGeneration(expectedGeneration: Int) {
        synchronized(lock) {
            if (expectedGeneration != generation) {
                return
            }
            generation = generation + 1
            retryPending = false
            pendingRequest = null
        }
        state.value = state.value.copy(loading = false, message = null, showRetry = false, exhausted = true)
    }

    /**
     * Keeps the first item for each mediaType plus id. Example: with 20 items shown, an appended
     * page of 20 repeats still leaves 20 items, so grew is false and emptyPageCount rises to 1. A
     * second such page makes it 2, which counts as stalled and exhausted.
     */
    private fun applyResult(request: PendingRequest, page: ViewAllPage) {
        val current: BrowseUiState = state.value
        @Suppress("UNCHECKED_CAST")
        val combined: List<HomeItem> = if (request.append) {
            current.items as List<HomeItem> + page.items
        } else {
            page.items
        }
        // Drop duplicates that show up across pages.
        val seen: HashSet<String> = HashSet()
        val items: ArrayList<HomeItem> = ArrayList()
        for (item in combined) {
            if (seen.add(item.mediaType + ":" + item.id)) {
                items.add(item)
            }
        }
        val grew: Boolean = items.size > (if (request.append) {
            current.items.size
        } else {
            0
        })
        val emptyPages: Int = if (grew) {
            0
        } else {
            emptyPageCount + 1
        }
        emptyPageCount = emptyPages
        var totalPages: Int = page.totalPages
        // A page that reports zero or a negative totalPages counts as one page, so page 1 is then
        // the last.
        if (totalPages < 1) {
            totalPages = 1
        }
        val lastPage: Boolean = request.page >= totalPages
        val stalled: Boolean = emptyPages >= 2
        val emptyEnd: Boolean = items.isEmpty() && (lastPage || stalled)
        state.value = current.copy(
            items = items,
            page = request.page,
            totalPages = totalPages,
            loading = false,
            message = if (emptyEnd && !lastPage) "Nothing here right now. Press OK to try again." else null,
            showRetry = emptyEnd && !lastPage,
            cursor = page.cursor ?: current.cursor,
            exhausted = lastPage || stalled,
        )
        if (!lastPage && !stalled) {
            val index: Int = lastRequestedIndex
            // With 40 items, an index of 28 or more counts as near the end (40 - 12 = 28).
            val nearEnd: Boolean = index >= 0 && index >= items.size - 12
            // Queue the next page when this one added nothing, or when the user is close to the end.
            if ((!grew && items.isEmpty()) || nearEnd) {
                synchronized(lock) {
                    if (request.generation == generation) {
                        pendingRequest = PendingRequest(request.page + 1, request.generation, true)
                    }
                }
            }
        }
    }

    internal fun launchLoad(request: PendingRequest) {
        // Starting the job lazily lets it be stored and its completion callback attached before
        // loadWithRetry can run.
        val job: Job = scope.launch(start = CoroutineStart.LAZY) {
            loadWithRetry(request)
        }
        this.job = job
        job.invokeOnCompletion(JobCompletionCallback(this, 5, job))
        job.start()
    }

    private suspend fun loadWithRetry(request: PendingRequest) {
        val requestGeneration: Int = request.generation
        var attempt: Int = 0
        try {
            while (true) {
                if (requestGeneration != generation) {
                    return
                }
                if (attempt > 0) {
                    // Attempt 1 waits RETRY_DELAYS[0] (1000 ms). Any attempt past the end of the
                    // table falls back to that same first delay.
                    backoffDelay(RETRY_DELAYS.getOrElse(attempt - 1) { RETRY_DELAYS[0] })
                }
                if (requestGeneration != generation) {
                    return
                }
                state.value = state.value.copy(loading = true, message = null, showRetry = false)
                // Only appends continue from the stored cursor; a fresh load always starts from
                // null.
                val cursor: String? = if (request.append) {
                    state.value.cursor
                } else {
                    null
                }
                val outcome = coroutineScope { fetchPageWithTimeout(this@CatalogueLoader, requestGeneration, request.page, cursor) }
                if (requestGeneration != generation) {
                    return
                }
                // A DeadlineFailure ends the load without a message; the finally block still
                // clears the spinner.
                when (outcome) {
                    is Ok -> {
                        applyResult(request, outcome.page)
                        return
                    }
                    is DeadlineFailure -> return
                    is Failed -> {
                        if (outcome.error is IdentityChangedException) {
                            advanceGeneration(requestGeneration)
                            return
                        }
                        attempt += 1
                        // A fresh load gives up after its first failure, and an append after its
                        // second. Either way the retry message is then shown.
                        if (attempt >= (if (request.append) {
                                2
                            } else {
                                1
                            })) {
                            showSlowMessage()
                            return
                        }
                    }
                }
            }
        } finally {
            // Never leave the spinner on for the current generation.
            if (requestGeneration == generation && state.value.loading) {
                state.value = state.value.copy(loading = false)
            }
        }
    }

    /**
     * Stamps the request with the current generation. While a job is still running, the call only
     * replaces pendingRequest, so of several calls made meanwhile only the last is kept.
     */
    fun requestLoad(page: Int, append: Boolean) {
        synchronized(lock) {
            val request = PendingRequest(page, generation, append)
            val current: Job? = job
            if (current == null || current.isCompleted) {
                launchLoad(request)
                return
            }
            pendingRequest = request
        }
    }

    internal fun showSlowMessage() {
        state.value = state.value.copy(loading = false, message = "Taking longer than usual. Press OK to try again.", showRetry = true)
    }
}

/** Fetches one page (its number, and the cursor the page before gave); BrowseRowLoader is one. */
typealias PageSource = suspend (Int, String?) -> ViewAllPage

/** The wait before a load is tried again (an append is tried twice). */
private val RETRY_DELAYS = longArrayOf(1_000L)
