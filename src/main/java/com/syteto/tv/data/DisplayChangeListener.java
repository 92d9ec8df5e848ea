/*
 * Display listener that watches display 0 and one chosen display and reads the current mode's
 * physical height. When that height is positive and new, it records the height in
 * DisplayCapabilities, drops the cached snapshot and bumps the generation counter, all under the
 * shared lock.
 */
package com.syteto.tv.data;

import android.hardware.display.DisplayManager;
import android.view.Display;

/** Invalidates the cached display capabilities when the physical display height changes. */
public final class DisplayChangeListener implements DisplayManager.DisplayListener {
   public final int displayId;
   public final DisplayManager displayManager;

   public DisplayChangeListener(int displayId, DisplayManager displayManager) {
      this.displayId = displayId;
      this.displayManager = displayManager;
   }

   @Override
   public void onDisplayAdded(int addedDisplayId) {
   }

   @Override
   public void onDisplayChanged(int changedDisplayId) {
      // Events for any other display id are ignored. Display 0 is always handled along with the
      // configured id.
      if (changedDisplayId != 0 && changedDisplayId != this.displayId) {
         return;
      }

      Object displayResult;
      try {
         displayResult = this.displayManager.getDisplay(changedDisplayId);
      } catch (Throwable failure) {
         // A failed lookup becomes a Result failure, which the next step treats as no display.
         displayResult = kotlin.ResultKt.createFailure(failure);
      }

      Display display = (Display) (displayResult instanceof kotlin.Result.Failure ? null : displayResult);
      if (display == null) {
         return;
      }

      Object heightResult;
      try {
         heightResult = display.getMode().getPhysicalHeight();
      } catch (Throwable failure) {
         heightResult = kotlin.ResultKt.createFailure(failure);
      }

      // An unreadable height falls back to 0, and the height > 0 check below then makes no change.
      Integer noHeight = 0;
      int height = ((Number) (heightResult instanceof kotlin.Result.Failure ? noHeight : heightResult)).intValue();
      synchronized (DisplayCapabilities.lock) {
         int lastHeight = DisplayCapabilities.lastModeHeightPx;
         // Example: a last height of 1080 and a new height of 2160 stores 2160 and invalidates the
         // snapshot. A second 2160 event changes nothing.
         if (height > 0 && height != lastHeight) {
            DisplayCapabilities.lastModeHeightPx = height;
            DisplayCapabilities.cachedSnapshot = null;
            DisplayCapabilities.displayGeneration++;
         }
      }
   }

   @Override
   public void onDisplayRemoved(int removedDisplayId) {
   }
}
