package com.syteto.tv.data;

public enum OwnershipMode {
  Owned,
  Legacy,

  ;

  /**
   * Built once from values(), so getEntries returns the same instance on every call.
   */
  private static final A3.a_2 entries = V1.a_2.o(values());

  public static A3.a_2 getEntries() {
    return entries;
  }
}
