/*
 * Two-argument callback holding twenty-eight values for a track list: lists, flags, labels,
 * several callbacks and four int flag words. Invoking it with a Composer and an Integer passes
 * every held value, in constructor order, to PlayerScreenKt.showTrackList, then the composer and
 * the unboxed integer, and returns that call's result. Nothing is checked or transformed on the
 * way.
 */
package com.syteto.tv.ui.player;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.util.List;

public final class PlayerControlsLambda implements kotlin.jvm.functions.Function2 {
    /**
     * items, selectedItems, options and extras are four separate Lists passed as given; a null or
     * empty list reaches showTrackList unchanged.
     */
    public final List items;
    public final List selectedItems;
    public final boolean isEnabled;
    /**
     * Plain int index with no bounds check here; whether it fits items is left to showTrackList.
     */
    public final int selectedIndex;
    public final List options;
    public final boolean showLabels;
    public final List extras;
    /**
     * Typed RankedSources despite the name; it is the eighth value sent on.
     */
    public final RankedSources trackState;
    public final boolean isCompact;
    public final boolean isLoading;
    /**
     * label sits eleventh, subtitle fourteenth and testTag twenty-third in the forwarded list.
     */
    public final String label;
    public final boolean showIcons;
    public final boolean isSelected;
    public final String subtitle;
    /**
     * Five one-argument callbacks (onSelect, onRetry, onCancel, onConfirm, onSecondary) and three
     * no-argument ones (onDismiss, onMore, onLongPress) are held; none is called here, they are
     * only passed on.
     */
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function1 onRetry;
    public final kotlin.jvm.functions.Function1 onCancel;
    public final kotlin.jvm.functions.Function1 onConfirm;
    public final kotlin.jvm.functions.Function0 onMore;
    public final kotlin.jvm.functions.Function1 onSecondary;
    public final Modifier modifier;
    public final String testTag;
    public final kotlin.jvm.functions.Function0 onLongPress;
    /**
     * The four int words are forwarded as stored, ahead of the composer and the per-call changed
     * value.
     */
    public final int widthFlags;
    public final int heightFlags;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * Several neighbouring parameters share a type (Lists, booleans, kotlin.jvm.functions.Function1, kotlin.jvm.functions.Function0, int), so a
     * swapped argument still compiles and fails only at runtime. Keep this order matched to
     * showTrackList.
     */
    public PlayerControlsLambda(List items, List selectedItems, boolean isEnabled, int selectedIndex, List options, boolean showLabels, List extras, RankedSources trackState, boolean isCompact, boolean isLoading, String label, boolean showIcons, boolean isSelected, String subtitle, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function1 onRetry, kotlin.jvm.functions.Function1 onCancel, kotlin.jvm.functions.Function1 onConfirm, kotlin.jvm.functions.Function0 onMore, kotlin.jvm.functions.Function1 onSecondary, Modifier modifier, String testTag, kotlin.jvm.functions.Function0 onLongPress, int widthFlags, int heightFlags, int changedFlags, int changedFlags2) {
        this.items = items;
        this.selectedItems = selectedItems;
        this.isEnabled = isEnabled;
        this.selectedIndex = selectedIndex;
        this.options = options;
        this.showLabels = showLabels;
        this.extras = extras;
        this.trackState = trackState;
        this.isCompact = isCompact;
        this.isLoading = isLoading;
        this.label = label;
        this.showIcons = showIcons;
        this.isSelected = isSelected;
        this.subtitle = subtitle;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.onMore = onMore;
        this.onSecondary = onSecondary;
        this.modifier = modifier;
        this.testTag = testTag;
        this.onLongPress = onLongPress;
        this.widthFlags = widthFlags;
        this.heightFlags = heightFlags;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Each call reuses the same held values; only the composer and the changed integer vary
     * between invocations.
     */
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // Unboxing fails with NullPointerException on null and ClassCastException on a
        // non-Integer, before showTrackList runs.
        int changed = (Integer) changedObj;
        return PlayerScreenKt.showTrackList(this.items, this.selectedItems, this.isEnabled, this.selectedIndex, this.options, this.showLabels, this.extras, this.trackState, this.isCompact, this.isLoading, this.label, this.showIcons, this.isSelected, this.subtitle, this.onSelect, this.onDismiss, this.onRetry, this.onCancel, this.onConfirm, this.onMore, this.onSecondary, this.modifier, this.testTag, this.onLongPress, this.widthFlags, this.heightFlags, this.changedFlags, this.changedFlags2, composer, changed);
    }
}
