/*
 * Maps avatar key strings to int values and picks one avatar for a profile. An exact known key
 * wins; otherwise a kids profile gets the mascot and any other profile gets a key chosen from the
 * seed's hash. emojiFor reuses that pick to index a parallel code-point table, so avatarNames, the
 * switch in findAvatarDrawable and avatarEmojis must keep the same order and length.
 */
package com.syteto.tv.ui.profiles;

import java.util.List;

public abstract class AvatarCatalog {
    /**
     * Twelve keys in list order. resolveAvatarDrawable takes its hash-based picks from this list,
     * so adding or reordering entries changes which avatar an existing seed gets.
     */
    public static final List<String> avatarNames = kotlin.collections.CollectionsKt.listOf(new String[]{"avatar_01_playspark", "avatar_02_filmreel", "avatar_03_popcorn", "avatar_04_bolt", "avatar_05_rocket", "avatar_06_planet", "avatar_07_crown", "avatar_08_ghost", "avatar_09_robot", "avatar_10_cat", "avatar_11_controller", "avatar_12_mascot"});

    /**
     * Matches the key exactly and with case. Null and any unlisted string give null. The returned
     * values rise by one in list order, starting at 2131230800.
     */
    public static Integer findAvatarDrawable(String avatarKey) {
        if (avatarKey == null) {
            return null;
        }
        switch (avatarKey) {
            case "avatar_01_playspark":
                return 2131230800;
            case "avatar_02_filmreel":
                return 2131230801;
            case "avatar_03_popcorn":
                return 2131230802;
            case "avatar_04_bolt":
                return 2131230803;
            case "avatar_05_rocket":
                return 2131230804;
            case "avatar_06_planet":
                return 2131230805;
            case "avatar_07_crown":
                return 2131230806;
            case "avatar_08_ghost":
                return 2131230807;
            case "avatar_09_robot":
                return 2131230808;
            case "avatar_10_cat":
                return 2131230809;
            case "avatar_11_controller":
                return 2131230810;
            case "avatar_12_mascot":
                return 2131230811;
            default:
                return null;
        }
    }

    public static int resolveAvatarDrawable(String seed, String requested, boolean kids) {
        Integer valueOf;
        String str;
        if (requested != null) {
            valueOf = findAvatarDrawable(requested);
        } else {
            valueOf = null;
        }
        String str2 = requested;
        // Unknown or missing avatar: kids get the mascot, others a stable pick derived from the seed.
        if (valueOf == null) {
            if (kids) {
                str = "avatar_12_mascot";
            } else {
                // A null seed is hashed as the text default, so every non-kids profile with a null
                // seed gets the same avatar.
                if (seed == null) {
                    seed = "default";
                }
                int hashCode = seed.hashCode();
                List list = avatarNames;
                // Masking with MAX_VALUE clears the sign bit, so the index is never negative. Seed
                // "a" hashes to 97, and 97 % 12 = 1 gives avatar_02_filmreel. A hash of -1 masks
                // to 2147483647, and 2147483647 % 12 = 7 gives avatar_08_ghost.
                str = (String) list.get((hashCode & Integer.MAX_VALUE) % list.size());
            }
            str2 = str;
        }
        Integer findAvatarDrawable = findAvatarDrawable(str2);
        // If the final lookup is null, the value that belongs to avatar_02_filmreel is returned.
        return findAvatarDrawable != null ? findAvatarDrawable.intValue() : 2131230801;
    }

    /** The emoji of each avatar, by the position of its name in avatarNames. */
    private static final int[] avatarEmojis = {0x25B6, 0x1F39E, 0x1F37F, 0x26A1, 0x1F680, 0x1FA90, 0x1F451, 0x1F47B, 0x1F916, 0x1F431, 0x1F3AE, 0x1F3AC};

    /** The emoji code point of the avatar that resolveAvatarDrawable picks for the same arguments. */
    public static int emojiFor(String seed, String requested, boolean kids) {
        // Subtracting the first value turns the resolved int into a list position from 0 to 11,
        // which indexes avatarEmojis.
        return avatarEmojis[resolveAvatarDrawable(seed, requested, kids) - 2131230800];
    }
}
