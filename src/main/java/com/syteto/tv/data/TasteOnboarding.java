/*
 * Immutable result for taste onboarding: whether it is needed, a signal count, and the genre and
 * title lists. Equality, hashing and text cover all four fields in declaration order.
 */
package com.syteto.tv.data;

import java.util.ArrayList;

public final class TasteOnboarding {
    public final boolean needed;
    public final int signalCount;
    public final ArrayList<TasteGenre> genres;
    public final ArrayList<TasteTitle> titles;

    public TasteOnboarding(boolean needed, int signalCount, ArrayList<TasteGenre> genres, ArrayList<TasteTitle> titles) {
        this.needed = needed;
        this.signalCount = signalCount;
        this.genres = genres;
        this.titles = titles;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TasteOnboarding)) {
            return false;
        } else {
            TasteOnboarding that = (TasteOnboarding) other;
            // The cheap primitive checks run before the list comparisons, which use
            // ArrayList.equals and so depend on element order.
            if (this.needed != that.needed) {
                return false;
            } else if (this.signalCount != that.signalCount) {
                return false;
            } else if (!this.genres.equals(that.genres)) {
                return false;
            } else {
                return this.titles.equals(that.titles);
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash is the 31-multiplier chain over needed, signalCount, genres and titles;
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        int hash = Boolean.hashCode(this.needed) * 31;
        hash = (Integer.hashCode(this.signalCount) + hash) * 31;
        hash = (this.genres.hashCode() + hash) * 31;
        return this.titles.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "TasteOnboarding(needed=" + this.needed + ", signalCount=" + this.signalCount + ", genres=" + this.genres + ", titles=" + this.titles + ")";
    }
}
