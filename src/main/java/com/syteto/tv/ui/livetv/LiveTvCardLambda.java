package com.syteto.tv.ui.livetv;

import com.syteto.tv.data.ApiClient;
import com.syteto.tv.data.LiveChannel;
import com.syteto.tv.data.LiveEventCard;

public final class LiveTvCardLambda implements kotlin.jvm.functions.Function2 {
    public final ApiClient $title;
    public final kotlin.jvm.functions.Function0 $VarViewModel;
    public final LiveEventCard $$changed;
    public final kotlin.jvm.functions.Function0 $$default;
    public final String $branch;
    public final String $list;
    public final boolean $onBack;
    public final kotlin.jvm.functions.Function0 $onLongClick;
    public final String $onRefresh;
    public final LiveChannel $programInfo;
    public final Long $subtitle;

    public LiveTvCardLambda(String str, String str2, LiveEventCard liveEventCard, String str3, ApiClient apiClient, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, LiveChannel liveChannel, Long l, kotlin.jvm.functions.Function0 function03, boolean z, int i) {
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

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Arguments reach ChannelDetailSheet in constructor order, not by field name: $branch
        // holds the first string and $$changed the event card. The last argument is the fixed
        // 196609 on every call.
        LiveTvUi.ChannelDetailSheet(this.$branch, this.$onRefresh, this.$$changed, this.$list, this.$title, this.$onLongClick, this.$VarViewModel, this.$programInfo, this.$subtitle, this.$$default, this.$onBack, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(196609));
        return kotlin.Unit.INSTANCE;
    }
}
