package com.syteto.tv.ui.components

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester

/*
 * The focus store's members RailScaffold and railFocusModifier call: [KeyedValueStore.entries]
 * maps an item's key to its requester while the item is composed, [KeyedValueStore.currentValue]
 * is the focused key, and SharedCacheHolder keeps it under the store's rail name.
 */

/** Registers [requester] under [key] (railFocusModifier's effect). */
fun KeyedValueStore.register(key: String, requester: FocusRequester) {
    @Suppress("UNCHECKED_CAST")
    (entries as MutableMap<String, FocusRequester>)[key] = requester
}

/** Drops [key] only while it still names [requester], so a newer registration stays. */
fun KeyedValueStore.unregister(key: String, requester: FocusRequester) {
    if (entries[key] === requester) entries.remove(key)
}

/**
 * [key] becomes the focused key; a blank key is not cached, so the rail keeps its previous one
 * (as the compiled-form focus handler, ActionLambda kind 7, writes it).
 */
fun KeyedValueStore.markFocused(key: String) {
    currentValue = key
    if (key.isNotBlank()) {
        @Suppress("UNCHECKED_CAST")
        (SharedCacheHolder.cache as MutableMap<String, String>)[this.key] = key
    }
}

/**
 * Moves focus back to [key]'s item: up to three frames, so lazily composed items can register
 * first; stops once the key is focused or its requester took the focus.
 */
suspend fun KeyedValueStore.restore(key: String) {
    repeat(3) {
        withFrameNanos { }
        if (currentValue == key || requestFocusSafely(entries[key] as FocusRequester?)) return
    }
}
