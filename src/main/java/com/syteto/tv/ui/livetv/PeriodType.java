package com.syteto.tv.ui.livetv;

public enum PeriodType {
    HOCKEY,
    QUARTERS,
    HALVES,
    INNINGS,
    /**
     * UNKNOWN is last, and PeriodSwitchMap gives it 5, the highest case.
     */
    UNKNOWN;

    private static final A3.a_2 $ENTRIES = V1.a_2.o(values());

    public static A3.a_2 getEntries() {
        return $ENTRIES;
    }
}
