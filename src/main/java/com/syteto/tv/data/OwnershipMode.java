/*
 * Two ownership modes; getEntries returns the EnumEntries list that is built once.
 */
package com.syteto.tv.data;

public enum OwnershipMode {
  Owned,
  Legacy,

  ;

  private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

  public static kotlin.enums.EnumEntries getEntries() {
    return entries;
  }
}
