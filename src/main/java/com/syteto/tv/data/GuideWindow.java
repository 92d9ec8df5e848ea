/*
 * Immutable snapshot of a programme guide window: its start and end, the block length in seconds,
 * the block and channel lists, paging data (total, offset, hasMore) and a warming flag. Equality
 * compares all nine fields, and hashCode and toString cover them in constructor order. A field
 * added later must go into all three, or equal objects could hash differently.
 */
package com.syteto.tv.data;

import java.util.ArrayList;

public final class GuideWindow {
    public final long start;
    public final long end;
    public final long blockSeconds;
    public final ArrayList blocks;
    public final ArrayList channels;
    public final int total;
    public final int offset;
    public final boolean hasMore;
    public final boolean warming;

    public GuideWindow(long start, long end, long blockSeconds, ArrayList blocks, ArrayList channels, int total, int offset, boolean hasMore, boolean warming) {
        this.start = start;
        this.end = end;
        this.blockSeconds = blockSeconds;
        this.blocks = blocks;
        this.channels = channels;
        this.total = total;
        this.offset = offset;
        this.hasMore = hasMore;
        this.warming = warming;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GuideWindow)) {
            return false;
        } else {
            GuideWindow that = (GuideWindow) other;
            // Fields are compared in declaration order and the first difference returns false; the
            // two lists use ArrayList.equals, so element order matters.
            if (this.start != that.start) {
                return false;
            } else if (this.end != that.end) {
                return false;
            } else if (this.blockSeconds != that.blockSeconds) {
                return false;
            } else if (!this.blocks.equals(that.blocks)) {
                return false;
            } else if (!this.channels.equals(that.channels)) {
                return false;
            } else if (this.total != that.total) {
                return false;
            } else if (this.offset != that.offset) {
                return false;
            } else if (this.hasMore != that.hasMore) {
                return false;
            } else {
                return this.warming == that.warming;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The fields enter the hash in declaration order, each step multiplying by 31, with
        // warming added last without a further multiply.
        int hash = D0.c_2.c(D0.c_2.c(Long.hashCode(this.start) * 31, 31, this.end), 31, this.blockSeconds);
        hash = (this.blocks.hashCode() + hash) * 31;
        hash = (this.channels.hashCode() + hash) * 31;
        hash = D0.c_2.b(this.total, hash, 31);
        hash = D0.c_2.f(D0.c_2.b(this.offset, hash, 31), 31, this.hasMore);
        return Boolean.hashCode(this.warming) + hash;
    }

    @Override
    public final String toString() {
        // The text names every field in declaration order and ends with warming and a closing
        // parenthesis.
        return androidx.compose.ui.semantics.H_2.l(new StringBuilder("GuideWindow(start=").append(this.start).append(", end=")
                .append(this.end).append(", blockSeconds=").append(this.blockSeconds).append(", blocks=").append(this.blocks)
                .append(", channels=").append(this.channels).append(", total=").append(this.total).append(", offset=")
                .append(this.offset).append(", hasMore=").append(this.hasMore).append(", warming="), this.warming, ")");
    }
}
