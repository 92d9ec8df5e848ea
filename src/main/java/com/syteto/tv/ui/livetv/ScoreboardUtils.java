/*
 * Parsing helpers for scoreboard data. Both methods trim their input, return null for null or
 * blank text, and return null rather than throwing for malformed text.
 */
package com.syteto.tv.ui.livetv;

import com.syteto.tv.data.StreamUtils;

import java.util.Set;

public abstract class ScoreboardUtils {
    public static final Set scoreboardKeywords = kotlin.collections.SetsKt.setOf(new String[]{"scoreboard", "espn_scoreboard", "official_score", "live_score"});

    public static Long parseTimestamp(String str) {
        String trimmed = str != null ? kotlin.text.StringsKt.trim((CharSequence) str).toString() : null;
        String str2 = trimmed != null ? trimmed : "";
        if (str2.length() == 0) {
            return null;
        }
        try {
            // Timestamps without a zone are treated as UTC
            int timeStart = str2.indexOf('T');
            // Hyphens before the T are ignored. Text ending in Z, containing '+', or with a '-'
            // after the T is left alone; anything else gets Z appended before parsing. The Z check
            // is case-sensitive.
            boolean negativeOffset = timeStart >= 0 && str2.indexOf('-', timeStart) >= 0;
            if (!kotlin.text.StringsKt.endsWith(str2, "Z", false) && !kotlin.text.StringsKt.contains(str2, '+', false) && !negativeOffset) {
                str2 = str2 + "Z";
            }
            return StreamUtils.parseIso8601(str2);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Accepts only plain digit strings whose value is 0 to 999 and returns them in canonical form:
     * "007" gives "7", while "1000", "-3" and "4.5" give null.
     */
    public static String parseScoreValue(String str) {
        String trimmed = str != null ? kotlin.text.StringsKt.trim((CharSequence) str).toString() : null;
        String str2 = trimmed != null ? trimmed : "";
        if (str2.length() == 0) {
            return null;
        }
        int i = 0;
        while (i < str2.length()) {
            // ':' is the character right after '9', so this test accepts only ASCII digits.
            if ('0' <= str2.charAt(i) && str2.charAt(i) < ':') {
                i++;
            } else {
                return null;
            }
        }
        // toIntOrNull returns null for digit runs too long for an int, and that also yields null.
        Integer number = kotlin.text.StringsKt.toIntOrNull(str2);
        if (number != null && number.intValue() >= 0 && number.intValue() <= 999) {
            return String.valueOf(number.intValue());
        }
        return null;
    }
}
