package com.syteto.tv.ui.epg;

import androidx.compose.runtime.MutableLongState;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Updates the window start held in state, in seconds. Mode 0 resets the
 * window start.
 */
public final class NowLineLambda implements Function0 {
   public final int mode;
   public final MutableLongState state;

   public NowLineLambda(MutableLongState state, int mode) {
      this.mode = mode;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      MutableLongState state = this.state;
      float cardHeight;
      long time;
      switch (mode) {
         case 0: {
            cardHeight = EpgLayoutConstants.CARD_HEIGHT_DP;
            // Current time in seconds, rounded down to the half hour.
            time = System.currentTimeMillis() / 1000 / 1800L * (long)1800;
            state.setLongValue(time);
            break;
         }
         default: {
            cardHeight = EpgLayoutConstants.CARD_HEIGHT_DP;
            time = System.currentTimeMillis() / 1000 / 1800L * (long)1800;
            MutableLongState windowStart = state;
            // 10800 s is three hours. The stored value is the smaller of the window
            // start plus three hours and now plus three hours.
            windowStart.setLongValue(kotlin.ranges.RangesKt.coerceAtMost(windowStart.getLongValue() + (long)10800, time + (long)10800));
         }
      }
      return unit;
   }
}
