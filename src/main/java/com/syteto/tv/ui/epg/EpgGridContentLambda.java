package com.syteto.tv.ui.epg;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds one ChangePlan.EpgGridContent call'Modifier arguments. start, end and now are longs. onItem and
 * onClick are both Function1. selectedIds and visibleIds are both Sets. Swapping a pair still compiles,
 * so the order here must match EpgGridContent exactly.
 */
public final class EpgGridContentLambda implements Function2 {
   public final List channels;
   public final Map epgByChannel;
   public final long start;
   public final long end;
   public final float scale;
   public final long now;
   public final Function1 onItem;
   public final boolean loading;
   public final FocusRequester focus;
   public final Set selectedIds;
   public final Function1 onClick;
   public final Set visibleIds;
   public final Function4 scrollState;
   public final Modifier modifier;
   public final int flags;

   public EpgGridContentLambda(List channels, Map epgByChannel, long start, long end, float scale, long now, Function1 onItem, boolean loading, FocusRequester focus, Set selectedIds, Function1 onClick, Set visibleIds, Function4 scrollState, Modifier modifier, int flags) {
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
      Composer currentComposer = (Composer)composer;
      ((Number)changed).intValue();
      // Bit 0 is forced on the captured flags, e.g. 0 becomes 1. changed must be a Number or the
      // cast throws.
      int parameters = b_2.D(this.flags | 1);
      ChangePlan.EpgGridContent(channels, epgByChannel, start, end, scale, now, onItem, loading, focus, selectedIds, onClick, visibleIds, scrollState, modifier, currentComposer, parameters);
      return Unit.INSTANCE;
   }
}
