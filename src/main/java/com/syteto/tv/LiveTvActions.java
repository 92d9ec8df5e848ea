package com.syteto.tv;

import com.syteto.tv.ui.livetv.LiveTvViewModel3;
import com.syteto.tv.ui.livetv.LiveUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/**
 * Deferred Live TV action chosen by kind. Kinds 0 and 1 both retry, and any kind above 4 takes the
 * submit path.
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
                this.viewModel.retry();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.retry();
                return Unit.INSTANCE;
            case 2: {
                LiveTvViewModel3 liveTvViewModel3 = this.viewModel;
                kotlinx.coroutines.flow.u0_2 uiState = liveTvViewModel3.uiState;
                String query = ((LiveUiState) uiState.getValue()).query;
                // Signal an unknown entry unless the state is still busy
                if (!liveTvViewModel3.knownQueries.contains(query) && !((LiveUiState) uiState.getValue()).busy) {
                    liveTvViewModel3.rejection.signal();
                }
                return Unit.INSTANCE;
            }
            case 3:
                this.viewModel.clearFilter();
                return Unit.INSTANCE;
            case 4:
                this.viewModel.clearQuery();
                return Unit.INSTANCE;
            default: {
                LiveTvViewModel3 liveTvViewModel3 = this.viewModel;
                String query = ((LiveUiState) liveTvViewModel3.uiState.getValue()).query;
                // A blank query clears, an unknown query signals rejection, and only a query in
                // knownQueries is submitted. For example, "  " clears rather than being rejected.
                if (StringsKt.isBlank(query)) {
                    liveTvViewModel3.clearQuery();
                } else if (!liveTvViewModel3.knownQueries.contains(query)) {
                    liveTvViewModel3.rejection.signal();
                } else {
                    LiveTvViewModel3.submitQuery(liveTvViewModel3, query);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
