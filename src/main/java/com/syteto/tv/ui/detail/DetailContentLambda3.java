/*
 * Adapts five Compose row and tab composables into one two-argument function object, so each can
 * be passed around as a stored call. The constructor that builds the object fixes caseIndex and
 * the type that content holds. invoke casts its first argument to n_2 and reads content as the
 * type its case expects. It then forwards content, flag, onClick and modifier in the order that
 * callee takes, with a value from D as the last argument, and returns Unit.
 */
package com.syteto.tv.ui.detail;

import com.syteto.tv.data.ChannelEntry;
import com.syteto.tv.data.SeasonSummary;
import com.syteto.tv.data.ServiceCatalogEntry;
import com.syteto.tv.ui.home.HomeScreenKt;
import com.syteto.tv.ui.livetv.LiveTvPickerKt;
import com.syteto.tv.ui.multiview.MultiViewTile;
import com.syteto.tv.ui.settings.SettingsScreenKt;

public final class DetailContentLambda3 implements functions.Function2 {
    // Selects which composable invoke() renders.
    public final int caseIndex;
    /**
     * Holds a different type per case: SeasonSummary for 0, String for 1, ChannelEntry for 2,
     * MultiViewTile for 3 and ServiceCatalogEntry for any other value. If content does not match
     * caseIndex, the cast in invoke throws ClassCastException.
     */
    public final Object content;
    public final boolean flag;
    public final androidx.compose.ui.s modifier;
    public final functions.Function0 onClick;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                {
                    // The second argument must be a non-null Integer, because the cast and
                    // getClass on the next line throw otherwise, before anything is drawn.
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                    ((Integer) obj2).getClass();
                    int iChangedFlags = androidx.compose.runtime.b_2.D(1);
                    DetailScreenKt.SeasonTabs((SeasonSummary) this.content, this.flag, this.onClick, this.modifier, composer, iChangedFlags);
                    return lang.Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                    ((Integer) obj2).getClass();
                    int iChangedFlags = androidx.compose.runtime.b_2.D(1);
                    // emptyPicksMessage takes flag before the String content and takes onClick
                    // after modifier, unlike SeasonTabs.
                    HomeScreenKt.emptyPicksMessage(this.flag, (String) this.content, this.modifier, this.onClick, composer, iChangedFlags);
                    return lang.Unit.INSTANCE;
                }
            case 2:
                {
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                    ((Integer) obj2).getClass();
                    int iChangedFlags = androidx.compose.runtime.b_2.D(1);
                    // ChannelPickerRow takes modifier before onClick, the reverse of cases 0, 3
                    // and the default.
                    LiveTvPickerKt.ChannelPickerRow((ChannelEntry) this.content, this.flag, this.modifier, this.onClick, composer, iChangedFlags);
                    return lang.Unit.INSTANCE;
                }
            case 3:
                {
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                    ((Integer) obj2).getClass();
                    // Only case 3 passes 3073 to D; every other case passes 1.
                    int iChangedFlags = androidx.compose.runtime.b_2.D(3073);
                    sections.SectionComponents.MultiViewTileItem((MultiViewTile) this.content, this.flag, this.onClick, this.modifier, composer, iChangedFlags);
                    return lang.Unit.INSTANCE;
                }
            // Reached for any caseIndex other than 0 to 3, including negative values, so the
            // general constructor with such an index renders SelectableOption.
            default:
                {
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                    ((Integer) obj2).getClass();
                    int iChangedFlags = androidx.compose.runtime.b_2.D(1);
                    SettingsScreenKt.SelectableOption((ServiceCatalogEntry) this.content, this.flag, this.onClick, this.modifier, composer, iChangedFlags);
                    return lang.Unit.INSTANCE;
                }
        }
    }

    /**
     * The caller chooses caseIndex, and content must have the type that the content field lists
     * for that index.
     */
    public DetailContentLambda3(Object content, boolean flag, functions.Function0 onClick, androidx.compose.ui.s modifier, int i, int caseIndex) {
        this.caseIndex = caseIndex;
        this.content = content;
        this.flag = flag;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    /**
     * Fixes caseIndex at 1, so content is always a String here.
     */
    public DetailContentLambda3(boolean flag, String content, functions.Function0 onClick, androidx.compose.ui.s modifier, int i) {
        this.caseIndex = 1;
        this.flag = flag;
        this.content = content;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    /**
     * Fixes caseIndex at 2, so content is always a ChannelEntry here.
     */
    public DetailContentLambda3(ChannelEntry content, boolean flag, androidx.compose.ui.s modifier, functions.Function0 onClick, int i) {
        this.caseIndex = 2;
        this.content = content;
        this.flag = flag;
        this.modifier = modifier;
        this.onClick = onClick;
    }
}
