/*
 * Value type pairing a channel with its list of programme cells; equality, hash and text form all
 * come from both fields.
 */
package com.syteto.tv.ui.livetv;

import com.syteto.tv.data.MyChannel;

import java.util.ArrayList;

public final class LiveTvRow {
    public final MyChannel channel;
    public final ArrayList<ProgrammeCell> cells;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveTvRow)) {
            return false;
        }
        LiveTvRow liveTvRow = (LiveTvRow) obj;
        // Both fields must be non-null here and in hashCode, since they are dereferenced without
        // checks.
        return this.channel.equals(liveTvRow.channel) && this.cells.equals(liveTvRow.cells);
    }

    @Override
    public final int hashCode() {
        return this.cells.hashCode() + (this.channel.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Row(channel=" + this.channel + ", cells=" + this.cells + ")";
    }

    /**
     * The list is kept by reference, so changing it afterwards changes the equals and hashCode
     * results.
     */
    public LiveTvRow(MyChannel channelEntry, ArrayList<ProgrammeCell> arrayList) {
        this.channel = channelEntry;
        this.cells = arrayList;
    }
}
