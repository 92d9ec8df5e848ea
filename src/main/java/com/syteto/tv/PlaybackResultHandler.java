/*
 * Deferred route change used when leaving a source-picker or YouTube screen. Kind 0 reads the
 * stored route as a SourcePicker, and any other kind reads it as a YouTubeAction; each then sets
 * the activity's route back to a page for the item.
 */
package com.syteto.tv;

import com.syteto.tv.data.HomeItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaybackResultHandler implements Function0 {
    public final int kind;
    public final MainActivity activity;
    public final Route result;

    public PlaybackResultHandler(MainActivity mainActivity, Route route, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.result = route;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        Route route = this.result;
        // The stored route must match the kind, or the cast throws.
        switch (this.kind) {
            case 0:
                Route.SourcePicker playbackResult = (Route.SourcePicker) route;
                // Returns to the episode picker, with source choice off, if the source picker was
                // reached from there; otherwise it returns to the item's Detail.
                mainActivity.setRoute(playbackResult.getViaEpisodePicker() ? new EpisodePicker(playbackResult.getItem(), false) : new Detail(playbackResult.getItem()));
                return unit;
            default:
                Route detail = Route.Home.INSTANCE;
                HomeItem homeItem = ((YouTubeAction) route).getFrom();
                // With no source item, the route stays Home.
                if (homeItem != null) {
                    detail = new Detail(homeItem);
                }
                mainActivity.setRoute(detail);
                return unit;
        }
    }
}
