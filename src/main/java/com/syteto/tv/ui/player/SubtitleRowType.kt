/*
 * Assigns the content type "row" to every subtitle index, whatever the option there.
 */
package com.syteto.tv.ui.player

class SubtitleRowType(
    private val items: List<SubtitleOption>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return "row"
    }
}
