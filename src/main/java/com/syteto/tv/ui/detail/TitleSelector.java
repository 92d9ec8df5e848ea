package com.syteto.tv.ui.detail;

import java.util.Iterator;
import java.util.List;

public abstract class TitleSelector {
    /**
     * Full match, case-insensitive, on a bare episode code, optionally followed by "|" or "·" and
     * any text. Example: " s01e03 | Pilot " matches, so that candidate is skipped.
     */
    public static final kotlin.text.j_2 episodePattern =
            new kotlin.text.j_2("(?i)\\s*S\\d+E\\d+(\\s*[|·].*)?\\s*");

    // Returns the first candidate that is neither blank nor only an episode code, trimmed; "" if none.
    public static String pickTitle(String first, String second, String third, String fourth) {
        List<String> candidates = kotlin.collections.n_2.n0(new String[]{first, second, third, fourth});

        String selected = null;
        Iterator<String> iterator = candidates.iterator();

        while (iterator.hasNext()) {
            String string = iterator.next();
            if (!kotlin.text.l_2.m0(string) && !episodePattern.matches(string)) {
                selected = string;
                break;
            }
        }

        // Trimming happens after selection. A padded non-blank title such as "  Title  " is chosen
        // and returned as "Title".
        String trimmed = selected != null ? kotlin.text.l_2.G0(selected).toString() : null;
        return trimmed != null ? trimmed : "";
    }
}
