/*
 * Creates four shared static instances when the class loads, each from an integer key, a false
 * flag and one LiveTvSurfaceLambda object. Field names and lambda names differ, e.g.
 * emptyStateSlot holds REMIND_CONTENT.
 */
package com.syteto.tv.ui.livetv;

public abstract class LiveTvStateSlots {
    public static final androidx.compose.runtime.internal.h loadingStateSlot = new androidx.compose.runtime.internal.h(1050119281, false, LiveTvSurfaceLambda.REMIND_SWITCH_CONTENT);
    public static final androidx.compose.runtime.internal.h emptyStateSlot = new androidx.compose.runtime.internal.h(1966467157, false, LiveTvSurfaceLambda.REMIND_CONTENT);
    public static final androidx.compose.runtime.internal.h errorStateSlot = new androidx.compose.runtime.internal.h(430434060, false, LiveTvSurfaceLambda.SWITCH_CONTENT);
    public static final androidx.compose.runtime.internal.h contentStateSlot = new androidx.compose.runtime.internal.h(-1655408755, false, LiveTvSurfaceLambda.DONE_CONTENT);
}
