package com.syteto.tv.ui.discover;

import android.media.AudioManager;

import androidx.compose.foundation.lazy.grid.V_2;
import androidx.compose.runtime.P_2;
import androidx.compose.runtime.Q_2;
import androidx.compose.runtime.n0_2;
import androidx.compose.runtime.p0_2;
import androidx.compose.runtime.u0_2;
import androidx.media3.exoplayer.B_2;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.f0_2;

import com.syteto.tv.ui.browse.BrowseRowCache;
import com.syteto.tv.ui.browse.BrowseSnapshot;
import com.syteto.tv.ui.player.FrameRenderedListener;
import com.syteto.tv.ui.player.PlaybackMetricsListener;

import audio.AudioRouteCallback;
import v3.Result;
import v3.ResultKt;
import v3.Unit;

import java.util.List;

/**
 * Runs one cleanup action, chosen by mode, when b() is called. Modes 0 and 1 save a BrowseSnapshot
 * into BrowseRowCache.INSTANCE under the row id. The snapshot is built from the item list, the
 * values read from first and second, and two values read from the grid. Mode 2 detaches a frame
 * listener and a metrics listener from an ExoPlayer, then unregisters an audio device callback.
 * The five Object fields are shared slots whose types depend on mode, so b() casts each one back.
 * The first constructor takes mode as an argument; the second always sets it to 2.
 */
public final class PlayerReleaseTask implements P_2 {
   public final int mode;
   /**
    * Holds the row id in modes 0 and 1 and the AudioManager in mode 2. The other Object fields
    * also change meaning with mode, as the two constructors show.
    */
   public final Object target;
   public final Object source;
   public final Object state;
   public final Object first;
   public final Object second;

   /**
    * Browse-snapshot constructor: the caller's mode must be 0 or 1 for the casts in b() to match
    * the stored types.
    */
   public PlayerReleaseTask(String rowId, V_2 gridState, p0_2 itemIds, n0_2 firstVisible, n0_2 firstVisibleOffset, int mode) {
      this.mode = mode;
      this.target = rowId;
      this.source = gridState;
      this.state = itemIds;
      this.first = firstVisible;
      this.second = firstVisibleOffset;
   }

   @Override
   public final void b() {
      // The cast types in each branch depend on which constructor filled the fields, so mode and
      // the constructor must agree.
      switch (this.mode) {
         case 0: {
            BrowseRowCache cache = BrowseRowCache.INSTANCE;
            p0_2 items = (p0_2)this.state;
            V_2 grid = (V_2)this.source;
            // Values are read at the moment b() runs, so the snapshot reflects the list and grid
            // as they are then.
            BrowseSnapshot snapshot = new BrowseSnapshot((List)items.getValue(), ((u0_2)this.first).h(), ((u0_2)this.second).h(), grid.d.b.h(), grid.d.c.h());
            cache.setEntry((String)this.target, snapshot);
            return;
         }
         case 1: {
            BrowseRowCache cache = BrowseRowCache.INSTANCE;
            p0_2 items = (p0_2)this.state;
            V_2 grid = (V_2)this.source;
            BrowseSnapshot snapshot = new BrowseSnapshot((List)items.getValue(), ((u0_2)this.first).h(), ((u0_2)this.second).h(), grid.d.b.h(), grid.d.c.h());
            cache.setEntry((String)this.target, snapshot);
            return;
         }
         default: {
            // In mode 2, state holds the player, first holds the frame listener and second holds
            // the metrics listener.
            ExoPlayer player = (ExoPlayer)this.state;
            Unit unit = Unit.INSTANCE;
            // Each release step has its own try block. An exception in one step is wrapped in a
            // Result and not rethrown, so the later steps still run.
            try {
               FrameRenderedListener frameListener = (FrameRenderedListener)this.first;
               B_2 playerImpl = (B_2)player;
               playerImpl.m0();
               // Detach the frame listener only if it is still the attached one.
               if (playerImpl.e0 == frameListener) {
                  f0_2 message = playerImpl.u(playerImpl.A);
                  message.d(7);
                  message.c(null);
                  message.b();
               }
               Result.constructor_impl(unit);
            } catch (Throwable error) {
               Result.constructor_impl(ResultKt.createFailure(error));
            }
            try {
               PlaybackMetricsListener metricsListener = (PlaybackMetricsListener)this.second;
               B_2 playerImpl = (B_2)player;
               playerImpl.m0();
               playerImpl.s.p.e(metricsListener);
               Result.constructor_impl(unit);
            } catch (Throwable error) {
               Result.constructor_impl(ResultKt.createFailure(error));
            }
            // The audio callback is unregistered only when both the manager and the callback are
            // non-null; either may be null in mode 2.
            AudioManager audioManager = (AudioManager)this.target;
            if (audioManager != null) {
               AudioRouteCallback audioCallback = (AudioRouteCallback)this.source;
               if (audioCallback != null) {
                  try {
                     audioManager.unregisterAudioDeviceCallback(audioCallback);
                     Result.constructor_impl(unit);
                  } catch (Throwable error) {
                     Result.constructor_impl(ResultKt.createFailure(error));
                  }
               }
            }
            return;
         }
      }
   }

   /**
    * Release constructor: always sets mode 2 and places each argument in the slot that the default
    * branch of b() expects.
    */
   public PlayerReleaseTask(Q_2 scope, AudioManager audioManager, AudioRouteCallback audioCallback, ExoPlayer player, FrameRenderedListener frameListener, PlaybackMetricsListener metricsListener) {
      this.mode = 2;
      this.target = audioManager;
      this.source = audioCallback;
      this.state = player;
      this.first = frameListener;
      this.second = metricsListener;
   }
}
