/*
 * Creates four shared static instances when the class loads, each from an integer key, a false
 * flag and one render object; the divider slot reuses the LiveTvDividerComposable singleton rather
 * than building a new object.
 */
package com.syteto.tv.ui.livetv;

public abstract class LiveTvCardSlots {
    public static final androidx.compose.runtime.internal.h headerCardSlot = new androidx.compose.runtime.internal.h(1025070289, false, LiveTvSurfaceLambda.ADD_CHANNELS_CONTENT);
    public static final androidx.compose.runtime.internal.h rowCardSlot = new androidx.compose.runtime.internal.h(2122698053, false, LiveTvItemLambda2.IMAGE_PADDED);
    public static final androidx.compose.runtime.internal.h dividerSlot = new androidx.compose.runtime.internal.h(2029990869, false, LiveTvDividerComposable.INSTANCE);
    public static final androidx.compose.runtime.internal.h footerCardSlot = new androidx.compose.runtime.internal.h(-2084420355, false, LiveTvItemLambda2.IMAGE_DEFAULT);
}
