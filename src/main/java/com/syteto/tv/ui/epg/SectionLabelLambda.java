package com.syteto.tv.ui.epg;

import com.syteto.tv.ui.livetv.ChannelListScrollEffect;
import com.syteto.tv.ui.livetv.LoadMoreWatcher;

import kotlin.jvm.functions.Function0;

/**
 * Reads one value from a LazyListState, chosen by mode. Modes 0, 1, 3 and the default delegate to
 * index helpers in other classes. Mode 2 computes a float fraction from the scroll offset.
 */
public final class SectionLabelLambda implements Function0 {
   public final int mode;
   public final androidx.compose.foundation.lazy.LazyListState listState;

   public SectionLabelLambda(androidx.compose.foundation.lazy.LazyListState listState, int mode) {
      this.mode = mode;
      this.listState = listState;
   }

   @Override
   public final Object invoke() {
      // Declared as Object because the branches return different types; mode 2 returns a Float.
      Object i = 0;
      switch (mode) {
         case 0:
            i = EpgScrollObserver.Companion.observedIndex(this.listState);
            break;
         case 1:
            i = PagingLoadObserver.Companion.observedIndex(this.listState);
            break;
         case 2:
            // Fades in over the first 600 pixels of scrolling.
            if (this.listState.getFirstVisibleItemIndex() <= 0) {
               // At index 0 with an offset of 300, the result is 300/600 = 0.5. Offsets of 600 or
               // more clamp to 1, and any later first item gives 1.
               float fraction = kotlin.ranges.RangesKt.coerceIn((float)this.listState.getFirstVisibleItemScrollOffset() / 600.0F, 0.0F, 1.0F);
               i = fraction;
            } else {
               i = 1.0F;
            }
            break;
         case 3:
            i = LoadMoreWatcher.Companion.lastVisibleIndex(this.listState);
            break;
         default:
            i = ChannelListScrollEffect.visibleItemIndex(this.listState);
      }
      return i;
   }
}
