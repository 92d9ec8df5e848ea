/*
 * Six status strings are held in one fixed set, built once when the class loads.
 */
package com.syteto.tv.data;

import java.util.Set;

/**
 * Recognised response status strings.
 */
public abstract class ResponseStatuses {
    public static final Set knownStatuses;

    static {
        knownStatuses = kotlin.collections.SetsKt.setOf(new String[]{"ok", "no_results", "clarification", "source_required", "source_indexing", "degraded"});
    }
}
