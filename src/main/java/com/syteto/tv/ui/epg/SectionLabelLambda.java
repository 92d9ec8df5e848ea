package com.syteto.tv.ui.epg;

import com.syteto.tv.ui.livetv.ChannelListScrollEffect;
import com.syteto.tv.ui.livetv.LoadMoreWatcher;

import G3.Function0;

/**
 * Returns a value read from listState. Modes 0, 1 and 3 and the default delegate to index helpers.
 * Mode 2 returns a Float.
 */
public final class SectionLabelLambda implements Function0 {
   public final int mode;
   public final androidx.compose.foundation.lazy.L_2 listState;

   public SectionLabelLambda(androidx.compose.foundation.lazy.L_2 listState, int mode) {
      this.mode = mode;
      this.listState = listState;
   }

   @Override
   public final Object invoke() {
      // The result type depends on mode, so callers must cast according to the mode they built.
      Object i = 0;
      switch (mode) {
         case 0:
            i = EpgScrollObserver.firstVisibleItemIndex(this.listState);
            break;
         case 1:
            i = PagingLoadObserver.lastVisibleItemIndex(this.listState);
            break;
         case 2:
            // Fades in over the first 600 pixels of scrolling.
            if (this.listState.d.b.h() <= 0) {
               // Example: an offset of 300 gives 300 / 600 = 0.5 before clamping.
               float fraction = R2.a_2.w((float)this.listState.d.c.h() / 600.0F, 0.0F, 1.0F);
               i = fraction;
            } else {
               // Once d.b is positive, the result stays at 1.
               i = 1.0F;
            }
            break;
         case 3:
            i = LoadMoreWatcher.getFirstVisibleIndex(this.listState);
            break;
         default:
            i = ChannelListScrollEffect.visibleItemIndex(this.listState);
      }
      return i;
   }
}
