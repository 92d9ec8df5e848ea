/*
 * Builds a callback that saves picked titles and genres in the view model scope.
 */
package com.syteto.tv.ui.home

import androidx.lifecycle.viewModelScope
import com.syteto.tv.data.TasteTitle
import kotlinx.coroutines.launch

internal fun SubmitTastePrimerAction(
    viewModel: HomeViewModel,
): (List<TasteTitle>, List<Int>) -> Unit =
    { titles: List<TasteTitle>, genreIds: List<Int> ->
        if (titles.isNotEmpty() || genreIds.isNotEmpty()) {
            val s = viewModel.uiState
            // Setting the flag before launching makes taps during a running submit do nothing;
            // empty picks do nothing either.
            if (!s.value.tasteSubmitting) {
                s.value = s.value.copy(tasteSubmitting = true, tasteError = null)
                viewModel.viewModelScope.launch {
                    viewModel.saveTitlePicksJob(titles, genreIds)
                }
            }
        }
        Unit
    }
