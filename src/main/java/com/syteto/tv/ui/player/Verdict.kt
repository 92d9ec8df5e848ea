package com.syteto.tv.ui.player

/** Result of a check: whether it is [allowed], with an optional [message]. */
internal data class Verdict(val allowed: Boolean, val message: String?)
