/*
 * Gives every index of items the same content type, the string "source", whatever option is there.
 */
package com.syteto.tv.ui.player

import com.syteto.tv.data.SourceOption

class SourceRowType(
    private val items: List<SourceOption>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return "source"
    }
}
