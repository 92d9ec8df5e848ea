package com.syteto.tv.data;

public enum ResolveOutcome {
   Ready,
   TimedOut,
   Failed;
   /**
    * Built once from values(), so entries follow declaration order.
    */
   private static final A3.a_2 $ENTRIES = V1.a_2.o(values());

   public static A3.a_2 getEntries() {
      return $ENTRIES;
   }
}
