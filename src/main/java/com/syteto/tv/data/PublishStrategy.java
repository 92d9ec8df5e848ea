package com.syteto.tv.data;

/**
 * Ordinals follow this order. PublishModeSwitchMap looks them up at run time, so reordering here
 * does not change which case a constant reaches.
 */
public enum PublishStrategy {
   Publish,
   Retry,
   UseSnapshot;
   private static final A3.a_2 $ENTRIES = V1.a_2.o(values());

   public static A3.a_2 getEntries() {
      return $ENTRIES;
   }
}
