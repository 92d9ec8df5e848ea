/*
 * Immutable value for one page of a catalog listing: its items, the page number and the total page
 * count, with equality and hashing over all three fields.
 */
package com.syteto.tv.data;

import java.util.ArrayList;

public final class CatalogPage {
    public final ArrayList items;
    public final int page;
    public final int totalPages;

    public CatalogPage(ArrayList items, int page, int totalPages) {
        this.items = items;
        this.page = page;
        this.totalPages = totalPages;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CatalogPage)) {
            return false;
        } else {
            CatalogPage that = (CatalogPage) other;
            // Items compare through ArrayList.equals, so two pages match only when they hold equal
            // elements in the same order.
            if (!this.items.equals(that.items)) {
                return false;
            } else if (this.page != that.page) {
                return false;
            } else {
                return this.totalPages == that.totalPages;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash is the usual 31-multiplier chain over items, page and totalPages, in that
        // order, so equal pages always hash alike.
        int hash = this.items.hashCode() * 31;
        hash = D0.c_2.b(this.page, hash, 31);
        return Integer.hashCode(this.totalPages) + hash;
    }

    @Override
    public final String toString() {
        return D0.c_2.q(new StringBuilder("CatalogPage(items=").append(this.items).append(", page=").append(this.page)
                .append(", totalPages="), this.totalPages, ")");
    }
}
