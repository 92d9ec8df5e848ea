package com.syteto.tv.ui.livetv

import com.syteto.tv.data.GuideProgramme

/**
 * A slot of the guide grid: [programme] clipped to [clipStart]..[clipStop], or an empty slot when
 * [programme] is null.
 */
data class ProgrammeCell(
    val programme: GuideProgramme?,
    val clipStart: Long,
    val clipStop: Long,
) {
    /** The cell's span, as the guide's layout reads it. */
    val start: Long get() = clipStart

    val end: Long get() = clipStop

    /** Key of this cell's focus requester within the row of [channelId]. */
    fun cacheKeyFor(channelId: String): String =
        "$channelId${if (programme == null) ":g:$clipStart" else ":p:${programme.start}"}"

    /**
     * Lists the same fields as the data-class default, under the name Cell.
     */
    override fun toString(): String =
        "Cell(programme=$programme, clipStart=$clipStart, clipStop=$clipStop)"
}
