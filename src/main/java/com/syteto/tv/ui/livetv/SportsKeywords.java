/*
 * Four fixed lowercase keyword sets, a membership test that checks a list of tokens against one
 * set at a time, and an ordinal-suffix formatter.
 */
package com.syteto.tv.ui.livetv;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class SportsKeywords {
    public static final Set hockeyKeywords = kotlin.collections.SetsKt.setOf(new String[]{"nhl", "ahl", "khl", "shl", "iihf", "ncaah", "pwhl", "hockey", "ice hockey", "ice_hockey"});
    public static final Set basketballKeywords = kotlin.collections.SetsKt.setOf(new String[]{"nba", "wnba", "nfl", "ncaaf", "cfl", "xfl", "ufl", "basketball", "football", "american football", "american_football", "nbl", "euroleague", "g league"});
    public static final Set soccerKeywords = kotlin.collections.SetsKt.setOf(new String[]{"mls", "epl", "premier league", "la liga", "serie a", "bundesliga", "ligue 1", "uefa", "champions league", "nwsl", "liga mx", "fifa", "soccer", "football_soccer", "ncaab", "college basketball", "efl"});
    public static final Set baseballKeywords = kotlin.collections.SetsKt.setOf(new String[]{"mlb", "milb", "baseball", "npb", "kbo", "softball"});

    // Number with its English ordinal suffix, e.g. 1st, 2nd, 11th
    public static String formatOrdinal(int i) {
        String str;
        // Remainders 11 to 13 take "th" whatever the last digit, so 112 gives th, 121 gives st and
        // 3 gives rd. A negative i gives a non-positive remainder in Java, so it always gets th.
        int i2 = i % 100;
        if (11 > i2 || i2 >= 14) {
            int i3 = i % 10;
            if (i3 == 1) {
                str = "st";
            } else if (i3 == 2) {
                str = "nd";
            } else if (i3 != 3) {
                str = "th";
            } else {
                str = "rd";
            }
        } else {
            str = "th";
        }
        return androidx.compose.ui.semantics.H_2.h(i, str);
    }

    // True if any token is a keyword or starts with a keyword followed by a space
    public static final boolean hasKeyword(ArrayList arrayList, Set set) {
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                // Comparison is case-sensitive and every keyword is lowercase, so "NHL" matches
                // nothing while "nhl" and "nhl playoffs" match the hockey set.
                if (set.contains(str)) {
                    return true;
                }
                Iterable iterable = (Iterable) set;
                // An empty set skips the prefix loop. The prefix test adds a space, so "nhl2" and
                // "hockeyball" do not match, but "ice hockey game" matches through "ice hockey ".
                if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                    Iterator it2 = iterable.iterator();
                    while (it2.hasNext()) {
                        if (kotlin.text.StringsKt.startsWith(str, ((String) it2.next()) + " ", false)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
