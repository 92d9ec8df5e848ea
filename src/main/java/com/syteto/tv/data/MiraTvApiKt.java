/*
 * Static, stateless helpers that read loosely typed JSON into plain values. optStringOrNull and
 * optIntOrNull read one field and return null when it is absent. orEmpty and mapObjects walk
 * arrays. genreSignals gathers genre text from four string fields and three array fields, sending
 * array elements through mapGenreSignals, which uses tmdbGenreSignal to turn known numeric ids
 * into labels. orderedUrls drops null and "null" URL entries, qualityRank scores a SourceOption's
 * quality text, and titleCase with capitalizeWord reformats labels.
 */
package com.syteto.tv.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.E2;
import unnamed.Uh;
import unnamed.Vh;
import unnamed.ai;
import unnamed.hB;
import unnamed.hI;
import unnamed.ou;
import unnamed.ro0;
import unnamed.sa;
import unnamed.yo0;

public final class MiraTvApiKt {

    // Entry point used by the word transform passed to titleCase.
    public static CharSequence a(final String word) {
        return capitalizeWord(word);
    }

    /**
     * Signals come in two groups. The first is the four string fields category_name, group,
     * category and genre, each read through optStringOrNull, so a missing field yields null. The
     * second is every element of the genre_ids, genre_names and genres arrays, mapped by
     * mapGenreSignals. A missing array key adds nothing, because orEmpty substitutes an empty
     * array. The two groups are then combined through Uh.J0 and Uh.w0.
     */
    static final List<String> genreSignals(final JSONObject entry) {
        final ArrayList matchedSignals = sa.m0(new String[]{optStringOrNull(entry, "category_name"), optStringOrNull(entry, "group"), optStringOrNull(entry, "category"), optStringOrNull(entry, "genre")});
        final ArrayList arraySignals = new ArrayList();
        for (final String key : (Iterable<String>) Vh.N(new String[]{"genre_ids", "genre_names", "genres"})) {
            ai.m0(mapGenreSignals(orEmpty(entry.optJSONArray(key))), arraySignals);
        }
        return Uh.w0(Uh.J0(matchedSignals, arraySignals));
    }

    /**
     * Each array element is handled by type. An object can add both its name and its id's label, a
     * number adds only its label, and a string adds either its id label or itself. Any other
     * element, including JSONObject.NULL, is skipped. For example, [16, 99,
     * {"name":"Animation","id":16}] yields "Cartoon", "Animation", "Cartoon", because 99 has no
     * label and is dropped.
     */
    private static final List<String> mapGenreSignals(final JSONArray array) {
        final ArrayList<String> values = new ArrayList<>();
        for (int i = 0, count = array.length(); i < count; ++i) {
            final Object item = array.opt(i);
            if (item instanceof JSONObject) {
                final JSONObject genre = (JSONObject) item;
                final String nameValue = optStringOrNull(genre, "name");
                if (nameValue != null) {
                    values.add(nameValue);
                }
                final Number tmdbId = optIntOrNull(genre, "id");
                if (tmdbId == null) {
                    continue;
                }
                final String signal = tmdbGenreSignal(tmdbId.intValue());
                if (signal == null) {
                    continue;
                }
                values.add(signal);
            }
            else if (item instanceof Number) {
                final String signal = tmdbGenreSignal(((Number) item).intValue());
                if (signal == null) {
                    continue;
                }
                values.add(signal);
            }
            else {
                if (!(item instanceof String)) {
                    continue;
                }
                final String rawValue = (String) item;
                // A string equal to "null" is discarded, as is one for which ro0.O0 holds.
                final String stringValue = ro0.O0(rawValue) || hI.s(rawValue, "null") ? null : rawValue;
                if (stringValue == null) {
                    continue;
                }
                // When yo0.D0 gives null, or a number that tmdbGenreSignal does not know, control
                // falls through and the string itself is kept.
                final Number genreId = yo0.D0(stringValue);
                if (genreId != null) {
                    final String signal = tmdbGenreSignal(genreId.intValue());
                    if (signal != null) {
                        values.add(signal);
                        continue;
                    }
                }
                values.add(stringValue);
            }
        }
        return values;
    }

