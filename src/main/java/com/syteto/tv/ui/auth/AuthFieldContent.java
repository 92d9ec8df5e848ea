/*
 * Deferred composable call that draws an auth button through app.misc.AppUtils.authButton. It uses
 * the label, selected flag, the two colors, focus requester, click action and modifier that were
 * captured when it was built.
 */
package com.syteto.tv.ui.auth;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.s;
import app.misc.AppUtils;

public final class AuthFieldContent implements G3.e_2 {
  public final String label;
  public final boolean selected;
  public final long containerColor;
  public final long contentColor;
  public final androidx.compose.ui.focus.C_2 focusRequester;
  public final G3.a_2 onClick;
  public final s modifier;

  public AuthFieldContent(String label, boolean selected, long containerColor, long contentColor, androidx.compose.ui.focus.C_2 focusRequester, G3.a_2 onClick, s modifier, int flags) {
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

    composer = (n_2) composer;
    ((Integer) changed).getClass();

    // The mask passed on is built from the constant 28087 and ignores both changed and the
    // constructor's flags.
    changed0 = b_2.D(28087);

    AppUtils.authButton(this.label, this.selected, this.containerColor, this.contentColor, this.focusRequester, this.onClick, this.modifier, (n_2) composer, changed0);
    return v3.w_2.a;
  }
}
