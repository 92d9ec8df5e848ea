package com.syteto.tv.ui.epg;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.focus.C_2;
import androidx.compose.ui.s;

import G3.Function2;
import G3.c_2;
import G3.g_2;
import v3.Unit;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds every argument of ChangePlan.EpgGridContent so invoke can repeat that call: the channel
 * list, the per-channel map, the time bounds, scale, current time, callbacks, id sets, and the
 * focus, scroll and modifier objects. invoke only casts the composer argument, discards the
 * changed count and derives the last argument from flags.
 */
public final class EpgGridContentLambda implements Function2 {
   public final List channels;
   public final Map epgByChannel;
   public final long start;
   public final long end;
   public final float scale;
   public final long now;
   public final c_2 onItem;
   public final boolean loading;
   public final C_2 focus;
   public final Set selectedIds;
   public final c_2 onClick;
   public final Set visibleIds;
   public final g_2 scrollState;
   public final s modifier;
   public final int flags;

   public EpgGridContentLambda(List channels, Map epgByChannel, long start, long end, float scale, long now, c_2 onItem, boolean loading, C_2 focus, Set selectedIds, c_2 onClick, Set visibleIds, g_2 scrollState, s modifier, int flags) {
      this.channels = channels;
      this.epgByChannel = epgByChannel;
      this.start = start;
      this.end = end;
      this.scale = scale;
      this.now = now;
      this.onItem = onItem;
      this.loading = loading;
      this.focus = focus;
      this.selectedIds = selectedIds;
      this.onClick = onClick;
      this.visibleIds = visibleIds;
      this.scrollState = scrollState;
      this.modifier = modifier;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      n_2 currentComposer = (n_2)composer;
      ((Number)changed).intValue();
      // A stored 0 becomes 1 and a stored 1 stays 1 before b_2.D.
      int parameters = b_2.D(this.flags | 1);
      // The order must match EpgGridContent. start, end and now are all long, so swapping any two
      // of them still compiles but shifts the time window.
      ChangePlan.EpgGridContent(channels, epgByChannel, start, end, scale, now, onItem, loading, focus, selectedIds, onClick, visibleIds, scrollState, modifier, currentComposer, parameters);
      return Unit.INSTANCE;
   }
}
