/*
 * Pairs a callback with a state holder and changes them in an order set by switch_field. Case 0
 * clears the state and then runs the callback. Case 1 runs it and then sets a status text. Case 2
 * defers to PlayerScreenKt.handleNoSourceState. Case 3 sets false and then runs the callback.
 * Other values toggle.
 */
package com.syteto.tv.ui.auth;

import androidx.compose.runtime.p0_2;
import com.syteto.tv.ui.livetv.LiveTvUi;
import com.syteto.tv.ui.player.PlayerScreenKt;

public final class StateSetterAction implements G3.a_2 {
  public final int switch_field;
  public final p0_2 action;
  public final G3.a_2 loading;

  /**
   * The function is stored in loading and the state in action.
   */
  public StateSetterAction(G3.a_2 fn, p0_2 state, int i) {
    this.switch_field = i;
    this.loading = fn;
    this.action = state;
  }

  @Override
  public final Object invoke() {
    v3.w_2 unit;
    unit = v3.w_2.a;
    G3.a_2 function0 = this.loading;
    p0_2 stateDelegate = this.action;
    switch (this.switch_field) {
      case 0:
        stateDelegate.setValue(null);
        function0.invoke();
        return unit;
      case 1:
        function0.invoke();
        Object obj = LiveTvUi.teamColors;
        stateDelegate.setValue("Updating Your channels…");
        return unit;
      case 2:
        // Case 2 returns the helper's result instead of Unit.
        return PlayerScreenKt.handleNoSourceState(function0, stateDelegate);
      case 3:
        stateDelegate.setValue(false);
        function0.invoke();
        return unit;
      default:
        // A true state is reset to false without running the callback; only a false state runs it.
        // Example: the first call with true sets false, and the next call runs the callback.
        if (((Boolean) stateDelegate.getValue()).booleanValue()) {
          stateDelegate.setValue(false);
        } else {
          function0.invoke();
        }
        return unit;
    }
  }
}
