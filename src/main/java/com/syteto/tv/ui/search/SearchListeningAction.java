/*
 * Moves the search screen to the Listening state only when SearchViewModel.isCurrentRequest
 * accepts the request id and session captured at construction. Otherwise invoking it changes
 * nothing and just returns Unit.
 */
package com.syteto.tv.ui.search;

import com.syteto.tv.data.Session;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SearchListeningAction implements Function0 {
    public final long requestId;
    public final SearchViewModel viewModel;
    public final Session session;

    public SearchListeningAction(SearchViewModel searchViewModel, long requestId, Session session) {
        this.requestId = requestId;
        this.viewModel = searchViewModel;
        this.session = session;
    }

    @Override
    public final Object invoke() {
        SearchViewModel searchViewModel = this.viewModel;
        long requestId = this.requestId;
        Session session = this.session;
        if (SearchViewModel.isCurrentRequest(searchViewModel, requestId, session)) {
            kotlinx.coroutines.flow.u0_2 uiState = searchViewModel.uiState;
            // Under Kotlin's copy$default convention, mask 14 (binary 1110) leaves only bit 0
            // clear, so only the first property takes Listening.
            uiState.j(null, SearchScreenState.copy$default((SearchScreenState) uiState.getValue(), SearchUiState2.Listening, null, null, 14));
        }
        return Unit.INSTANCE;
    }
}
