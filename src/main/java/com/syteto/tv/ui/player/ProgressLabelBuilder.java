/*
 * One-argument function that casts its input to RenderTarget and returns
 * PlayerScreenKt.buildProgressLabel's result for the stored duration and scale.
 */
package com.syteto.tv.ui.player;

import kotlin.jvm.functions.Function1;

import render.RenderTarget;

public final class ProgressLabelBuilder implements Function1 {
    public final long durationMs;
    public final float scale;

    /**
     * Takes scale first, but buildProgressLabel receives durationMs first.
     */
    public ProgressLabelBuilder(float scale, long durationMs) {
        this.durationMs = durationMs;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object o) {
        RenderTarget target = (RenderTarget) o;
        return PlayerScreenKt.buildProgressLabel(durationMs, scale, target);
    }
}
