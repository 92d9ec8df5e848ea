/*
 * Function1 that compares a fixed LiveChannel with its argument using one of three helpers picked
 * by variant, and returns that helper's result.
 */
package com.syteto.tv.data;

/** Compares a fixed channel with the argument using the check picked by {@code variant}. */
public final class CuratedSelectionFunction implements kotlin.jvm.functions.Function1 {
   public final int variant;
   public final LiveChannel channel;

   public CuratedSelectionFunction(LiveChannel channel, int variant) {
      this.variant = variant;
      this.channel = channel;
   }

   @Override
   public final Object invoke(Object other) {
      // The argument is cast to LiveChannel, so any other type throws ClassCastException. Variant
      // 2, or any value other than 0 and 1, uses isSameChannel.
      switch (this.variant) {
         case 0:
            return CuratedRowsKt.channelIdEqualsReverse(this.channel, (LiveChannel) other);
         case 1:
            return CuratedRowsKt.channelIdEquals(this.channel, (LiveChannel) other);
         default:
            return CuratedChannelListKt.isSameChannel(this.channel, (LiveChannel) other);
      }
   }
}
