/*
 * Reacts to a boolean signal from the home screen hero. When it is true, it updates four state
 * holders through HomeScreenKt setters and then sends a play request; when it is false, nothing
 * changes. The two kinds differ only in the value given to setLoading.
 */
package com.syteto.tv.ui.home;

import androidx.compose.runtime.p0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HeroPlayCallback implements Function1 {
    public final Function1 onPlay;
    public final p0_2 showHero;
    public final p0_2 autoPlay;
    public final p0_2 muted;
    public final p0_2 expanded;
    public final int kind;

    public HeroPlayCallback(final Function1 $onPlay, final p0_2 $showHero, final p0_2 $autoPlay, final p0_2 $muted, final p0_2 $expanded, final int $kind) {
        this.kind = $kind;
        this.onPlay = $onPlay;
        this.showHero = $showHero;
        this.autoPlay = $autoPlay;
        this.muted = $muted;
        this.expanded = $expanded;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                // A false argument skips everything, including the onPlay call; a non-Boolean
                // argument throws ClassCastException.
                if (((Boolean) p0).booleanValue()) {
                    HomeScreenKt.setSelected(this.showHero, true);
                    HomeScreenKt.setLoading(this.autoPlay, true);
                    HomeScreenKt.setExpanded(this.muted, false);
                    HomeScreenKt.setOpen(this.expanded, false);
                    // onPlay may be null, in which case the four state changes still happen but no
                    // play request is sent.
                    if (this.onPlay != null) {
                        this.onPlay.invoke("hero-play");
                    }
                }
                return Unit.INSTANCE;
            default:
                if (((Boolean) p0).booleanValue()) {
                    HomeScreenKt.setSelected(this.showHero, true);
                    // Unlike kind 0, this branch passes false to setLoading; the other three
                    // setters receive the same values in both branches.
                    HomeScreenKt.setLoading(this.autoPlay, false);
                    HomeScreenKt.setExpanded(this.muted, false);
                    HomeScreenKt.setOpen(this.expanded, false);
                    if (this.onPlay != null) {
                        this.onPlay.invoke("hero-play");
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
