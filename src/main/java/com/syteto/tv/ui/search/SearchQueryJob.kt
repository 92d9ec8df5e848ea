/*
 * Runs one assistant query and writes its outcome to the view model's UI state. It sets loading,
 * takes a snapshot of the session's label and token, and requests a turn through
 * HeyMiraRepository. It then checks that the snapshot and generation still match. When
 * SearchSettleResult reports applyAnswer, picks, error, intent and persona line are written.
 * Otherwise loading is cleared only if this query is still the one shown as loading.
 */
package com.syteto.tv.ui.search

import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.HeyMiraRepository
import com.syteto.tv.data.HeyMiraSession
import com.syteto.tv.data.HeyMiraTurn
import com.syteto.tv.data.TurnPick
import com.syteto.tv.data.jwtExpiry
import java.util.concurrent.CancellationException

/**
 * Resolve a query with the assistant. Stale returns are discarded so a newer
 * query/sign-in always wins.
 */
private data class SearchLookupResolution(
    val answer: HeyMiraTurn?,
    val shouldClearBusy: Boolean,
)

@Suppress("UNUSED_VALUE")
internal class SearchQueryJob(private val viewModel: SearchViewModel2, private val query: String, private val generation: Long) {
    suspend fun invoke() {
        viewModel.uiState.value = viewModel.uiState.value.copy(
            queryText = query,
            error = null,
            intent = null,
            loading = true,
            selectedPick = null,
        )
        val session = AuthSession
        val accountLabel = session.accountLabel
        val token = session.accessToken
        val cachedSub = session.accountLabelCache?.takeIf { it.first == session.accountLabel }?.second
        val nowSec = System.currentTimeMillis() / 1000L
        // The cached value counts only when its first element equals the current account label. It
        // is dropped when jwtExpiry gives an expiry at or before now (for example, exp 1000 with
        // now 1000) and kept when jwtExpiry gives null.
        val cachedAccountId = cachedSub?.takeIf { jwt ->
            val exp = jwtExpiry(jwt)
            exp == null || nowSec < exp
        }
        val answer = try {
            HeyMiraRepository(viewModel.resultsLock).requestTurn(
                query,
                HeyMiraSession(
                    accessToken = token.orEmpty(),
                    accountLabel = accountLabel.orEmpty(),
                    premium = session.premium,
                    refWidth = 1080,
                    language = viewModel.language,
                    accountId = cachedAccountId,
                ),
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown. Any other failure becomes a null answer and so shows the
            // error text.
            throw e
        } catch (e: Throwable) {
            null
        }
        // This is true only if generation still equals searchSequence, the trimmed shown query
        // equals query, and label and token are unchanged. A newer query or a sign-in during the
        // request therefore makes it false.
        val responseCurrent = SearchSettleResult(generation == viewModel.searchSequence && query == viewModel.uiState.value.queryText.trim() && accountLabel == session.accountLabel && token == session.accessToken)
        val clearBusy = SearchLookupResolution(
            answer,
            viewModel.uiState.value.loading &&
                viewModel.uiState.value.queryText.trim() == query
        )
        if (responseCurrent.applyAnswer) {
            viewModel.uiState.value = viewModel.uiState.value.copy(
                loading = false,
                listening = false,
                focusPitch = clearBusy.answer?.picks?.map(TurnPick::toMediaItem).orEmpty(),
                error = if (clearBusy.answer == null) "Lumo couldn't check that. Try again." else null,
                intent = clearBusy.answer,
                personaLine = clearBusy.answer?.personaLine,
            )
        } else if (clearBusy.shouldClearBusy) {
            viewModel.uiState.value = viewModel.uiState.value.copy(loading = false, listening = false)
        }
    }
}
