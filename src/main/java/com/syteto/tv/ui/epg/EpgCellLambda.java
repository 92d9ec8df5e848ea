package com.syteto.tv.ui.epg;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;

import G3.Function0;
import G3.Function2;
import G3.c_2;
import v3.Unit;

/**
 * Captures the ten arguments of ChangePlan.EpgCell plus a flags value so the call can be made
 * again later through invoke. invoke casts its first argument to n_2, discards the changed number,
 * and passes the stored fields in constructor order.
 */
public final class EpgCellLambda implements Function2 {
   public final String title;
   public final int start;
   public final int end;
   public final boolean enabled;
   public final boolean selected;
   public final Function0 onClick;
   public final int index;
   public final boolean visible;
   public final c_2 onLongClick;
   public final Function0 onFocus;
   public final int flags;

   public EpgCellLambda(String title, int start, int end, boolean enabled, boolean selected, Function0 onClick, int index, boolean visible, c_2 onLongClick, Function0 onFocus, int flags) {
      this.title = title;
      this.start = start;
      this.end = end;
      this.enabled = enabled;
      this.selected = selected;
      this.onClick = onClick;
      this.index = index;
      this.visible = visible;
      this.onLongClick = onLongClick;
      this.onFocus = onFocus;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      n_2 currentComposer = (n_2)composer;
      ((Number)changed).intValue();
      // flags is OR-ed with 1 before b_2.D, so bit 0 is always set. For flags 6 the value passed
      // is 7.
      int parameters = b_2.D(this.flags | 1);
      ChangePlan.EpgCell(title, start, end, enabled, selected, onClick, index, visible, onLongClick, onFocus, currentComposer, parameters);
      return Unit.INSTANCE;
   }
}
