/*
 * A CapacityReason with no data and a shared INSTANCE. toString returns NoSources and hashCode
 * returns a fixed constant. Equals accepts any NoSourcesState, so a separately created instance
 * still equals the singleton.
 */
package com.syteto.tv.ui.multiview;

import capacity.CapacityReason;

public final class NoSourcesState
extends CapacityReason {
    public static final NoSourcesState INSTANCE = new NoSourcesState();

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof NoSourcesState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1327055931;
    }

    @Override
    public final String toString() {
        return "NoSources";
    }
}
