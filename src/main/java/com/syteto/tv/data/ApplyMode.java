/*
 * Enum of three apply modes, APPLIED, LEGACY and STOP, with its entries cached for getEntries.
 */
package com.syteto.tv.data;

public enum ApplyMode {
   APPLIED,
   LEGACY,
   STOP;
   private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

   public static kotlin.enums.EnumEntries getEntries() {
      return $ENTRIES;
   }
}
