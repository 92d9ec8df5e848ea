package com.syteto.tv.ui.search

import androidx.compose.foundation.lazy.c_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2

/** Section header item of the search lists; [kind] picks the label. */
class SearchSectionHeader(@JvmField val kind: Int) : (c_2, n_2, Int) -> Unit {

    override fun invoke(scope: c_2, composer: n_2, changed: Int) {
        // Games and live headers pass true. Any kind other than 0 or 1 gets the movies label with
        // false.
        when (kind) {
            0 -> {
                if ((changed and 17) == 16 && (composer as u_2).C()) {
                    (composer as u_2).S()
                } else {
                    SectionHeader("GAMES NOW", true, composer, 54)
                }
            }
            1 -> {
                if ((changed and 17) == 16 && (composer as u_2).C()) {
                    (composer as u_2).S()
                } else {
                    SectionHeader("LIVE", true, composer, 54)
                }
            }
            else -> {
                if ((changed and 17) == 16 && (composer as u_2).C()) {
                    (composer as u_2).S()
                } else {
                    SectionHeader("MOVIES & SERIES", false, composer, 54)
                }
            }
        }
    }

    /**
     * One shared instance per kind; the header holds no state besides kind.
     */
    companion object {
        @JvmField
        val GAMES_NOW = SearchSectionHeader(0)

        @JvmField
        val LIVE_HEADER = SearchSectionHeader(1)

        @JvmField
        val MOVIES_HEADER = SearchSectionHeader(2)
    }
}
