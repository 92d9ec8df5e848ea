package com.syteto.tv;

import com.syteto.tv.ui.livetv.LiveTvViewModel3;
import com.syteto.tv.ui.livetv.LiveUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/**
 * Deferred Live TV action chosen by kind. Kinds 0 and 1 both retry the guide window, and any kind above
 * 4 retries the selected category.
 */
public final class LiveTvActions implements Function0 {
    public final int kind;
    public final LiveTvViewModel3 viewModel;

    public LiveTvActions(LiveTvViewModel3 liveTvViewModel3, int kind) {
        this.kind = kind;
        this.viewModel = liveTvViewModel3;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.refreshVisibleChannels();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.refreshVisibleChannels();
                return Unit.INSTANCE;
            case 2: {
                LiveTvViewModel3 liveTvViewModel3 = this.viewModel;
                kotlinx.coroutines.flow.MutableStateFlow uiState = liveTvViewModel3.getUiState();
                String query = ((LiveUiState) uiState.getValue()).getSelectedCategory();
                // The next page of a paged category (not Favorites, Recent or Top), unless its channels are loading
                if (!liveTvViewModel3.getDefaultCategories().contains(query) && !((LiveUiState) uiState.getValue()).isLoadingChannels()) {
                    liveTvViewModel3.getPager().loadMore();
                }
                return Unit.INSTANCE;
            }
            case 3:
                this.viewModel.resetState();
                return Unit.INSTANCE;
            case 4:
                this.viewModel.refresh();
                return Unit.INSTANCE;
            default: {
                LiveTvViewModel3 liveTvViewModel3 = this.viewModel;
                String query = ((LiveUiState) liveTvViewModel3.getUiState().getValue()).getSelectedCategory();
                // No category yet reloads everything, a paged category loads its next page again, and
                // Favorites, Recent or Top reload whole. For example, "  " reloads everything.
                if (StringsKt.isBlank(query)) {
                    liveTvViewModel3.refresh();
                } else if (!liveTvViewModel3.getDefaultCategories().contains(query)) {
                    liveTvViewModel3.getPager().loadMore();
                } else {
                    LiveTvViewModel3.Companion.startSearch(liveTvViewModel3, query);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
