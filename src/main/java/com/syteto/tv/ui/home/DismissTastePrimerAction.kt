/*
 * Builds a callback that hides the taste primer by clearing it.
 */
package com.syteto.tv.ui.home

internal fun DismissTastePrimerAction(viewModel: HomeViewModel): () -> Unit {
    return {
        val s = viewModel.uiState
        s.value = s.value.copy(tastePrimer = null)
    }
}
