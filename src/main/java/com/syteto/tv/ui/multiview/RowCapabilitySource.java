package com.syteto.tv.ui.multiview;

/**
 * Reordering these constants changes their ordinals and the order of values().
 */
public enum RowCapabilitySource {
    None,
    NameHeuristic,
    ExplicitRowCapability,
    CallerAssertion;
    private static final A3.a_2 $ENTRIES;

    static {
        RowCapabilitySource[] rowCapabilitySourceArray = RowCapabilitySource.values();
        $ENTRIES = V1.a_2.o(rowCapabilitySourceArray);
    }

    public static A3.a_2 getEntries() {
        return $ENTRIES;
    }
}
