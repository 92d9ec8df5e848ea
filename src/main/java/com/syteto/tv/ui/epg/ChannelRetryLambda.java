package com.syteto.tv.ui.epg;

import com.syteto.tv.ui.livetv.LiveTvViewModel2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Zero-argument callback that calls loadMore on the held LiveTvViewModel2 and returns Unit. Mode
 * picks a branch, but both branches make the same call.
 */
public final class ChannelRetryLambda implements Function0 {
   public final int mode;
   public final LiveTvViewModel2 refresher;

   public ChannelRetryLambda(LiveTvViewModel2 refresher, int mode) {
      this.mode = mode;
      this.refresher = refresher;
   }

   @Override
   public final Object invoke() {
      switch (mode) {
         case 0:
            this.refresher.loadMore();
            break;
         default:
            this.refresher.loadMore();
      }
      return Unit.INSTANCE;
   }
}
