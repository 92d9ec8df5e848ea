package com.syteto.tv.ui.livetv;

import java.util.ArrayList;

public final class LiveTvRowsLambda implements kotlin.jvm.functions.Function2 {
    public final boolean $columns;
    public final ArrayList $time;
    public final LiveTvViewModel $VarViewModel;
    public final kotlin.jvm.functions.Function0 $VarViewModel2;
    public final kotlin.jvm.functions.Function0 $VarViewModel3;
    public final kotlin.jvm.functions.Function0 $VarViewModel4;
    public final kotlin.jvm.functions.Function0 $VarViewModel5;
    public final kotlin.jvm.functions.Function1 $columnWidth;
    public final kotlin.jvm.functions.Function0 $header;
    public final int $onReady;
    public final kotlin.jvm.functions.Function1 $returning;
    public final boolean $showEmpty;
    public final kotlin.jvm.functions.Function1 $VarViewModel1;
    public final long $viewModel;

    public LiveTvRowsLambda(LiveTvViewModel liveTvViewModel, ArrayList arrayList, long j, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, kotlin.jvm.functions.Function0 function03, kotlin.jvm.functions.Function0 function04, int i, boolean z, kotlin.jvm.functions.Function0 function05, kotlin.jvm.functions.Function1 function13, kotlin.jvm.functions.Function1 function14, boolean z2, int i2) {
        this.$VarViewModel = liveTvViewModel;
        this.$time = arrayList;
        this.$viewModel = j;
        this.$columnWidth = function1;
        this.$VarViewModel2 = function0;
        this.$VarViewModel3 = function02;
        this.$VarViewModel4 = function03;
        this.$VarViewModel5 = function04;
        this.$onReady = i;
        this.$columns = z;
        this.$header = function05;
        this.$VarViewModel1 = function13;
        this.$returning = function14;
        this.$showEmpty = z2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Arguments go to LiveTvHome in constructor order, and field names don't match their
        // roles; for example $viewModel holds the long and $time the row list. Keep that pairing
        // when adding parameters. The final argument is the fixed 1572873 on every call.
        LiveTvUi.LiveTvHome(this.$VarViewModel, this.$time, this.$viewModel, this.$columnWidth, this.$VarViewModel2, this.$VarViewModel3, this.$VarViewModel4, this.$VarViewModel5, this.$onReady, this.$columns, this.$header, this.$VarViewModel1, this.$returning, this.$showEmpty, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1572873));
        return kotlin.Unit.INSTANCE;
    }
}
