/*
 * Renders the header of one search section, choosing the label and flag passed to SectionHeader
 * from kind. The companion's three instances cover kinds 0, 1 and 2, and any other kind renders
 * like 2.
 */
package com.syteto.tv.ui.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import composebridge.ComposeBridge

/** Section header item of the search lists; [kind] picks the label. */
class SearchSectionHeader(@JvmField val kind: Int) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Each branch repeats the skip test: with bit 16 set, bit 1 clear and a skipping
                // composer, nothing is redrawn.
                if ((changed and 17) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    ComposeBridge.run(composer, 0) { SectionHeader("GAMES NOW", true) }
                }
            }
            1 -> {
                if ((changed and 17) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    ComposeBridge.run(composer, 0) { SectionHeader("LIVE", true) }
                }
            }
            else -> {
                if ((changed and 17) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    ComposeBridge.run(composer, 0) { SectionHeader("MOVIES & SERIES", false) }
                }
            }
        }
    }

    /**
     * These fixed objects let callers pass the same header instance on every composition.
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
