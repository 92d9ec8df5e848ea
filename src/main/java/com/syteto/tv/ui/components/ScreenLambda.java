/*
 * Uses three Object slots: kind 0 calls LiveTvPrompt, 1 calls TeamTitle, 2 calls
 * renderChannelTile, and any other value calls the handoff screen, each casting the slots to what
 * its target needs. Two constructors fix kind at 0 or 2. The third takes kind from the caller,
 * with two strings in first and second and any value in third, so the caller must pick a kind
 * whose casts that third value fits.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.syteto.tv.data.LiveTeam;
import com.syteto.tv.data.YoutubeVideo;
import com.syteto.tv.ui.livetv.LiveTvUi;
import com.syteto.tv.ui.player.YouTubeHandoffKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.util3.AppUtils;

public final class ScreenLambda implements Function2 {
    public final int kind;
    public final Object third;
    public final Object first;
    public final Object second;

    public ScreenLambda(androidx.compose.ui.s modifier, String message, String label, int flags) {
        kind = 0;
        this.third = modifier;
        this.first = message;
        this.second = label;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Holds the changed flags each branch builds from its own constant: 7 for kind 0, 1 for
        // kind 1 and the default branch, 49 for kind 2.
        int $i;
        switch (kind) {
            case 0: {
                ((Number) changed).intValue();
                $i = RecomposeScopeImplKt.updateChangedFlags(7);
                String _msg = (String) this.first;
                String _label = (String) this.second;
                ComponentsKt.LiveTvPrompt((androidx.compose.ui.s) this.third, _msg, _label, (Composer) composer, $i);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Number) changed).intValue();
                $i = RecomposeScopeImplKt.updateChangedFlags(1);
                String _score = (String) this.second;
                LiveTeam _team = (LiveTeam) this.third;
                LiveTvUi.TeamTitle((String) this.first, _score, _team, (Composer) composer, $i);
                return Unit.INSTANCE;
            }
            case 2: {
                ((Number) changed).intValue();
                // 49 is 32 + 16 + 1, so bits 0, 4 and 5 are set.
                $i = RecomposeScopeImplKt.updateChangedFlags(49);
                androidx.compose.ui.s _mod = (androidx.compose.ui.s) this.third;
                Function0 _cb = (Function0) this.second;
                AppUtils.renderChannelTile((YoutubeVideo) this.first, _mod, _cb, (Composer) composer, $i);
                return Unit.INSTANCE;
            }
            default: {
                ((Number) changed).intValue();
                $i = RecomposeScopeImplKt.updateChangedFlags(1);
                String _error = (String) this.second;
                Function0 _onBack = (Function0) this.third;
                YouTubeHandoffKt.YouTubeHandoffScreen((String) this.first, _error, _onBack, (Composer) composer, $i);
                return Unit.INSTANCE;
            }
        }
    }

    public ScreenLambda(YoutubeVideo video, androidx.compose.ui.s modifier, Function0 onClick, int flags) {
        kind = 2;
        this.first = video;
        this.third = modifier;
        this.second = onClick;
    }

    /**
     * The third slot must match the chosen kind: a LiveTeam for kind 1, a Function0 for the
     * default branch.
     */
    public ScreenLambda(String playAction, String pauseAction, Object value, int flags, int k) {
        kind = k;
        this.first = playAction;
        this.second = pauseAction;
        this.third = value;
    }
}
