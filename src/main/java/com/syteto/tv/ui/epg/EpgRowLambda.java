package com.syteto.tv.ui.epg;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;

import G3.Function2;
import guide.EpgComposablesKt;
import v3.Unit;

/**
 * Calls EpgComposablesKt.TimeRangeBar again with the stored start and end times, passing b_2.D(1)
 * as the last argument.
 */
public final class EpgRowLambda implements Function2 {
   public final long startTime;
   public final long endTime;

   public EpgRowLambda(int side_num, long startTime, long endTime) {
      this.startTime = startTime;
      this.endTime = endTime;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      n_2 currentComposer = (n_2)composer;
      ((Number)changed).intValue();
      // The changed argument is unboxed above but has no effect on this call.
      EpgComposablesKt.TimeRangeBar(this.startTime, this.endTime, currentComposer, b_2.D(1));
      return Unit.INSTANCE;
   }
}
