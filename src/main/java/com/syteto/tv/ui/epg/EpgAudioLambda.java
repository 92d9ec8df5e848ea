package com.syteto.tv.ui.epg;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Captures flag, onClick and enabled for EpgAudioControl. changed must be a Number or the cast
 * throws. b_2.D(1) is always passed.
 */
public final class EpgAudioLambda implements Function2 {
   public final boolean flag;
   public final Function0 onClick;
   public final boolean enabled;

   public EpgAudioLambda(boolean flag, Function0 onClick, boolean enabled, int gId) {
      this.flag = flag;
      this.onClick = onClick;
      this.enabled = enabled;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer currentComposer = (Composer)composer;
      ((Number)changed).intValue();
      int changedFlags = b_2.D(1);
      ChangePlan.EpgAudioControl(this.flag, this.onClick, this.enabled, currentComposer, changedFlags);
      return Unit.INSTANCE;
   }
}
