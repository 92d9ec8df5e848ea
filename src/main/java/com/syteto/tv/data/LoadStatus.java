package com.syteto.tv.data;

public enum LoadStatus {
   PENDING,
   COMPLETE,
   PARTIAL,
   WARMING,
   TIMEOUT,
   UNAVAILABLE,
   FAILED;
   private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

   public static kotlin.enums.EnumEntries getEntries() {
      return $ENTRIES;
   }

   /** True for every state other than a finished or not yet started load. */
   public final boolean isDegraded() {
      return this != COMPLETE && this != PENDING;
   }

   /**
    * Only COMPLETE is final. PENDING is neither final nor degraded, and every other state is
    * degraded.
    */
   public final boolean isFinal() {
      return this == COMPLETE;
   }
}
