/*
 * Creates two shared h instances once, at class initialization. One wraps EmptyComposable and one
 * wraps PlaceholderContent, each with its own integer key and false.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.internal.h;

public abstract class HeroSectionSingletons {
    public static final h emptyContent;
    public static final h placeholderContent;

    static {
        EmptyComposable empty = EmptyComposable.INSTANCE;
        emptyContent = new h(-1119534569, false, empty);
        PlaceholderContent placeholder = PlaceholderContent.INSTANCE;
        placeholderContent = new h(-1294440723, false, placeholder);
    }
}
