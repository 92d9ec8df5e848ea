package com.syteto.tv.ui.epg;

/**
 * Holds two card dimensions in dp and a helper that converts a time into a fraction of a range.
 */
public abstract class EpgLayoutConstants {
   public static final float CARD_HEIGHT_DP = 72.0F;
   public static final float CARD_WIDTH_DP = 200.0F;

   // Position of time between start and end, clamped to [0, 1].
   public static final float fractionBetween(long time, long start, long end) {
      float fraction;
      // An empty or reversed range returns 0 without dividing. For example, time 150 in the range
      // 100 to 300 gives 50/200 = 0.25.
      if (end > start) {
         fraction = (float)(time - start);
         fraction = kotlin.ranges.RangesKt.coerceIn(fraction / (float)(end - start), 0.0F, 1.0F);
      } else {
         fraction = 0.0F;
      }

      return fraction;
   }
}
