package com.syteto.tv.ui.livetv;

public final class LiveTvSearchBarComposable implements kotlin.jvm.functions.Function2 {
    public final String query;
    public final androidx.compose.ui.focus.FocusRequester searchFocusRequester;
    public final androidx.compose.ui.focus.FocusRequester channelsFocusRequester;
    public final androidx.compose.ui.focus.FocusRequester resultsFocusRequester;
    public final boolean isEditing;
    public final boolean isFocused;
    public final boolean showKeyboard;
    public final kotlin.jvm.functions.Function1 onQueryChange;
    public final kotlin.jvm.functions.Function0 onSubmit;

    public LiveTvSearchBarComposable(String query, androidx.compose.ui.focus.FocusRequester searchFocusRequester,
            androidx.compose.ui.focus.FocusRequester channelsFocusRequester, androidx.compose.ui.focus.FocusRequester resultsFocusRequester,
            boolean isEditing, boolean isFocused, boolean showKeyboard, kotlin.jvm.functions.Function1 onQueryChange, kotlin.jvm.functions.Function0 onSubmit,
            int changed) {
        this.query = query;
        this.searchFocusRequester = searchFocusRequester;
        this.channelsFocusRequester = channelsFocusRequester;
        this.resultsFocusRequester = resultsFocusRequester;
        this.isEditing = isEditing;
        this.isFocused = isFocused;
        this.showKeyboard = showKeyboard;
        this.onQueryChange = onQueryChange;
        this.onSubmit = onSubmit;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Flags come from the fixed D(3505); the value of changedArg is not read.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3505);
        String query = this.query;
        kotlin.jvm.functions.Function1 onQueryChange = this.onQueryChange;
        kotlin.jvm.functions.Function0 onSubmit = this.onSubmit;
        // Order must match SearchBar: three focus requesters as search, channels, results, then
        // isEditing, isFocused, showKeyboard. The requesters share one type and the flags are all
        // booleans, so a swap compiles but sends focus or state to the wrong place.
        LiveTvComposables.SearchBar(query, searchFocusRequester, channelsFocusRequester, resultsFocusRequester,
                this.isEditing, isFocused, showKeyboard, onQueryChange, onSubmit, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
