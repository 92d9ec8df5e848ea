/*
 * Holds five values built once at class load. Each is an h made from a fixed integer, false, and
 * one link content from AuthLinkContent.Companion: forgot password, create account, QR sign-in,
 * and two back-to-sign-in variants.
 */
package com.syteto.tv.ui.auth;

import androidx.compose.runtime.internal.h;

public abstract class AuthComposables {
  public static final h lambda1;
  public static final h lambda2;
  public static final h lambda3;
  public static final h lambda4;
  public static final h lambda5;

  static {
    AuthLinkContent authLinkContent = AuthLinkContent.Companion.getForgotPasswordLink();
    lambda1 = new h(2105471986, false, authLinkContent);
    AuthLinkContent authLinkContent2 = AuthLinkContent.Companion.getCreateAccountLink();
    lambda2 = new h(1263573935, false, authLinkContent2);
    AuthLinkContent authLinkContent3 = AuthLinkContent.Companion.getQrSignInLink();
    lambda3 = new h(198606704, false, authLinkContent3);
    AuthLinkContent authLinkContent4 = AuthLinkContent.Companion.getBackToSignInLink();
    // lambda4 and lambda5 wrap the two back-to-sign-in variants and differ only in their integer
    // and content.
    lambda4 = new h(-643406164, false, authLinkContent4);
    AuthLinkContent authLinkContent5 = AuthLinkContent.Companion.getBackToSignInLinkAlt();
    lambda5 = new h(-697120944, false, authLinkContent5);
  }
}
