/*
 * Submits the taste onboarding picks on the IO dispatcher and updates the taste fields of uiState
 * from the outcome, clearing the primer and calling cancelLoading only on success.
 */
package com.syteto.tv.ui.home

import com.syteto.tv.data.SubmitTasteOnboarding
import com.syteto.tv.data.TasteTitle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeViewModel.saveTitlePicksJob(
    clicked: List<TasteTitle>,
    genreIds: List<Int>,
) {
    // runCatching turns a thrown exception into the same error message and cleared submitting flag
    // as a false result.
    runCatching {
        withContext(Dispatchers.IO) {
            SubmitTasteOnboarding(clicked, genreIds, playbackStore)()
        }
    }.onSuccess { ok ->
        if (ok) {
            uiState.value = uiState.value.copy(
                tastePrimer = null,
                tasteSubmitting = false,
                tasteError = null,
            )
            cancelLoading()
        } else {
            uiState.value = uiState.value.copy(
                tasteSubmitting = false,
                tasteError = "LUMA couldn't save those picks yet",
            )
        }
    }.onFailure {
        // This failure path keeps tastePrimer, so the picks screen stays available for another
        // attempt.
        uiState.value = uiState.value.copy(
            tasteSubmitting = false,
            tasteError = "LUMA couldn't save those picks yet",
        )
    }
}
