/*
 * Five outcomes an authentication wait can end in; getEntries returns the EnumEntries list built
 * once at class load.
 */
package com.syteto.tv.data;

public enum AuthResult {
  Granted,
  DeniedOrStale,
  AuthExpired,
  Failed,
  TimedOut;

  private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

  public static kotlin.enums.EnumEntries getEntries() {
    return entries;
  }
}
