package com.syteto.tv.ui.epg;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.syteto.tv.data.GuideChannel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import guide.EpgComposablesKt;
import kotlin.Unit;

/**
 * Holds one ChannelHeader call'Modifier arguments so the call can run again with the same channel, time
 * window, callbacks and focus state.
 */
public final class EpgHeaderLambda implements Function2 {
   public final GuideChannel channel;
   public final long startMillis;
   public final long endMillis;
   public final long nowMillis;
   public final Function1 onClick;
   public final Function0 onTap;
   public final Modifier modifier;
   public final boolean focused;

   public EpgHeaderLambda(GuideChannel channel, long startMillis, long endMillis, long nowMillis, Function1 onClick, Function0 onTap, Modifier modifier, boolean focused, int flags) {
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
      Composer currentComposer = (Composer)composer;
      ((Number)changed).intValue();
      int parameters = b_2.D(24577);
      EpgComposablesKt.ChannelHeader(channel, startMillis, endMillis, nowMillis, onClick, onTap, modifier, focused, currentComposer, parameters);
      return Unit.INSTANCE;
   }
}
