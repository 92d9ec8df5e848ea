/*
 * Replays HeroSectionKt.TvSidebar with twelve captured values once a composer is supplied. The
 * constructor stores each argument unchanged. invoke forwards them in the same order, inserting
 * the composer and the derived flags before extra.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.focus.C_2;
import androidx.compose.ui.s;
import com.syteto.tv.data.Profile;
import app.theme.ContentKind;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TvSidebarLambda implements Function2 {
    public final Function0<Unit> onSwitchProfile;
    public final C_2 focusRequester;
    public final s modifier;
    public final Profile profile;
    public final ContentKind contentKind;
    public final Function0<Unit> onLogout;
    public final Function0<Unit> onHome;
    /**
     * This field and onQuickSwitch both accept a NavItem. They reach TvSidebar in third and ninth
     * position, so swapping them in the constructor would swap their roles.
     */
    public final Function1<NavItem, Unit> onSelect;
    public final Function1<NavItem, Unit> onQuickSwitch;
    public final int changedBits;
    /**
     * Passed through to TvSidebar untouched, as its final argument.
     */
    public final int extra;
    public final NavItem current;

    public TvSidebarLambda(s modifier, NavItem current, Function1<NavItem, Unit> onSelect, Function0<Unit> onHome, ContentKind contentKind, Profile profile, Function0<Unit> onSwitchProfile, Function0<Unit> onLogout, Function1<NavItem, Unit> onQuickSwitch, C_2 focusRequester, int changedBits, int extra) {
        this.modifier = modifier;
        this.current = current;
        this.onSelect = onSelect;
        this.onHome = onHome;
        this.contentKind = contentKind;
        this.profile = profile;
        this.onSwitchProfile = onSwitchProfile;
        this.onLogout = onLogout;
        this.onQuickSwitch = onQuickSwitch;
        this.focusRequester = focusRequester;
        this.changedBits = changedBits;
        this.extra = extra;
    }

    public final Object invoke(Object obj, Object obj2) {
        n_2 composer = (n_2) obj;
        // Only changedBits is altered, by setting bit 0; for example, 4 becomes 5. obj2 is never
        // read.
        int flags = b_2.D(this.changedBits | 1);
        HeroSectionKt.TvSidebar(this.modifier, this.current, this.onSelect, this.onHome, this.contentKind, this.profile, this.onSwitchProfile, this.onLogout, this.onQuickSwitch, this.focusRequester, composer, flags, this.extra);
        return Unit.INSTANCE;
    }
}
