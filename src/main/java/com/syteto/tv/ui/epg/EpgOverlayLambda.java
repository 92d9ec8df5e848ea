package com.syteto.tv.ui.epg;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;

import com.syteto.tv.ui.player.YouTubeHandoffKt;

import G3.Function2;
import guide.EpgComposablesKt;
import v3.Unit;

import java.util.Map;

/**
 * One class serving two calls, chosen by kind. Kind 0 calls EpgComposablesKt.EpgProgramStrip with
 * data as a GuideFocus and extra as a Map. Any other kind calls YouTubeHandoffKt.MessageScreen
 * with both as Strings. timestamp is passed unchanged to either call.
 */
public final class EpgOverlayLambda implements Function2 {
   public final Object data;
   public final Object extra;
   public final long timestamp;
   public final int kind;

   /**
    * kind must agree with the types of data and extra. A non-null value of the wrong type makes
    * the cast in invoke throw ClassCastException.
    */
   public EpgOverlayLambda(Object data, Object extra, long timestamp, int side_num, int kind) {
      this.kind = kind;
      this.data = data;
      this.extra = extra;
      this.timestamp = timestamp;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch (this.kind) {
         case 0: {
            n_2 currentComposer = (n_2)composer;
            ((Number)changed).intValue();
            // The two branches use different fixed constants, 1 and 55, instead of a stored flags
            // value.
            int changedFlags = b_2.D(1);
            EpgComposablesKt.EpgProgramStrip((GuideFocus)this.data, (Map)this.extra, this.timestamp, currentComposer, changedFlags);
            return Unit.INSTANCE;
         }
         default: {
            n_2 currentComposer = (n_2)composer;
            ((Number)changed).intValue();
            int changedFlags = b_2.D(55);
            YouTubeHandoffKt.MessageScreen((String)this.data, (String)this.extra, this.timestamp, currentComposer, changedFlags);
            return Unit.INSTANCE;
         }
      }
   }
}
