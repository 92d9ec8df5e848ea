package com.syteto.tv.ui.epg;

import androidx.compose.runtime.o0;
import androidx.compose.runtime.v0_2;

import G3.Function0;
import v3.Unit;

/**
 * Updates the window start held in state, in seconds; state must be a v0_2. Mode 0 resets the
 * window start.
 */
public final class NowLineLambda implements Function0 {
   public final int mode;
   public final o0 state;

   public NowLineLambda(o0 state, int mode) {
      this.mode = mode;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      o0 state = this.state;
      float cardHeight;
      long time;
      switch (mode) {
         case 0: {
            cardHeight = EpgLayoutConstants.CARD_HEIGHT_DP;
            // Current time in seconds, rounded down to the half hour.
            time = System.currentTimeMillis() / 1000 / 1800L * (long)1800;
            ((v0_2)state).i(time);
            break;
         }
         default: {
            cardHeight = EpgLayoutConstants.CARD_HEIGHT_DP;
            time = System.currentTimeMillis() / 1000 / 1800L * (long)1800;
            v0_2 windowStart = (v0_2)state;
            // 10800 s is three hours. The stored value comes from R2.a_2.u applied to the window
            // start plus three hours and now plus three hours.
            windowStart.i(R2.a_2.u(windowStart.h() + (long)10800, time + (long)10800));
         }
      }
      return unit;
   }
}
