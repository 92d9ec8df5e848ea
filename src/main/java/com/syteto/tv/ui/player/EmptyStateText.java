/*
 * Holds two fixed two-entry string lists, tab labels and empty-state messages, created once when
 * the class loads.
 */
package com.syteto.tv.ui.player;

import java.util.List;

public abstract class EmptyStateText {
    public static final List tabLabels = kotlin.collections.CollectionsKt.listOf(new String[]{"Live now / Games", "Guide"});
    public static final List emptyMessages = kotlin.collections.CollectionsKt.listOf(new String[]{"No games or live programmes right now.",
            "Your guide is still loading."});
}
