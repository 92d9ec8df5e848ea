/*
 * Three publish choices whose declaration order sets the ordinals that PublishModeSwitchMap
 * indexes.
 */
package com.syteto.tv.data;

public enum PublishStrategy {
   Publish,
   Retry,
   UseSnapshot;
   private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

   public static kotlin.enums.EnumEntries getEntries() {
      return $ENTRIES;
   }
}
