package com.syteto.tv.data

import kotlinx.coroutines.flow.MutableStateFlow

/** The live event a tip-off notification asked to open, until the app consumes it. */
object TipEvents {
    val pendingTipId = MutableStateFlow<String?>(null)
}
