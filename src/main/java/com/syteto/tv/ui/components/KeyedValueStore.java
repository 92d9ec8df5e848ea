/*
 * Pairs a fixed key with an insertion-ordered map that starts empty and a mutable current value
 * that starts null.
 */
package com.syteto.tv.ui.components;

import java.util.LinkedHashMap;

public final class KeyedValueStore {
    public final LinkedHashMap entries;
    public String currentValue;
    public final String key;

    public KeyedValueStore(String key) {
        this.key = key;
        this.entries = new LinkedHashMap();
    }
}
