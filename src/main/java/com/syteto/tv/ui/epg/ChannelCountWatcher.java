package com.syteto.tv.ui.epg;

import com.syteto.tv.ui.livetv.CatalogueState;
import com.syteto.tv.ui.livetv.LiveTvViewModel2;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Flow collector that receives an index and asks LiveTvViewModel2 to load more channels when that
 * index is near the end of the list. It acts only when enabled is true and hasMore is false. On
 * each emission it reads the view model's current CatalogueState.
 */
public final class ChannelCountWatcher implements FlowCollector {
   public final boolean enabled;
   public final boolean hasMore;
   public final LiveTvViewModel2 viewModel;

   public ChannelCountWatcher(boolean enabled, boolean hasMore, LiveTvViewModel2 viewModel) {
      this.enabled = enabled;
      this.hasMore = hasMore;
      this.viewModel = viewModel;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      int index = ((Number)value).intValue();
      if (this.enabled && !this.hasMore) {
         LiveTvViewModel2 viewModel = this.viewModel;
         CatalogueState state = (CatalogueState) viewModel.getState().getValue();
         // No load is requested while the state reports failure.
         if (!state.getFailed()) {
            // Load more once the focused index comes within 60 items of the end.
            int size = state.getChannels().size();
            // An empty list always triggers a load. With 100 channels, indexes 40 and above
            // trigger one.
            if (size == 0) {
               viewModel.loadMore();
            } else if (index >= size - 60) {
               viewModel.loadMore();
            }
         }
      }

      return Unit.INSTANCE;
   }
}
