package com.syteto.tv.ui.epg;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;

import G3.Function0;
import G3.Function2;
import v3.Unit;

/**
 * Calls ChangePlan.EpgNavBar again with the stored focused, enabled, onClick and visible values.
 * invoke ignores the changed number and passes b_2.D(flags | 1) as the last argument.
 */
public final class EpgNavBarLambda implements Function2 {
   public final boolean focused;
   public final boolean enabled;
   public final Function0 onClick;
   public final boolean visible;
   public final int flags;

   public EpgNavBarLambda(boolean focused, boolean enabled, Function0 onClick, boolean visible, int flags) {
      this.focused = focused;
      this.enabled = enabled;
      this.onClick = onClick;
      this.visible = visible;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      n_2 currentComposer = (n_2)composer;
      ((Number)changed).intValue();
      // Three booleans surround onClick here, so the order focused, enabled, onClick, visible must
      // match EpgNavBar.
      int changedFlags = b_2.D(this.flags | 1);
      ChangePlan.EpgNavBar(this.focused, this.enabled, this.onClick, this.visible, currentComposer, changedFlags);
      return Unit.INSTANCE;
   }
}
