/*
 * Stores the inputs of one LiveTvComposables.SearchBar call and passes them on with the composer
 * given to invoke. They are the query, three focus requesters, the editing, focus and keyboard
 * flags, a query change callback and a submit callback.
 */
package com.syteto.tv.ui.livetv;

public final class LiveTvSearchBarComposable implements G3.e_2 {
    public final String query;
    public final androidx.compose.ui.focus.C_2 searchFocusRequester;
    public final androidx.compose.ui.focus.C_2 channelsFocusRequester;
    public final androidx.compose.ui.focus.C_2 resultsFocusRequester;
    public final boolean isEditing;
    public final boolean isFocused;
    public final boolean showKeyboard;
    public final G3.c_2 onQueryChange;
    public final G3.a_2 onSubmit;

    /**
     * Order matters: the three requesters share a type, as do the three booleans, so swapped
     * arguments compile but send focus or state to the wrong place.
     */
    public LiveTvSearchBarComposable(String query, androidx.compose.ui.focus.C_2 searchFocusRequester,
            androidx.compose.ui.focus.C_2 channelsFocusRequester, androidx.compose.ui.focus.C_2 resultsFocusRequester,
            boolean isEditing, boolean isFocused, boolean showKeyboard, G3.c_2 onQueryChange, G3.a_2 onSubmit,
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
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        ((Integer) changedArg).getClass();
        // changed is the constant b_2.D(3505), unrelated to changedArg or the constructor's last
        // argument.
        int changed = androidx.compose.runtime.b_2.D(3505);
        String query = this.query;
        G3.c_2 onQueryChange = this.onQueryChange;
        G3.a_2 onSubmit = this.onSubmit;
        LiveTvComposables.SearchBar(query, searchFocusRequester, channelsFocusRequester, resultsFocusRequester,
                this.isEditing, isFocused, showKeyboard, onQueryChange, onSubmit, composer, changed);
        return v3.w_2.a;
    }
}
