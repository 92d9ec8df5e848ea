/*
 * IOException signalling that choosing a profile cannot proceed without signing in.
 */
package com.syteto.tv.data;

import java.io.IOException;

public final class SignInRequiredException extends IOException {
  public static final int $stable = 0;

  public SignInRequiredException() {
    super("Profile selection requires sign-in");
  }
}
