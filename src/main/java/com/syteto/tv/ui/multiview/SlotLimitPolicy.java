/*
 * Keeps a fixed list of lowercase sports keywords, and maps a tile count to a Pair of two grid
 * numbers.
 */
package com.syteto.tv.ui.multiview;

import java.util.List;
import kotlin.Pair;

public abstract class SlotLimitPolicy {
    public static final List sportsKeywords = kotlin.collections.CollectionsKt.listOf(new String[]{"sport", "espn", "fox sport", "tnt", "tvn", "bein", "skysport", "sports"});

    /**
     * Negative counts are treated as 0. A count of 0 gives (0,0), 1 gives (1,1), 2 gives (1,2),
     * and 3 or more give (2,2), so neither number ever exceeds 2.
     */
    public static final Pair gridDimensions(int count) {
        int first = 0;
        if (count < 0) {
            count = first;
        }
        if (count != 0) {
            int second;
            if (count != (second = 1)) {
                second = 2;
                if (count != second) {
                    return new Pair(second, second);
                }
                first = 1;
                return new Pair(first, second);
            }
            return new Pair(second, (Object)second);
        }
        return new Pair(first, first);
    }
}
