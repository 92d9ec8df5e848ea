/*
 * Shared singleton State whose getValue always returns 0.0f, boxed through Float.valueOf on each
 * read.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.State;

public final class ZeroFloatState implements State {
    public static final ZeroFloatState INSTANCE = new ZeroFloatState();

    @Override
    public final Object getValue() {
        return Float.valueOf(0.0f);
    }
}
