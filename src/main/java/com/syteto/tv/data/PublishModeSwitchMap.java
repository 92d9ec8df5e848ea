/*
 * Builds, once at class load, a table indexed by PublishStrategy ordinal that switch code maps to
 * case numbers.
 */
package com.syteto.tv.data;

/** Ordinal lookup table used by switches over {@link PublishStrategy}. */
abstract public class PublishModeSwitchMap {
   public static final int[] $SwitchMap$com$mira$tv$data$PublishStrategy;

   static {
      // Case numbers follow Publish, UseSnapshot, Retry rather than declaration order, so Retry at
      // ordinal 1 maps to 3. A missing constant leaves its slot at 0.
      int[] ordinals = new int[PublishStrategy.values().length];
      try {
         ordinals[PublishStrategy.Publish.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         ordinals[PublishStrategy.UseSnapshot.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         ordinals[PublishStrategy.Retry.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }
      $SwitchMap$com$mira$tv$data$PublishStrategy = ordinals;
   }
}
