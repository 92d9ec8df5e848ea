package com.syteto.tv.ui.epg;

public abstract class EpgHeaderHolder {
   /**
    * Created once at class load and shared by every access. Wraps EpgItemsEmptyState (EpgItemsEmptyStateKt).
    */
   public static final androidx.compose.runtime.internal.h HEADER_LAMBDA = new androidx.compose.runtime.internal.h(-569213551, false, EpgItemsEmptyStateKt.getEpgItemsEmptyState());
}
