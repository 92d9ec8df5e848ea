/*
 * Error for a rejected adult profile PIN; the integer argument goes to HttpStatusException with a
 * fixed message.
 */
package com.syteto.tv.data;

public final class AdultPinRejectedException extends HttpStatusException {
  public static final int $stable = 0;

  public AdultPinRejectedException(int i) {
    super(i, "Adult profile PIN was rejected");
  }
}
