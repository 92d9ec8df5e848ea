package com.syteto.tv.ui.epg;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;

import G3.Function0;
import G3.Function2;
import v3.Unit;

/**
 * Stores the flag, onClick and enabled values so that ChangePlan.EpgAudioControl can be called
 * later through invoke.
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
      n_2 currentComposer = (n_2)composer;
      ((Number)changed).intValue();
      // The changed argument is unboxed but not used, so the last argument is always b_2.D(1).
      int changedFlags = b_2.D(1);
      ChangePlan.EpgAudioControl(this.flag, this.onClick, this.enabled, currentComposer, changedFlags);
      return Unit.INSTANCE;
   }
}
