/*
 * Chooses a display title from up to four candidate strings, skipping nulls, blank strings and
 * strings that are only an episode code.
 */
package com.syteto.tv.ui.detail;

import java.util.Iterator;
import java.util.List;

public abstract class TitleSelector {
    /**
     * Must match the whole string: an optional space, S and digits, E and digits, and optionally a
     * bar or middle dot followed by anything. For example, "S01E02" and "s2e5 · Intro" match,
     * while "Pilot S01E02" does not.
     */
    public static final kotlin.text.Regex episodePattern =
            new kotlin.text.Regex("(?i)\\s*S\\d+E\\d+(\\s*[|·].*)?\\s*");

    // Returns the first candidate that is neither blank nor only an episode code, trimmed; "" if none.
    public static String pickTitle(String first, String second, String third, String fourth) {
        // Nulls are removed while argument order is kept, so an earlier argument wins over a later
        // one.
        List<String> candidates = kotlin.collections.ArraysKt.filterNotNull(new String[]{first, second, third, fourth});

        String selected = null;
        Iterator<String> iterator = candidates.iterator();

        while (iterator.hasNext()) {
            String string = iterator.next();
            // For example, with (null, "  ", "S02E05 | Intro", " Pilot "), the blank string and
            // the code are skipped and " Pilot " is chosen.
            if (!kotlin.text.StringsKt.isBlank(string) && !episodePattern.matches(string)) {
                selected = string;
                break;
            }
        }

        // Trimming happens only after the choice, so " Pilot " comes back as "Pilot".
        String trimmed = selected != null ? kotlin.text.StringsKt.trim((CharSequence) selected).toString() : null;
        return trimmed != null ? trimmed : "";
    }
}
