package com.syteto.tv.data

/** The live event a tip-off notification asked to open: the tip-off scheduler's state, which the app consumes. */
object TipEvents {
    val pendingTipId get() = TipOffScheduler.state
}
