/*
 * Holds every argument of GuideComposables.GuideGrid so that the grid can be composed by invoking
 * this object with a composer and an Integer. The view model, the items, the start time, the
 * selection callback and index, the content lambda and the three no-argument actions are passed
 * through in their stored order. Only changed is altered: its low bit is set and the result is
 * passed through b_2.D. The Integer argument is type-checked and then ignored.
 */
package com.syteto.tv.ui.livetv;

import java.util.List;

import guide.GuideComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LiveTvPanelContent implements Function2 {
    public final LiveTvViewModel viewModel;
    public final List items;
    public final long startTime;
    public final Function1 onSelect;
    public final int selectedIndex;
    public final Function2 content;
    public final Function0 onBack;
    public final Function0 onMenu;
    public final Function0 onSettings;
    /**
     * Caller flags; a value of 2 becomes 3 before conversion.
     */
    public final int changed;

    public LiveTvPanelContent(LiveTvViewModel viewModel, List items, long startTime, Function1 onSelect, int selectedIndex, Function2 content, Function0 onBack, Function0 onMenu, Function0 onSettings, int changed) {
        this.viewModel = viewModel;
        this.items = items;
        this.startTime = startTime;
        this.onSelect = onSelect;
        this.selectedIndex = selectedIndex;
        this.content = content;
        this.onBack = onBack;
        this.onMenu = onMenu;
        this.onSettings = onSettings;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).getClass();
        int i = androidx.compose.runtime.b_2.D(this.changed | 1);
        Function0 onMenu = this.onMenu;
        Function0 settings = this.onSettings;
        GuideComposables.GuideGrid(this.viewModel, this.items, this.startTime, this.onSelect, this.selectedIndex, this.content, this.onBack, onMenu, settings, composer, i);
        return Unit.INSTANCE;
    }
}
