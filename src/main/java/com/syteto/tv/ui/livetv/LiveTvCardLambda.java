/*
 * Deferred call to LiveTvUi.ChannelDetailSheet. The constructor captures the eleven values the
 * sheet needs, and each invoke replays them with the composer it receives, then returns v3.w_2.a.
 */
package com.syteto.tv.ui.livetv;

import com.syteto.tv.data.ApiClient;
import com.syteto.tv.data.LiveChannel;
import com.syteto.tv.data.LiveEventCard;

public final class LiveTvCardLambda implements G3.e_2 {
    public final ApiClient $title;
    public final G3.a_2 $VarViewModel;
    public final LiveEventCard $$changed;
    public final G3.a_2 $$default;
    public final String $branch;
    public final String $list;
    public final boolean $onBack;
    public final G3.a_2 $onLongClick;
    public final String $onRefresh;
    public final LiveChannel $programInfo;
    public final Long $subtitle;

    /**
     * Field names do not match what they hold: $title gets the ApiClient, $$changed the
     * LiveEventCard, $programInfo the LiveChannel and $subtitle the Long, so follow the
     * assignments.
     */
    public LiveTvCardLambda(String str, String str2, LiveEventCard liveEventCard, String str3, ApiClient apiClient, G3.a_2 function0, G3.a_2 function02, LiveChannel liveChannel, Long l, G3.a_2 function03, boolean z, int i) {
        this.$branch = str;
        this.$onRefresh = str2;
        this.$$changed = liveEventCard;
        this.$list = str3;
        this.$title = apiClient;
        this.$onLongClick = function0;
        this.$VarViewModel = function02;
        this.$programInfo = liveChannel;
        this.$subtitle = l;
        this.$$default = function03;
        this.$onBack = z;
    }

    @Override // G3.e_2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).intValue();
        // Arguments go out in the order the constructor took them, followed by the composer and
        // the value of b_2.D(196609).
        LiveTvUi.ChannelDetailSheet(this.$branch, this.$onRefresh, this.$$changed, this.$list, this.$title, this.$onLongClick, this.$VarViewModel, this.$programInfo, this.$subtitle, this.$$default, this.$onBack, composer, androidx.compose.runtime.b_2.D(196609));
        return v3.w_2.a;
    }
}
