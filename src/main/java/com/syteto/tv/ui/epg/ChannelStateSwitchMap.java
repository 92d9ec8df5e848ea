package com.syteto.tv.ui.epg;

import com.syteto.tv.ui.livetv.LiveTvEmptyState;

/**
 * Lookup table from LiveTvEmptyState ordinal to case number, built once in the static initializer.
 * NO_CHANNELS maps to 1, UNAVAILABLE maps to 2, and every other constant stays 0.
 */
public abstract class ChannelStateSwitchMap {
   // Maps enum ordinals to switch case indices.
   public static final int[] $SwitchMap$com$mira$tv$ui$livetv$LiveTvEmptyState;

   static {
      int[] cases = new int[LiveTvEmptyState.values().length];
      // Each entry is guarded on its own, so a missing constant leaves only its own slot at 0.
      try {
         cases[LiveTvEmptyState.NO_CHANNELS.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         cases[LiveTvEmptyState.UNAVAILABLE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$mira$tv$ui$livetv$LiveTvEmptyState = cases;
   }
}
