/*
 * Adapts four positional arguments to PlayerScreenKt functions that also need a fixed
 * PlaybackItem, two PlayerScreenState instances and an item list. kind decides how the third and
 * fourth arguments are read. Kinds 0 and 1 read them as an Integer index and a String tag, and any
 * other kind reads them as a stream List and a ResolveEnrichmentResult.
 */
package com.syteto.tv.ui.player;

import com.syteto.tv.data.PlaybackItem;
import com.syteto.tv.data.ResolveEnrichmentResult;

import java.util.List;

import kotlin.jvm.functions.Function4;

public final class PlayerQueryHandler implements Function4 {
    public final List items;
    public final int kind;
    public final PlayerScreenState viewModel;
    public final PlayerScreenState secondaryViewModel;
    public final PlaybackItem settings;

    /**
     * This four-argument constructor always sets kind 2, the enrichment branch.
     */
    public PlayerQueryHandler(PlaybackItem settings, PlayerScreenState viewModel, PlayerScreenState secondaryViewModel, List items) {
        this.kind = 2;
        this.viewModel = viewModel;
        this.secondaryViewModel = secondaryViewModel;
        this.settings = settings;
        this.items = items;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (this.kind) {
            case 0: {
                String source = (String) p1;
                // p2 is unboxed to long, so a null p2 throws NullPointerException.
                long positionMs = (Long) p2;
                Integer index = (Integer) p3;
                String tag = (String) p4;
                return PlayerScreenKt.applySourceSwitch(this.settings, this.viewModel, this.secondaryViewModel, this.items, source, positionMs, index, tag);
            }
            case 1: {
                String source = (String) p1;
                long positionMs = (Long) p2;
                Integer index = (Integer) p3;
                String tag = (String) p4;
                return PlayerScreenKt.shouldSwitchSource(this.settings, this.viewModel, this.secondaryViewModel, this.items, source, positionMs, index, tag);
            }
            default: {
                String source = (String) p1;
                long positionMs = (Long) p2;
                List streams = (List) p3;
                ResolveEnrichmentResult resolveEnrichmentResult = (ResolveEnrichmentResult) p4;
                // This call takes the two states before settings, unlike the calls for kinds 0 and
                // 1, which take settings first.
                return PlayerScreenKt$Enrichment$Poller.consumeReadyEnrichment(this.viewModel, this.secondaryViewModel, this.settings, this.items, source, positionMs, streams, resolveEnrichmentResult);
            }
        }
    }

    public PlayerQueryHandler(PlaybackItem settings, PlayerScreenState viewModel, PlayerScreenState secondaryViewModel, List items, int kind) {
        this.kind = kind;
        this.settings = settings;
        this.viewModel = viewModel;
        this.secondaryViewModel = secondaryViewModel;
        this.items = items;
    }
}
