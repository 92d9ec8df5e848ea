package com.syteto.tv.ui.epg;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;

import com.syteto.tv.data.EpgReminderStore;
import com.syteto.tv.data.FavoritesStore;
import com.syteto.tv.ui.livetv.LiveTvEmptyState;

import G3.Function0;
import G3.Function2;
import G3.c_2;
import app.theme.ContentKind;
import v3.Unit;

import java.util.List;
import java.util.Map;

/**
 * Makes the ChangePlan.EpgGrid call again with seventeen stored values. These are the channel list
 * and map, the time window, the loading and refreshing flags, the empty state, the callbacks,
 * ContentKind, and the favorites and reminder stores. It keeps no flags field, and invoke always
 * passes b_2.D(1) as the last argument.
 */
public final class EpgGridLambda implements Function2 {
   public final List channels;
   public final Map epgByChannel;
   public final long start;
   public final long end;
   public final boolean loading;
   public final LiveTvEmptyState channelState;
   public final Function0 onRetry;
   public final c_2 onItem;
   public final Function0 onBack;
   public final Function0 onPlay;
   public final ContentKind scope;
   public final Function0 onScrollEnd;
   public final c_2 onSelect;
   public final Function0 onRefresh;
   public final FavoritesStore channelData;
   public final EpgReminderStore epgData;
   /**
    * Separate from loading. loading is passed fifth and isRefreshing seventeenth.
    */
   public final boolean isRefreshing;

   public EpgGridLambda(List channels, Map epgByChannel, long start, long end, boolean loading, LiveTvEmptyState channelState, Function0 onRetry, c_2 onItem, Function0 onBack, Function0 onPlay, ContentKind scope, Function0 onScrollEnd, c_2 onSelect, Function0 onRefresh, FavoritesStore channelData, EpgReminderStore epgData, boolean isRefreshing, int gId) {
      this.channels = channels;
      this.epgByChannel = epgByChannel;
      this.start = start;
      this.end = end;
      this.loading = loading;
      this.channelState = channelState;
      this.onRetry = onRetry;
      this.onItem = onItem;
      this.onBack = onBack;
      this.onPlay = onPlay;
      this.scope = scope;
      this.onScrollEnd = onScrollEnd;
      this.onSelect = onSelect;
      this.onRefresh = onRefresh;
      this.channelData = channelData;
      this.epgData = epgData;
      this.isRefreshing = isRefreshing;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      n_2 currentComposer = (n_2)composer;
      ((Number)changed).intValue();
      // Seven stored callbacks are typed only as Function0 or c_2, so swapping two of the same
      // type compiles silently. Keep this call's order aligned with the constructor.
      ChangePlan.EpgGrid(this.channels, this.epgByChannel, this.start, this.end, this.loading, this.channelState, this.onRetry, this.onItem, this.onBack, this.onPlay, this.scope, this.onScrollEnd, this.onSelect, this.onRefresh, this.channelData, this.epgData, this.isRefreshing, currentComposer, b_2.D(1));
      return Unit.INSTANCE;
   }
}
