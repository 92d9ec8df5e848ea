/*
 * Seven shared static values built once at class load; each pairs a distinct fixed integer and
 * false with a content object from PlayerOverlayContent2 or, for scrim, PlayerScrim.
 */
package com.syteto.tv.ui.player;

public abstract class PlayerComposables {
    /**
     * The first six wrap PlayerOverlayContent2 constants whose names match the field name in upper
     * snake case; only scrim uses PlayerScrim.
     */
    public static final androidx.compose.runtime.internal.h tryAnotherChannel = new androidx.compose.runtime.internal.h(-1592255814, false, PlayerOverlayContent2.TRY_ANOTHER_CHANNEL);
    public static final androidx.compose.runtime.internal.h waitingForBroadcast = new androidx.compose.runtime.internal.h(1183919317, false, PlayerOverlayContent2.WAITING_FOR_BROADCAST);
    public static final androidx.compose.runtime.internal.h backToLive = new androidx.compose.runtime.internal.h(1450708367, false, PlayerOverlayContent2.BACK_TO_LIVE);
    public static final androidx.compose.runtime.internal.h nextLiveGame = new androidx.compose.runtime.internal.h(1513942342, false, PlayerOverlayContent2.NEXT_LIVE_GAME);
    public static final androidx.compose.runtime.internal.h subtitlesHeader = new androidx.compose.runtime.internal.h(2102223073, false, PlayerOverlayContent2.SUBTITLES_HEADER);
    public static final androidx.compose.runtime.internal.h noThanks = new androidx.compose.runtime.internal.h(130098547, false, PlayerOverlayContent2.NO_THANKS);
    public static final androidx.compose.runtime.internal.h scrim = new androidx.compose.runtime.internal.h(1709060482, false, PlayerScrim.SCRIM);
}
