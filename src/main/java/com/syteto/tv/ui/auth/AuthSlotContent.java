/*
 * Deferred composable call that draws AppUtils.DeviceLoginSpinner with a stored color, size and
 * defaults.
 */
package com.syteto.tv.ui.auth;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;
import app.util.AppUtils;

public final class AuthSlotContent implements G3.e_2 {
  public final long color;
  public final int size;
  public final int changed;
  public final int defaults;

  public AuthSlotContent(int size, int changed, int defaults, long color) {
    this.color = color;
    this.size = size;
    this.changed = changed;
    this.defaults = defaults;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    int changed0;

    composer = (n_2) composer;
    ((Integer) changed).getClass();

    // ORs 1 into the stored mask, so changed 0 is passed as 1 and changed 4 as 5.
    changed0 = b_2.D(this.changed | 1);

    AppUtils.DeviceLoginSpinner(this.color, this.size, (n_2) composer, changed0, this.defaults);
    return v3.w_2.a;
  }
}
