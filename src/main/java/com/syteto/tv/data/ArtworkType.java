package com.syteto.tv.data;

public enum ArtworkType {
  POSTER,
  TEAM_LOGOS,
  LEAGUE_BADGE,
  GRAY;

  /**
   * Cached once at class load; getEntries never rebuilds the list.
   */
  private static final A3.a_2 entries = V1.a_2.o(values());

  public static A3.a_2 getEntries() {
    return entries;
  }
}
