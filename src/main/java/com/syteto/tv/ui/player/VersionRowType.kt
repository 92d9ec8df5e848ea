/*
 * Gives every version index the content type "row", the same string SubtitleRowType returns.
 */
package com.syteto.tv.ui.player

import com.syteto.tv.data.VersionOption

class VersionRowType(
    private val items: List<VersionOption>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return "row"
    }
}
