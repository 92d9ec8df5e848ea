/*
 * Deferred call to LiveTvUi.LiveTvHome. The constructor captures fourteen values, from the view
 * model and a list through several callbacks, flags and an int. Invoke replays them with the given
 * composer and the fixed b_2.D(1572873) value.
 */
package com.syteto.tv.ui.livetv;

import java.util.ArrayList;

public final class LiveTvRowsLambda implements G3.e_2 {
    public final boolean $columns;
    public final ArrayList $time;
    public final LiveTvViewModel $VarViewModel;
    public final G3.a_2 $VarViewModel2;
    public final G3.a_2 $VarViewModel3;
    public final G3.a_2 $VarViewModel4;
    public final G3.a_2 $VarViewModel5;
    public final G3.c_2 $columnWidth;
    public final G3.a_2 $header;
    public final int $onReady;
    public final G3.c_2 $returning;
    public final boolean $showEmpty;
    public final G3.c_2 $VarViewModel1;
    public final long $viewModel;

    /**
     * The assignments decide meaning, not the field names. $viewModel holds the long j, $time the
     * list, $columnWidth function1 and $onReady the int. $columns and $showEmpty hold the two
     * booleans, $header holds function05, and $VarViewModel1 and $returning hold function13 and
     * function14.
     */
    public LiveTvRowsLambda(LiveTvViewModel liveTvViewModel, ArrayList arrayList, long j, G3.c_2 function1, G3.a_2 function0, G3.a_2 function02, G3.a_2 function03, G3.a_2 function04, int i, boolean z, G3.a_2 function05, G3.c_2 function13, G3.c_2 function14, boolean z2, int i2) {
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

    @Override // G3.e_2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).intValue();
        // Arguments follow the constructor's order, then the composer.
        LiveTvUi.LiveTvHome(this.$VarViewModel, this.$time, this.$viewModel, this.$columnWidth, this.$VarViewModel2, this.$VarViewModel3, this.$VarViewModel4, this.$VarViewModel5, this.$onReady, this.$columns, this.$header, this.$VarViewModel1, this.$returning, this.$showEmpty, composer, androidx.compose.runtime.b_2.D(1572873));
        return v3.w_2.a;
    }
}
