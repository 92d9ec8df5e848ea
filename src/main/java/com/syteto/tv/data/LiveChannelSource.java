/*
 * Holds the online state, a refresh flag and a volatile cached playback candidate. Each call to
 * j() builds a new ResolvingDataSource bound to this instance.
 */
package com.syteto.tv.data;

import com.syteto.tv.ui.online.OnlineLambdaRouter;

public final class LiveChannelSource implements F0.g_2 {
   public final boolean refreshEnabled;
   public final OnlineLambdaRouter onlineState;
   public volatile DirectPlaybackCandidate sourceCache;

   public LiveChannelSource(OnlineLambdaRouter onlineState, boolean refreshEnabled) {
      this.onlineState = onlineState;
      this.refreshEnabled = refreshEnabled;
   }

   @Override
   public final F0.h j() {
      return new ResolvingDataSource(this);
   }
}