    /**
     * Elements that are not JSON objects are skipped silently. transform runs once per object, in
     * array order. Its result is cast to T without a check, so a wrong transform fails only when
     * the list is read.
     */
    static final <T> List<T> mapObjects(final JSONArray array, final hB transform) {
        final ArrayList<T> items = new ArrayList<>();
        for (int i = 0, count = array.length(); i < count; ++i) {
            final JSONObject optJSONObject = array.optJSONObject(i);
            if (optJSONObject != null) {
                items.add((T) transform.invoke(optJSONObject));
            }
        }
        return items;
    }

    static final Integer optIntOrNull(final JSONObject object, final String key) {
        Integer integer;
        // A missing key and an explicit JSON null both give null. Any other value goes through
        // optInt, which returns 0 when the value cannot be converted, so {"id":"abc"} yields 0
        // rather than null.
        if (object.has(key) && !object.isNull(key)) {
            integer = object.optInt(key);
        }
        else {
            integer = null;
        }
        return integer;
    }

    static final String optStringOrNull(final JSONObject object, final String key) {
        // optString returns an empty string for a missing key and stringifies numbers, so
        // {"group":5} yields "5". The literal text "null" is treated as absent.
        final String value = object.optString(key);
        hI.u(value);
        return ro0.O0(value) || value.equals("null") ? null : value;
    }

    static final JSONArray orEmpty(final JSONArray array) {
        JSONArray empty;
        if (array == null) {
            // A fresh array is built on each null call, so callers never share one mutable empty
            // instance.
            empty = new JSONArray();
        }
        else {
            empty = array;
        }
        return empty;
    }

    /**
     * Null entries, "null" text and entries for which ro0.O0 holds are removed. Survivors keep
     * their input order before being passed to Uh.w0. A null list is treated like ou.INSTANCE.
     */
    static final List<String> orderedUrls(final List<String> list) {
        List empty;
        if (list == null) {
            empty = ou.INSTANCE;
        } else {
            empty = list;
        }
        final ArrayList urls = new ArrayList();
        for (String orderedUrl : (List<String>) empty) {
            if (orderedUrl == null || ro0.O0(orderedUrl) || orderedUrl.equals("null")) {
                orderedUrl = null;
            }
            if (orderedUrl == null) {
                continue;
            }
            urls.add(orderedUrl);
        }
        return Uh.w0(urls);
    }

    /**
     * The checks run in the order 4K/2160, 1080, 720, then 480/SD, and the first that matches
     * decides the rank. A quality matching 480 or SD keeps the default of 1, and one matching none
     * of the checks scores 0.
     */
    public static final int qualityRank(final SourceOption option) {
        hI.x(option, "<this>");
        int rank = 1;
        if (ro0.F0(option.getQuality(), "4K", true) || ro0.F0(option.getQuality(), "2160", false)) {
            rank = 4;
        }
        else if (ro0.F0(option.getQuality(), "1080", false)) {
            rank = 3;
        }
        else if (ro0.F0(option.getQuality(), "720", false)) {
            rank = 2;
        }
        else if (!ro0.F0(option.getQuality(), "480", false) && !yo0.x0(option.getQuality(), "SD")) {
            rank = 0;
        }
        return rank;
    }

    static final String titleCase(final String text) {
        // Pieces come from ro0.V0 with the separators underscore, hyphen and space. Pieces for
        // which ro0.O0 holds are filtered out before the rest are joined with single spaces
        // through the E2(9) transform.
        final Iterable words = ro0.V0(text, new char[]{'_', '-', ' '});
        final ArrayList filterTo = new ArrayList();
        for (final Object next : words) {
            if (!ro0.O0((String) next)) {
                filterTo.add(next);
            }
        }
        return Uh.E0(filterTo, " ", null, null, new E2(9), 30);
    }

    /**
     * Only the first character is uppercased and the rest is left as is, so "nEWS" becomes "NEWS".
     * An empty word is returned unchanged.
     */
    private static final CharSequence capitalizeWord(String word) {
        hI.x(word, "word");
        if (word.length() > 0) {
            final char upperCase = Character.toUpperCase(word.charAt(0));
            final String rest = word.substring(1);
            hI.w(rest, "substring(...)");
            word = upperCase + rest;
        }
        return word;
    }

    // Maps TMDB genre ids to local genre labels.
    private static final String tmdbGenreSignal(final int id) {
        // Any id other than the three listed returns null, and every caller drops null results.
        String s = null;
        switch (id) {
            case 16: {
                s = "Cartoon";
                break;
            }
            case 10751: {
                s = "Family";
                break;
            }
            case 10762: {
                s = "Kids";
                break;
            }
        }
        return s;
    }
}
