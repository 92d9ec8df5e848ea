/*
 * Composable callback with two forms, chosen by constructor. Form 0 draws AppUtils.AuthButton from
 * a label, enabled flag, focus target, click, colors and modifier. Form 1 draws
 * DiscoverScreenKt.DiscoverContent from three lists, a flag, a click and a G3.c_2 callback. The
 * same Object fields hold different types in each form, and invoke casts them back by
 * switch_field.
 */
package com.syteto.tv.ui.auth;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.s;
import app.theme.AppColors;
import app.util.AppUtils;
import com.syteto.tv.ui.discover.DiscoverScreenKt;

public final class AuthListContent2 implements G3.e_2 {
  public final int switch_field;
  /**
   * A String in form 0 and a List in form 1; target, style and extra likewise change type with the
   * form.
   */
  public final Object content;
  public final boolean enabled;
  public final Object target;
  public final G3.a_2 onClick;
  public final Object style;
  public final Object extra;
  /**
   * Caller's changed mask; invoke ORs in 1 before passing it on, so 6 becomes 7 and 7 stays 7.
   */
  public final int changed;

  /**
   * Form 0: every cast in case 0 depends on these argument types.
   */
  public AuthListContent2(String content, boolean enabled, androidx.compose.ui.focus.C_2 target, G3.a_2 onClick, AppColors style, s extra, int changed) {
    this.switch_field = 0;
    this.content = content;
    this.enabled = enabled;
    this.target = target;
    this.onClick = onClick;
    this.style = style;
    this.extra = extra;
    this.changed = changed;
  }

  /**
   * Form 1: content, target and style are lists, and extra is a G3.c_2.
   */
  public AuthListContent2(java.util.List content, java.util.List target, java.util.List style, boolean enabled, G3.a_2 onClick, G3.c_2 extra, int changed) {
    this.switch_field = 1;
    this.content = content;
    this.target = target;
    this.style = style;
    this.enabled = enabled;
    this.onClick = onClick;
    this.extra = extra;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    int changed0;

    switch (this.switch_field) {
      case 0:
        composer = (n_2) composer;
        ((Integer) changed).getClass();

        changed0 = b_2.D(this.changed | 1);

        AppUtils.AuthButton((String) this.content, this.enabled, (androidx.compose.ui.focus.C_2) this.target, this.onClick, (AppColors) this.style, (s) this.extra, (n_2) composer, changed0);
        break;
      default:
        composer = (n_2) composer;
        ((Integer) changed).intValue();

        changed0 = b_2.D(this.changed | 1);

        DiscoverScreenKt.DiscoverContent((java.util.List) this.content, (java.util.List) this.target, (java.util.List) this.style, this.enabled, this.onClick, (G3.c_2) this.extra, (n_2) composer, changed0);
        break;
    }
    return v3.w_2.a;
  }
}
