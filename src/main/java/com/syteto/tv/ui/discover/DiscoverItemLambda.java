/*
 * Captures the values the ListScreen composable needs, so it can be run later as a two-argument
 * function. These are an id, a title, a subtitle, an imageUrl, a selection flag, and select and
 * focus callbacks. invoke casts its first argument to n_2 and throws unless the second is a
 * non-null Integer. It calls ListScreen with D(1) as the flags and returns Unit.
 */
package com.syteto.tv.ui.discover;

public final class DiscoverItemLambda implements functions.Function2 {
    public final long id;
    public final String title;
    public final String subtitle;
    public final functions.Function1 onSelect;
    public final functions.Function0 onFocus;
    public final String imageUrl;
    public final boolean selected;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).getClass();
        int iChangedFlags = androidx.compose.runtime.b_2.D(1);
        String str = this.imageUrl;
        boolean selected = this.selected;
        DiscoverScreenKt.ListScreen(this.id, this.title, this.subtitle, this.onSelect, this.onFocus, str, selected, composer, iChangedFlags);
        return lang.Unit.INSTANCE;
    }

    public DiscoverItemLambda(long id, String title, String subtitle, functions.Function1 onSelect, functions.Function0 onFocus, String imageUrl, boolean selected, int i) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.onSelect = onSelect;
        this.onFocus = onFocus;
        this.imageUrl = imageUrl;
        this.selected = selected;
    }
}
