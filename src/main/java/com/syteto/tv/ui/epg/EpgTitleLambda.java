package com.syteto.tv.ui.epg;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.focus.C_2;

import G3.Function0;
import G3.Function2;
import guide.EpgComposablesKt;
import v3.Unit;

/**
 * Holds the arguments of EpgComposablesKt.ChannelCard so invoke can make the call again with
 * b_2.D(flags | 1). These are the title, subtitle, selection, optional progress, width, height,
 * focus object, enabled flag and two click callbacks.
 */
public final class EpgTitleLambda implements Function2 {
   public final String title;
   public final String subtitle;
   public final boolean selected;
   /**
    * A boxed Float, so progress can be null, unlike width and height.
    */
   public final Float progress;
   public final float width;
   public final float height;
   public final C_2 focus;
   public final boolean enabled;
   public final Function0 onClick;
   public final Function0 onLongClick;
   public final int flags;

   public EpgTitleLambda(String title, String subtitle, boolean selected, Float progress, float width, float height, C_2 focus, boolean enabled, Function0 onClick, Function0 onLongClick, int flags) {
      this.title = title;
      this.subtitle = subtitle;
      this.selected = selected;
      this.progress = progress;
      this.width = width;
      this.height = height;
      this.focus = focus;
      this.enabled = enabled;
      this.onClick = onClick;
      this.onLongClick = onLongClick;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      n_2 currentComposer = (n_2)composer;
      ((Number)changed).intValue();
      int changedFlags = b_2.D(this.flags | 1);
      // title and subtitle are both String, and onClick and onLongClick are both Function0, so a
      // swapped pair would compile unnoticed. The order must follow the constructor exactly.
      EpgComposablesKt.ChannelCard(this.title, this.subtitle, this.selected, this.progress, this.width, this.height, this.focus, this.enabled, this.onClick, this.onLongClick, currentComposer, changedFlags);
      return Unit.INSTANCE;
   }
}
