/*
 * Creates seven shared static instances when the class loads, each from an integer key, a false
 * flag and one render object from LiveTvItemLambda2 or LiveTvSurfaceLambda.
 */
package com.syteto.tv.ui.livetv;

public abstract class LiveTvComposableSlots {
    /**
     * Field names and render objects pair by position only, e.g. loadingSlot holds ITEM_CARD_176
     * and contentSlot holds RETRY_CONTENT, so go by the third argument when changing a slot.
     */
    public static final androidx.compose.runtime.internal.h loadingSlot = new androidx.compose.runtime.internal.h(-726042551, false, LiveTvItemLambda2.ITEM_CARD_176);
    public static final androidx.compose.runtime.internal.h emptySlot = new androidx.compose.runtime.internal.h(-1867303739, false, LiveTvItemLambda2.ITEM_CARD_88);
    public static final androidx.compose.runtime.internal.h errorSlot = new androidx.compose.runtime.internal.h(12152979, false, LiveTvItemLambda2.ITEM_EMPTY);
    public static final androidx.compose.runtime.internal.h contentSlot = new androidx.compose.runtime.internal.h(973103511, false, LiveTvSurfaceLambda.RETRY_CONTENT);
    public static final androidx.compose.runtime.internal.h headerSlot = new androidx.compose.runtime.internal.h(-1628152958, false, LiveTvItemLambda2.SUBCOMPOSE_IMAGE);
    public static final androidx.compose.runtime.internal.h footerSlot = new androidx.compose.runtime.internal.h(-899800856, false, LiveTvItemLambda2.SUBCOMPOSE_PLACEHOLDER);
    public static final androidx.compose.runtime.internal.h emptyStateSlot = new androidx.compose.runtime.internal.h(704413107, false, LiveTvItemLambda2.EMPTY_ITEM);
}
