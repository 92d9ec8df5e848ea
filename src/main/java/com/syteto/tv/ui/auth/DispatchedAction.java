/*
 * Wraps one action and runs it according to switch_field. Most cases run it and return Unit. Case
 * 2 returns the action's Boolean result, or false when there is no action. Cases 11 to 19 pass the
 * action to PlayerScreenKt helpers and return their result.
 */
package com.syteto.tv.ui.auth;

import com.syteto.tv.ui.player.PlayerScreenKt;

public final class DispatchedAction implements G3.a_2 {
  public final int switch_field;
  public final G3.a_2 action;

  /**
   * i selects the case in invoke; values outside 0 to 27 fall to the default branch.
   */
  public DispatchedAction(G3.a_2 function0, int i) {
    super();
    this.switch_field = i;
    this.action = function0;
  }

  @Override
  public final Object invoke() {
    v3.w_2 unit;
    Object booleanObj;
    unit = v3.w_2.a;
    switch (this.switch_field) {
      case 0:
        this.action.invoke();
        return unit;
      case 1:
        this.action.invoke();
        return unit;
      case 2:
        // Case 2 alone checks for null; the direct-invoke cases throw NullPointerException on a
        // null action.
        if (this.action != null) {
          // The action's result must be a Boolean, or the cast throws ClassCastException.
          booleanObj = ((Boolean) this.action.invoke()).booleanValue();
          return booleanObj;
        }
        return false;
      case 3:
        this.action.invoke();
        return unit;
      case 4:
        this.action.invoke();
        return unit;
      case 5:
        this.action.invoke();
        return unit;
      case 6:
        this.action.invoke();
        return unit;
      case 7:
        this.action.invoke();
        return unit;
      case 8:
        this.action.invoke();
        return unit;
      case 9:
        this.action.invoke();
        return unit;
      case 10:
        this.action.invoke();
        return unit;
      case 11:
        // From here to case 19 the return value is whatever the helper gives, not Unit.
        booleanObj = PlayerScreenKt.onRatingDismiss(this.action);
        return booleanObj;
      case 12:
        booleanObj = PlayerScreenKt.onScrubBarRelease(this.action);
        return booleanObj;
      case 13:
        booleanObj = PlayerScreenKt.dismissOverlay(this.action);
        return booleanObj;
      case 14:
        booleanObj = PlayerScreenKt.camOnlyCard(this.action);
        return booleanObj;
      case 15:
        booleanObj = PlayerScreenKt.runCallback(this.action);
        return booleanObj;
      case 16:
        booleanObj = PlayerScreenKt.showNoSourceState(this.action);
        return booleanObj;
      case 17:
        booleanObj = PlayerScreenKt.noSourceState(this.action);
        return booleanObj;
      case 18:
        booleanObj = PlayerScreenKt.noSourceStateAction(this.action);
        return booleanObj;
      case 19:
        booleanObj = PlayerScreenKt.onResolvingRetry(this.action);
        return booleanObj;
      case 20:
        this.action.invoke();
        return unit;
      case 21:
        this.action.invoke();
        return unit;
      case 22:
        this.action.invoke();
        return unit;
      case 23:
        this.action.invoke();
        return unit;
      case 24:
        this.action.invoke();
        return unit;
      case 25:
        this.action.invoke();
        return unit;
      case 26:
        this.action.invoke();
        return unit;
      case 27:
        this.action.invoke();
        return unit;
      // Any number above 27, or a negative one, just runs the action.
      default:
        this.action.invoke();
        return unit;
    }
  }
}
