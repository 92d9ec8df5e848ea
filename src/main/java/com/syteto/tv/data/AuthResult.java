package com.syteto.tv.data;

public enum AuthResult {
  Granted,
  DeniedOrStale,
  AuthExpired,
  Failed,
  TimedOut;

  /**
   * Entries follow declaration order, so reordering the constants changes ordinals and entry
   * positions.
   */
  private static final A3.a_2 entries = V1.a_2.o(values());

  public static A3.a_2 getEntries() {
    return entries;
  }
}
