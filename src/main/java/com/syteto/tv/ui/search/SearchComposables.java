/*
 * Holds three shared static objects, each built once at class load from a distinct int key, false,
 * and a different SearchSectionHeader constant.
 */
package com.syteto.tv.ui.search;

public abstract class SearchComposables {
    public static final androidx.compose.runtime.internal.h placeholderContent = new androidx.compose.runtime.internal.h(-1381765353, false, SearchSectionHeader.GAMES_NOW);
    public static final androidx.compose.runtime.internal.h overlayContent = new androidx.compose.runtime.internal.h(-1881501824, false, SearchSectionHeader.LIVE_HEADER);
    public static final androidx.compose.runtime.internal.h listContent = new androidx.compose.runtime.internal.h(-251535969, false, SearchSectionHeader.MOVIES_HEADER);
}
