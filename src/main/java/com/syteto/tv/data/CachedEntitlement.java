/*
 * Records when an entitlement was cached and decides whether that record is still fresh; equality,
 * hashing and text use only the save time, with entitled always shown as true.
 */
package com.syteto.tv.data;

public final class CachedEntitlement {
    public final long savedAtMillis;

    public CachedEntitlement(long savedAtMillis) {
        this.savedAtMillis = savedAtMillis;
    }

    /**
     * True when the entry was saved no more than seven days ago and not in the future.
     */
    public static boolean isFresh(CachedEntitlement c) {
        long age = System.currentTimeMillis() - c.savedAtMillis;
        // 604800000 ms is 7 × 24 × 3600 × 1000. An entry saved 8 days ago has an age above that
        // and is stale, and a negative age from a clock set back is stale too.
        return 0L <= age && age <= 604800000L;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CachedEntitlement(entitled=true, savedAtMillis=");
        return builder.append(this.savedAtMillis).append(")").toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CachedEntitlement)) {
            return false;
        } else {
            CachedEntitlement that = (CachedEntitlement) other;
            return this.savedAtMillis == that.savedAtMillis;
        }
    }

    @Override
    public final int hashCode() {
        int hash = Boolean.hashCode(true);
        hash = hash * 31 + Long.hashCode(this.savedAtMillis);
        return hash;
    }
}
