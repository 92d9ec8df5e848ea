/*
 * Four artwork kinds; getEntries returns a Kotlin EnumEntries list built once from values().
 */
package com.syteto.tv.data;

public enum ArtworkType {
  POSTER,
  TEAM_LOGOS,
  LEAGUE_BADGE,
  GRAY;

  private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

  public static kotlin.enums.EnumEntries getEntries() {
    return entries;
  }
}
