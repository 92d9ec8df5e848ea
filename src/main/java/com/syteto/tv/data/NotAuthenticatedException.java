/*
 * IOException raised when an auth token is needed but only a real token will do.
 */
package com.syteto.tv.data;

import java.io.IOException;

public final class NotAuthenticatedException extends IOException {
  public static final int $stable = 0;

  public NotAuthenticatedException() {
    super("Not authenticated - authToken() requires a real token");
  }
}
