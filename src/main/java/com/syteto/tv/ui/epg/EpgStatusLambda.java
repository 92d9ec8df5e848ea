package com.syteto.tv.ui.epg;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;

import com.syteto.tv.ui.livetv.LiveTvComposables;
import com.syteto.tv.ui.livetv.LiveTvEmptyState;

import G3.Function0;
import G3.Function2;
import v3.Unit;

/**
 * Wraps one of two calls with the same argument list, chosen by mode. Mode 0 calls
 * ChangePlan.EpgStatus, and any other mode calls LiveTvComposables.ErrorMessage. Both receive
 * channelState, loading, empty, onRetry and b_2.D(flags | 1).
 */
public final class EpgStatusLambda implements Function2 {
   public final int mode;
   public final LiveTvEmptyState channelState;
   public final boolean loading;
   public final boolean empty;
   public final Function0 onRetry;
   public final int flags;

   /**
    * mode comes last, after flags. Both are ints, so swapping them compiles but picks the wrong
    * branch or the wrong flags.
    */
   public EpgStatusLambda(LiveTvEmptyState channelState, boolean loading, boolean empty, Function0 onRetry, int flags, int mode) {
      this.mode = mode;
      this.channelState = channelState;
      this.loading = loading;
      this.empty = empty;
      this.onRetry = onRetry;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch (mode) {
         case 0: {
            n_2 currentComposer = (n_2)composer;
            ((Number)changed).intValue();
            // OR-ing with 1 keeps bit 0 set; for example, flags 4 becomes 5.
            int changedFlags = b_2.D(this.flags | 1);
            ChangePlan.EpgStatus(this.channelState, this.loading, this.empty, this.onRetry, currentComposer, changedFlags);
            break;
         }
         default: {
            n_2 currentComposer = (n_2)composer;
            ((Number)changed).intValue();
            int changedFlags = b_2.D(this.flags | 1);
            LiveTvComposables.ErrorMessage(this.channelState, this.loading, this.empty, this.onRetry, currentComposer, changedFlags);
         }
      }
      return Unit.INSTANCE;
   }
}
