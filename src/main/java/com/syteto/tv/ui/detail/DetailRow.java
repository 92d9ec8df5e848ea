/*
 * Holds the arguments for one DetailScreenKt.EpisodeRow call (episode, click handler, selected,
 * watched, progress and focused) and makes that call when invoked with a composer. The call is
 * made with a flag value derived by Compose's updateChangedFlags, and the result is Unit.
 */
package com.syteto.tv.ui.detail;

import com.syteto.tv.data.EpisodeInfo;

public final class DetailRow implements kotlin.jvm.functions.Function2 {
    public final EpisodeInfo episode;
    public final kotlin.jvm.functions.Function0 onClick;
    public final boolean selected;
    public final boolean watched;
    public final float progress;
    public final boolean focused;

    public DetailRow(EpisodeInfo episode,
             kotlin.jvm.functions.Function0 onClick,
             boolean selected,
             boolean watched,
             float progress,
             boolean focused,
             int unused) {
        this.episode = episode;
        this.onClick = onClick;
        this.selected = selected;
        this.watched = watched;
        this.progress = progress;
        this.focused = focused;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();

        // Uses Compose's RecomposeScopeImplKt.updateChangedFlags on the constant 1, so the
        // incoming changed argument does not affect the value passed on.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);

        float progress = this.progress;
        boolean selected = this.selected;
        boolean watched = this.watched;
        EpisodeInfo episode = this.episode;
        kotlin.jvm.functions.Function0 onClick = this.onClick;
        boolean focused = this.focused;

        // The argument order matches the field order: episode, onClick, selected, watched,
        // progress and focused, then the composer and the flags.
        DetailScreenKt.EpisodeRow(episode, onClick, selected, watched, progress, focused, composer, updatedChanged);
        return kotlin.Unit.INSTANCE;
    }
}
