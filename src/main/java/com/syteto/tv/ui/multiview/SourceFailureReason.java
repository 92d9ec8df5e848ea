package com.syteto.tv.ui.multiview;

/**
 * Reordering these constants changes their ordinals and the order of values().
 */
public enum SourceFailureReason {
    ConnectionCap,
    ResolveFailed,
    NeedsMoreSources,
    Unknown;
    private static final A3.a_2 $ENTRIES;

    static {
        SourceFailureReason[] sourceFailureReasonArray = SourceFailureReason.values();
        $ENTRIES = V1.a_2.o(sourceFailureReasonArray);
    }

    public static A3.a_2 getEntries() {
        return $ENTRIES;
    }
}
