package com.syteto.tv.ui.browse

import com.syteto.tv.data.HomeResponse
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import kotlin.random.Random
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The paging state machine behind the browse grid:
 *
 *   - The whole run is bounded by a 25s budget counted from the start: the
 *     first response, every retry sleep and every refetch.
 *   - A warming response without items is neither an error nor an empty state:
 *     it is retried with backoff, then ends in [BrowseStillWarmingState].
 *   - A fetch that throws ends in [FailedState]; a fetch that returns
 *     null ends in [FailedState] with a [TimeoutException].
 *
 * @param initial        the response the run starts from
 * @param afterWarming   when true, a warming response is not retried
 * @param fetch          one fetch, bounded by the remaining budget
 * @param onRetry        fired once ahead of every retry sleep
 * @param onPage         fired once per fetch with its result, or null when it failed
 * @param random         jitter source (double in [0,1) drives +/-20%)
 * @param pause          sleeps between retries
 * @param clock          ms clock used for the budget
 */
object PageLoader {
  suspend fun loadPages(
    initial: HomeResponse,
    afterWarming: Boolean,
    fetch: suspend () -> HomeResponse?,
    onRetry: (Int) -> Unit,
    onPage: (page: Int, source: HomeResponse?) -> Unit,
    random: Random,
    pause: suspend (Long) -> Unit,
    clock: () -> Long,
  ): BrowseState {
    // The budget is fixed here, so retry sleeps and fetches all draw from the same 25s.
    val startMs = clock()
    val deadlineMs = startMs + BUDGET_MS
    var page = 0
    var response = initial
    while (true) {
      if (response.rows.isNotEmpty()) return RowsState(response.rows, page)
      // Only an empty warming response is retried.
      if (!response.warming || afterWarming) {
        return if (response.warming) BrowseStillWarmingState(page, false) else BrowseEmptyState(page)
      }
      val remaining = deadlineMs - clock()
      if (remaining <= 0L) return BrowseStillWarmingState(page, true)
      val elapsed = clock() - startMs
      // The jitter factor lies in [0.8, 1.2), so retry 2 sleeps 3200 to 4799 ms. A positive cap
      // keeps coerceIn's range non-empty.
      val delayMs = if (page < MAX_ATTEMPTS && page < RETRY_DELAYS_MS.size && REFRESH_BUDGET_MS - elapsed > 0L) {
        (RETRY_DELAYS_MS[page] * (1.0 + (random.nextDouble() * 2.0 - 1.0) * JITTER_RATIO)).toLong()
            .coerceIn(1L, REFRESH_BUDGET_MS - elapsed)
      } else null
      // After five retries the run stops with timedOut false, even when budget remains.
      if (delayMs == null) return BrowseStillWarmingState(page, false)
      onRetry(page)
      pause(delayMs)
      val after = deadlineMs - clock()
      // Rechecked after sleeping, since the pause may use up the rest of the budget.
      if (after <= 0L) return BrowseStillWarmingState(page, true)
      // Wrapped so a timeout (null) stays apart from a fetch that returned null.
      val fetched = try {
        withTimeoutOrNull(after) { FetchedPage(fetch()) }
      } catch (e: CancellationException) {
        throw e
      } catch (e: Throwable) {
        onPage(page, null)
        return FailedState(e, page + 1)
      }
      // A timed-out fetch still counts as a page but fires no onPage.
      if (fetched == null) return BrowseStillWarmingState(page + 1, true)
      val src = fetched.source
      onPage(page, src)
      page += 1
      // The page count is already advanced, so the failure reports every fetch made.
      if (src == null) return FailedState(TimeoutException("browse"), page)
      response = src
    }
  }

  // Warming backoff per retry in ms, each with +/-20% jitter, within a 25s budget.
  val RETRY_DELAYS_MS = listOf(1_000L, 2_000L, 4_000L, 8_000L, 8_000L)
  /** Total budget for the run, counted from its start. */
  private const val BUDGET_MS = 25_000L
  private const val MAX_ATTEMPTS = 5
  private const val REFRESH_BUDGET_MS = BUDGET_MS
  private const val JITTER_RATIO = 0.2
}
