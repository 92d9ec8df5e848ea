/*
 * Lists four reasons a source can fail: a connection cap, a failed resolve, a need for more
 * sources, or unknown. getEntries exposes them as a Kotlin EnumEntries list.
 */
package com.syteto.tv.ui.multiview;

public enum SourceFailureReason {
    ConnectionCap,
    ResolveFailed,
    NeedsMoreSources,
    Unknown;
    private static final kotlin.enums.EnumEntries $ENTRIES;

    static {
        SourceFailureReason[] sourceFailureReasonArray = SourceFailureReason.values();
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(sourceFailureReasonArray);
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
