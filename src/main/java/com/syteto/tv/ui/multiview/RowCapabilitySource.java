/*
 * Lists four ways a row capability can be determined: none, a name heuristic, an explicit row
 * capability, or a caller assertion. getEntries exposes them as a Kotlin EnumEntries list built
 * once.
 */
package com.syteto.tv.ui.multiview;

public enum RowCapabilitySource {
    None,
    NameHeuristic,
    ExplicitRowCapability,
    CallerAssertion;
    private static final kotlin.enums.EnumEntries $ENTRIES;

    static {
        RowCapabilitySource[] rowCapabilitySourceArray = RowCapabilitySource.values();
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(rowCapabilitySourceArray);
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
