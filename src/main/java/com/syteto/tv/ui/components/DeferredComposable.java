/*
 * One function object that can stand for any of four composable calls: FocusableSurface,
 * LiveTvUi.AreaDialog, SectionComponents.ChannelItem or PlayerScreenKt.settingsRow. Each
 * constructor stores its own case index and puts its arguments into the same generic fields.
 * invoke switches on that index and casts each field back to the type that branch needs. The casts
 * in a branch only hold for objects made by the matching constructor, so any change to a
 * constructor's field layout must be made in its branch too.
 */
package com.syteto.tv.ui.components;

import com.syteto.tv.data.ApiClient;
import com.syteto.tv.data.LiveChannel;
import com.syteto.tv.ui.livetv.LiveTvUi;
import com.syteto.tv.ui.player.PlayerScreenKt;

import org.json.JSONObject;

import sections.SectionComponents;

public final class DeferredComposable implements G3.Function2 {
    /**
     * Set to 0 to 3 by the four constructors, in the order they appear, and read only by the
     * switch in invoke.
     */
    public final int caseIndex;
    /**
     * value holds the icon, JSON object, channel or Function1 callback, and label holds the title,
     * ApiClient or focus requester, depending on caseIndex.
     */
    public final Object value, label;
    public final G3.Function0 callback;
    /**
     * Typed Object because constructors 1 and 2 store their second Function0 callback here, while
     * constructors 0 and 3 store a modifier.
     */
    public final Object modifier;
    public final boolean enabled;
    /**
     * For case 2 this is the channel constructor's second argument, which ChannelItem receives as
     * its own second argument. Case 3 also passes it through as an argument to settingsRow.
     */
    public final int flags;

    public DeferredComposable(androidx.compose.ui.graphics.vector.g_2 icon, String title, G3.Function0 callback, androidx.compose.ui.s modifier, boolean enabled, int flags) {
        this.caseIndex = 0;
        this.value = icon;
        this.label = title;
        this.callback = callback;
        this.modifier = modifier;
        this.enabled = enabled;
        this.flags = flags;
    }

    public DeferredComposable(JSONObject jsonObject, ApiClient apiClient, boolean enabled, G3.Function0 callback, G3.Function0 secondCallback, int flags) {
        this.caseIndex = 1;
        this.value = jsonObject;  // jsonObject
        this.label = apiClient;  // apiClient
        this.enabled = enabled;
        this.callback = callback;
        this.modifier = secondCallback;
        this.flags = flags;
    }

    public DeferredComposable(LiveChannel channel, int flags, boolean enabled, androidx.compose.ui.focus.C_2 focusRequester, G3.Function0 callback, G3.Function0 secondCallback, int unused) {
        this.caseIndex = 2;
        this.value = channel;
        this.flags = flags;
        this.enabled = enabled;
        this.label = focusRequester;
        this.callback = callback;
        this.modifier = secondCallback;
    }

    public DeferredComposable(String title, boolean enabled, androidx.compose.ui.s modifier, G3.Function0 callback, G3.Function1 valueCallback, int flags) {
        this.caseIndex = 3;
        this.label = title;  // label
        this.enabled = enabled;
        this.modifier = modifier;  // modifier
        this.callback = callback;
        this.value = valueCallback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int caseIndex = this.caseIndex;
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        int changed = ((Integer) changedArg).intValue();
        // Computed from flags with the low bit set, whichever case runs, but passed on only by
        // cases 0 and 1.
        int changedBits = androidx.compose.runtime.b_2.D(this.flags | 1);

        switch (caseIndex) {
            case 0: {
                HeroSectionKt.FocusableSurface(
                        (androidx.compose.ui.graphics.vector.g_2) this.value,
                        (String) this.label,
                        this.callback,
                        (androidx.compose.ui.s) this.modifier,
                        this.enabled,
                        composer,
                        changedBits);
                return v3.Unit.INSTANCE;
            }

            case 1: {
                LiveTvUi.AreaDialog(
                        (JSONObject) this.value,
                        (ApiClient) this.label,
                        this.enabled,
                        this.callback,
                        (G3.Function0) this.modifier,
                        composer,
                        changedBits);
                return v3.Unit.INSTANCE;
            }

            case 2: {
                // Unlike cases 0 and 1, the last argument here is b_2.D(1), because flags is
                // already passed as ChannelItem's second argument.
                SectionComponents.ChannelItem(
                        (LiveChannel) this.value,
                        this.flags,
                        this.enabled,
                        (androidx.compose.ui.focus.C_2) this.label,
                        this.callback,
                        (G3.Function0) this.modifier,
                        composer,
                        androidx.compose.runtime.b_2.D(1));
                return v3.Unit.INSTANCE;
            }

            // Only the title constructor sets caseIndex to 3, so this branch handles every object
            // that does not take cases 0 to 2.
            default: {  // case 3
                // Returns whatever settingsRow returns rather than Unit, and passes on the raw
                // changed value from invoke.
                return PlayerScreenKt.settingsRow(
                        (String) this.label,
                        this.enabled,
                        (androidx.compose.ui.s) this.modifier,
                        this.callback,
                        (G3.Function1) this.value,
                        this.flags,
                        composer,
                        changed);
            }
        }
    }
}
