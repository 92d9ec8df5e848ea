/*
 * One Function2 class stands in for four different lambdas, and each constructor fixes which one
 * through kind. Kinds 0, 1 and 2 treat the two arguments as a Composer and a changed value, re-run
 * a stored composable call with the captured arguments, and return Unit. Kind 3 instead treats
 * them as an Integer position and a Long, and returns whatever the scrub handler returns. The four
 * Object slots hold different types per kind, so the casts in invoke only hold for the constructor
 * that set that kind.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.syteto.tv.data.ApiClient;
import com.syteto.tv.data.YoutubeStatus;
import com.syteto.tv.ui.livetv.LiveTvApiHolder;
import com.syteto.tv.ui.player.PlayerScreenKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.misc.MiscUtils;
import app.util3.AppUtils;

import java.util.List;

public final class DispatchingLambda implements Function2 {
    /**
     * Selects the branch of invoke; each constructor writes one fixed value from 0 to 3.
     */
    public final int kind;
    public final Function0 onAction;
    /**
     * Typed as plain Function because kind 1 stores a Function1 here while the other kinds store a
     * Function0.
     */
    public final Function actionHandler;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Kind 3 keeps positionState, scope, scrubState and player in first to fourth, the order
     * onScrubPositionChanged takes them after its two callbacks.
     */
    public DispatchingLambda(Function0 onAction, Function0 actionHandler, androidx.compose.runtime.p0_2 positionState, kotlinx.coroutines.C_2 scope, androidx.compose.runtime.p0_2 scrubState, androidx.media3.common.N_2 player) {
        kind = 3;
        this.onAction = onAction;
        this.actionHandler = actionHandler;
        this.first = positionState;
        this.second = scope;
        this.third = scrubState;
        this.fourth = player;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: {
                ((Number) changed).intValue();
                // The caller's changed value is only unboxed, and a non-Number there throws
                // ClassCastException; the flags passed on are the constant 3073 run through
                // updateChangedFlags.
                int _changed = RecomposeScopeImplKt.updateChangedFlags(3073);
                Function0 _onBack = (Function0) actionHandler;
                String _title = (String) this.third;
                String _msg = (String) this.fourth;
                ComponentsKt.SourceLookupFailure(onAction, _onBack, (androidx.compose.ui.p_2) this.first, (String) this.second, _title, _msg, (Composer) composer, _changed);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Number) changed).intValue();
                int _changed = RecomposeScopeImplKt.updateChangedFlags(1);
                LiveTvApiHolder _tvApi = (LiveTvApiHolder) this.third;
                G3.f_2 _content = (G3.f_2) this.fourth;
                // Here actionHandler is cast to Function1 and passed first, ahead of onAction,
                // matching the argument order of the kind 1 constructor.
                MiscUtils.GuideScreen((Function1) actionHandler, onAction, (List) this.first, (ApiClient) this.second, _tvApi, _content, (Composer) composer, _changed);
                return Unit.INSTANCE;
            }
            case 2: {
                ((Number) changed).intValue();
                int _changed = RecomposeScopeImplKt.updateChangedFlags(1);
                Function0 _action = onAction;
                Function0 _secondaryAction = (Function0) actionHandler;
                AppUtils.renderConnectionPanel((YoutubeStatus) this.first, (String) this.second, (String) this.third, (String) this.fourth, _action, _secondaryAction, (Composer) composer, _changed);
                return Unit.INSTANCE;
            }
            default: {
                // Only the kind 3 constructor leads here, and the arguments must be an Integer and
                // a Long, so invoking this kind with a Composer throws ClassCastException.
                int pos = (Integer) composer;
                long timestamp = (Long) changed;
                Function0 _action = onAction;
                Function0 _handler = (Function0) actionHandler;
                androidx.media3.common.N_2 _player = (androidx.media3.common.N_2) this.fourth;
                return PlayerScreenKt.onScrubPositionChanged(_action, _handler, (androidx.compose.runtime.p0_2) this.first, (kotlinx.coroutines.C_2) this.second, (androidx.compose.runtime.p0_2) this.third, _player, pos, timestamp);
            }
        }
    }

    /**
     * The slots keep the constructor order: modifier, title, message and button text go into first
     * to fourth and reach SourceLookupFailure in that same order.
     */
    public DispatchingLambda(Function0 onRefresh, Function0 onBack, androidx.compose.ui.p_2 modifier, String title, String message, String actionButtonText, int flags) {
        kind = 0;
        this.onAction = onRefresh;
        this.actionHandler = onBack;
        this.first = modifier;
        this.second = title;
        this.third = message;
        this.fourth = actionButtonText;
    }

    public DispatchingLambda(Function1 onBackCallback, Function0 onLaunch, List menuItems, ApiClient apiClient, LiveTvApiHolder channels, G3.f_2 onQueryChange, int flags) {
        kind = 1;
        this.actionHandler = onBackCallback;
        this.onAction = onLaunch;
        this.first = menuItems;
        this.second = apiClient;
        this.third = channels;
        this.fourth = onQueryChange;
    }

    /**
     * Kind 2 passes status, title, message and label, then the action and dismiss callbacks, to
     * renderConnectionPanel.
     */
    public DispatchingLambda(YoutubeStatus status, String title, String message, String actionLabel, Function0 onAction, Function0 onDismiss, int flags) {
        kind = 2;
        this.first = status;
        this.second = title;
        this.third = message;
        this.fourth = actionLabel;
        this.onAction = onAction;
        this.actionHandler = onDismiss;
    }
}
