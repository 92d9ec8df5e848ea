package com.syteto.tv.ui.epg;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.s;

import com.syteto.tv.data.GuideChannel;

import G3.Function0;
import G3.Function2;
import G3.c_2;
import guide.EpgComposablesKt;
import v3.Unit;

/**
 * Stores the arguments of EpgComposablesKt.ChannelHeader so invoke can call it again: a
 * GuideChannel, three longs, two callbacks, a modifier and a focus flag.
 */
public final class EpgHeaderLambda implements Function2 {
   public final GuideChannel channel;
   /**
    * startMillis, endMillis and nowMillis are all long and are passed in this order, so swapping
    * them compiles but changes what the header shows.
    */
   public final long startMillis;
   public final long endMillis;
   public final long nowMillis;
   public final c_2 onClick;
   public final Function0 onTap;
   public final s modifier;
   public final boolean focused;

   public EpgHeaderLambda(GuideChannel channel, long startMillis, long endMillis, long nowMillis, c_2 onClick, Function0 onTap, s modifier, boolean focused, int flags) {
      this.channel = channel;
      this.startMillis = startMillis;
      this.endMillis = endMillis;
      this.nowMillis = nowMillis;
      this.onClick = onClick;
      this.onTap = onTap;
      this.modifier = modifier;
      this.focused = focused;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      n_2 currentComposer = (n_2)composer;
      ((Number)changed).intValue();
      // Derived from the fixed constant 24577 on every call, not from a stored field.
      int parameters = b_2.D(24577);
      EpgComposablesKt.ChannelHeader(channel, startMillis, endMillis, nowMillis, onClick, onTap, modifier, focused, currentComposer, parameters);
      return Unit.INSTANCE;
   }
}
