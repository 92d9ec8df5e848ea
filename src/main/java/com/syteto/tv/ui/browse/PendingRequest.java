/*
 * Value object naming a page load by page number, append flag and generation, with field-wise
 * equals and hashCode.
 */
package com.syteto.tv.ui.browse;

public final class PendingRequest {
    public final int page;
    public final boolean append;
    public final int generation;

    /**
     * Parameter order is page, generation, append, while the fields and toString put append before
     * generation.
     */
    public PendingRequest(int page, int generation, boolean append) {
        this.page = page;
        this.append = append;
        this.generation = generation;
    }

    @Override
    public final int hashCode() {
        // Mixes page, append and generation in that order; e.g. page 2, append false, generation 1
        // gives (2*31 + 1237)*31 + 1 = 40270.
        int result = (Integer.hashCode(this.page) * 31 + Boolean.hashCode(this.append)) * 31;
        return Integer.hashCode(this.generation) + result;
    }

    @Override
    public final String toString() {
        return "Pending(page=" + this.page + ", append=" + this.append + ", generation=" + this.generation + ")";
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof PendingRequest)) {
            return false;
        }
        PendingRequest other = (PendingRequest) object;
        // Equal only when all three fields match, the same fields hashCode uses.
        if (this.page != other.page) {
            return false;
        }
        if (this.append != other.append) {
            return false;
        }
        return this.generation == other.generation;
    }
}
