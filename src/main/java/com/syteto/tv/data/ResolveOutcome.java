/*
 * Result of a resolve attempt, Ready, TimedOut or Failed, with entries cached for getEntries.
 */
package com.syteto.tv.data;

public enum ResolveOutcome {
   Ready,
   TimedOut,
   Failed;
   private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

   public static kotlin.enums.EnumEntries getEntries() {
      return $ENTRIES;
   }
}
