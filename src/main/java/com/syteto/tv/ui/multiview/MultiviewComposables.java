/*
 * Builds four h instances once, in the static initializer. Each is made from a fixed integer,
 * false, and a lambda taken from OverlayContentLambda.INSTANCE: two lambdas for a back-to-live
 * label, one for a checking-provider badge and one for a buffering badge. The fields are static
 * and final, so every caller shares these same instances.
 */
package com.syteto.tv.ui.multiview;

import androidx.compose.runtime.internal.h;

public abstract class MultiviewComposables {
    public static final h backToLiveButton;
    public static final h backToLiveButtonSurface;
    public static final h checkingOverlay;
    public static final h bufferingOverlay;

    static {
        backToLiveButton = new h(845972426, false, OverlayContentLambda.INSTANCE.getBackToLiveLabelPrimary());
        backToLiveButtonSurface = new h(-1420779991, false, OverlayContentLambda.INSTANCE.getBackToLiveLabelSecondary());
        checkingOverlay = new h(1021180422, false, OverlayContentLambda.INSTANCE.getCheckingProviderBadge());
        bufferingOverlay = new h(-802006841, false, OverlayContentLambda.INSTANCE.getBufferingBadge());
    }
}
