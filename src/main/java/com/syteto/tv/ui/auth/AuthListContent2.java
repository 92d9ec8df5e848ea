package com.syteto.tv.ui.auth;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.theme.AppColors;
import app.util.AppUtils;
import com.syteto.tv.ui.discover.DiscoverScreenKt;

public final class AuthListContent2 implements kotlin.jvm.functions.Function2 {
  public final int switch_field;
  public final Object content;
  public final boolean enabled;
  public final Object target;
  public final kotlin.jvm.functions.Function0 onClick;
  public final Object style;
  public final Object extra;
  public final int changed;

  /**
   * Case 0: content is the label string, target a focus requester, style the colours and extra the
   * modifier.
   */
  public AuthListContent2(String content, boolean enabled, androidx.compose.ui.focus.FocusRequester target, kotlin.jvm.functions.Function0 onClick, AppColors style, Modifier extra, int changed) {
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
   * Case 1: content, target and style are lists, passed in that order to DiscoverContent.
   */
  public AuthListContent2(java.util.List content, java.util.List target, java.util.List style, boolean enabled, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function1 extra, int changed) {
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
        composer = (Composer) composer;
        ((Integer) changed).getClass();

        // Bit 0 is always set on the stored mask; the changed argument of invoke is only
        // cast-checked.
        changed0 = b_2.D(this.changed | 1);

        AppUtils.AuthButton((String) this.content, this.enabled, (androidx.compose.ui.focus.FocusRequester) this.target, this.onClick, (AppColors) this.style, (Modifier) this.extra, (Composer) composer, changed0);
        break;
      default:
        composer = (Composer) composer;
        ((Integer) changed).intValue();

        // Same forced bit 0 as case 0, so both branches ignore the caller'Modifier changed value.
        changed0 = b_2.D(this.changed | 1);

        DiscoverScreenKt.DiscoverContent((java.util.List) this.content, (java.util.List) this.target, (java.util.List) this.style, this.enabled, this.onClick, (kotlin.jvm.functions.Function1) this.extra, (Composer) composer, changed0);
        break;
    }
    return kotlin.Unit.INSTANCE;
  }
}
