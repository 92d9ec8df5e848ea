/*
 * Value pair of a codec profile and level, compared field by field and hashed as profile*31 +
 * level.
 */
package com.syteto.tv.data;

public final class CodecProfileLevelCapability {
    public final int profile;
    public final int level;

    public CodecProfileLevelCapability(int profile, int level) {
        this.profile = profile;
        this.level = level;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CodecProfileLevelCapability)) {
            return false;
        }
        CodecProfileLevelCapability that = (CodecProfileLevelCapability) other;
        // Profile is checked first; level decides only when the profiles match.
        if (this.profile != that.profile) {
            return false;
        }
        return this.level == that.level;
    }

    @Override
    public final int hashCode() {
        // For profile 1 and level 2 the hash is 1*31 + 2 = 33, since Integer.hashCode returns the
        // int itself.
        int hash = Integer.hashCode(profile) * 31;
        return Integer.hashCode(level) + hash;
    }

    @Override
    public final String toString() {
        return "CodecProfileLevelCapability(profile=" + profile + ", level=" + level + ")";
    }
}
