/*
 * One Compose content lambda type for five layout functions in PlayerScreenKt, chosen by variant:
 * 0 LiveChannelLayout, 1 OnDemandLayout, 2 CompactLayout, 3 ExpandedLayout and any other value
 * DefaultLayout. Every branch passes the same sixteen captured values in the same order, then the
 * Composer and the second invoke argument as an int, and returns the layout's result unchanged.
 * Unlike the Unit-returning lambdas beside it, changed, changed1 and defaults go through as
 * stored, with no flag adjustment here.
 */
package com.syteto.tv.ui.player;

import androidx.compose.runtime.Composer;

import com.syteto.tv.data.PlaybackItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class PlayerScreenContent implements Function2 {
    /**
     * Selects the layout; set from the constructor's last parameter, after the three flag values.
     */
    public final int variant;
    public final PlaybackItem channel;
    public final List channelIds;
    public final String title;
    public final Function0 onBack;
    public final Function0 onRetry;
    public final Function1 onChannelSelected;
    public final Function1 onTrackSelected;
    /**
     * Passed through to the chosen layout; this class never invokes it.
     */
    public final Function2 overlayContent;
    public final PlayerLiveHooks state;
    public final Function1 onSettingChanged;
    public final boolean isLive;
    public final boolean showControls;
    public final Function1 onVisibilityChanged;
    /**
     * changed, changed1 and defaults are stored as given and forwarded in that order before the
     * Composer.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Parameter order matches field order except that variant comes last, after defaults.
     */
    public PlayerScreenContent(PlaybackItem channel, List channelIds, String title, Function0 onBack,
            Function0 onRetry, Function1 onChannelSelected, Function1 onTrackSelected, Function2 overlayContent,
            PlayerLiveHooks state, Function1 onSettingChanged, boolean isLive, boolean showControls,
            Function1 onVisibilityChanged, int changed, int changed1, int defaults, int variant) {
        this.variant = variant;
        this.channel = channel;
        this.channelIds = channelIds;
        this.title = title;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.onChannelSelected = onChannelSelected;
        this.onTrackSelected = onTrackSelected;
        this.overlayContent = overlayContent;
        this.state = state;
        this.onSettingChanged = onSettingChanged;
        this.isLive = isLive;
        this.showControls = showControls;
        this.onVisibilityChanged = onVisibilityChanged;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int variant = this.variant;
        Composer composer = (Composer) o;
        switch (variant) {
            case 0:
                {
                    // Unboxing the second argument throws NullPointerException if it is null and
                    // ClassCastException if it is not an Integer; the int becomes the layout's
                    // final argument.
                    int intValue = (Integer) o1;
                    PlaybackItem channel = this.channel;
                    List channelIds = this.channelIds;
                    Function0 onBack = this.onBack;
                    Function0 onRetry = this.onRetry;
                    Function1 onChannelSelected = this.onChannelSelected;
                    PlayerLiveHooks state = this.state;
                    int changed1 = this.changed1;
                    int defaults = this.defaults;
                    // The layout's return value becomes invoke's result directly, so what the
                    // caller receives depends on the layout function.
                    return PlayerScreenKt.LiveChannelLayout(channel, channelIds, title, onBack, onRetry,
                            onChannelSelected, onTrackSelected, overlayContent, state, onSettingChanged, isLive,
                            showControls, onVisibilityChanged, changed, changed1, defaults, composer, intValue);
                }
            // Variant 1 mirrors variant 0 but calls OnDemandLayout.
            case 1:
                {
                    int intValue = (Integer) o1;
                    PlaybackItem channel = this.channel;
                    List channelIds = this.channelIds;
                    Function0 onBack = this.onBack;
                    Function0 onRetry = this.onRetry;
                    Function1 onChannelSelected = this.onChannelSelected;
                    PlayerLiveHooks state = this.state;
                    int changed1 = this.changed1;
                    int defaults = this.defaults;
                    return PlayerScreenKt.OnDemandLayout(channel, channelIds, title, onBack, onRetry,
                            onChannelSelected, onTrackSelected, overlayContent, state, onSettingChanged, isLive,
                            showControls, onVisibilityChanged, changed, changed1, defaults, composer, intValue);
                }
            // Variant 2 differs from the other branches only in the function called; the argument
            // list is identical.
            case 2:
                {
                    int intValue = (Integer) o1;
                    PlaybackItem channel = this.channel;
                    List channelIds = this.channelIds;
                    Function0 onBack = this.onBack;
                    Function0 onRetry = this.onRetry;
                    Function1 onChannelSelected = this.onChannelSelected;
                    PlayerLiveHooks state = this.state;
                    int changed1 = this.changed1;
                    int defaults = this.defaults;
                    return PlayerScreenKt.CompactLayout(channel, channelIds, title, onBack, onRetry,
                            onChannelSelected, onTrackSelected, overlayContent, state, onSettingChanged, isLive,
                            showControls, onVisibilityChanged, changed, changed1, defaults, composer, intValue);
                }
            // Variant 3 calls ExpandedLayout with the same sixteen captured values.
            case 3:
                {
                    int intValue = (Integer) o1;
                    PlaybackItem channel = this.channel;
                    List channelIds = this.channelIds;
                    Function0 onBack = this.onBack;
                    Function0 onRetry = this.onRetry;
                    Function1 onChannelSelected = this.onChannelSelected;
                    PlayerLiveHooks state = this.state;
                    int changed1 = this.changed1;
                    int defaults = this.defaults;
                    return PlayerScreenKt.ExpandedLayout(channel, channelIds, title, onBack, onRetry,
                            onChannelSelected, onTrackSelected, overlayContent, state, onSettingChanged, isLive,
                            showControls, onVisibilityChanged, changed, changed1, defaults, composer, intValue);
                }
            // Catches every value other than 0 to 3, such as 4 or -1, and renders DefaultLayout.
            default:
                {
                    int intValue = (Integer) o1;
                    PlaybackItem channel = this.channel;
                    List channelIds = this.channelIds;
                    Function0 onBack = this.onBack;
                    Function0 onRetry = this.onRetry;
                    Function1 onChannelSelected = this.onChannelSelected;
                    int changed1 = this.changed1;
                    int defaults = this.defaults;
                    // state is read straight from the field here instead of a local copy; the
                    // value passed is the same.
                    return PlayerScreenKt.DefaultLayout(channel, channelIds, title, onBack, onRetry,
                            onChannelSelected, onTrackSelected, overlayContent, this.state, onSettingChanged, isLive,
                            showControls, onVisibilityChanged, changed, changed1, defaults, composer, intValue);
                }
        }
    }
}
