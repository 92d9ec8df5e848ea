package com.syteto.tv.ui.livetv

/** The guide cell's progress bar: its height and the part of the programme already shown. */
object ProgressLayout {
    /** The bar's height in dp. */
    const val progressBarWidth = 3f

    /** How far [nowMs] is through the cell's programme (0..1), or null outside it or with none. */
    @JvmStatic
    fun progressFraction(cell: ProgrammeCell, nowMs: Long): Double? {
        val programme = cell.programme ?: return null
        val start = programme.start
        val stop = programme.stop
        if (stop <= start || nowMs < start || nowMs >= stop) return null
        return (nowMs - start).toDouble() / (stop - start)
    }
}
