/*
 * Defines a four-argument lambda that shows a single PlaceholderRow as the empty state for guide
 * items.
 */
package com.syteto.tv.ui.epg

import placeholder.PlaceholderRow

/**
 * Only the last two arguments are read; when changed and 0x81 equals 128 and composer.C() returns
 * true, composer.S() runs instead of the row.
 */
val EpgItemsEmptyState: (Any?, Any?, Any?, Any?) -> Any? = { _, _, composer, changed ->
            val changedFlags = (changed as Number).toInt()
            if ((changedFlags and 0x81) == 128 && (composer as androidx.compose.runtime.u_2).C()) {
                (composer as androidx.compose.runtime.u_2).S()
            } else {
                PlaceholderRow(null, composer as androidx.compose.runtime.n_2, 0)
            }
            Unit
        }
