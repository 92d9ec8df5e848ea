package com.syteto.tv.ui.auth;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.misc.AppUtils;

public final class AuthFieldContent implements kotlin.jvm.functions.Function2 {
  public final String label;
  public final boolean selected;
  public final long containerColor;
  public final long contentColor;
  public final androidx.compose.ui.focus.FocusRequester focusRequester;
  public final kotlin.jvm.functions.Function0 onClick;
  public final Modifier modifier;

  public AuthFieldContent(String label, boolean selected, long containerColor, long contentColor, androidx.compose.ui.focus.FocusRequester focusRequester, kotlin.jvm.functions.Function0 onClick, Modifier modifier, int flags) {
    this.label = label;
    this.selected = selected;
    this.containerColor = containerColor;
    this.contentColor = contentColor;
    this.focusRequester = focusRequester;
    this.onClick = onClick;
    this.modifier = modifier;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    int changed0;

    composer = (Composer) composer;
    ((Integer) changed).getClass();

    // The incoming changed value is only cast-checked; authButton always receives the fixed mask
    // from b_2.D(28087).
    changed0 = b_2.D(28087);

    AppUtils.authButton(this.label, this.selected, this.containerColor, this.contentColor, this.focusRequester, this.onClick, this.modifier, (Composer) composer, changed0);
    return kotlin.Unit.INSTANCE;
  }
}
