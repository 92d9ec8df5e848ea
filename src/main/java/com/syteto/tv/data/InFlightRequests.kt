package com.syteto.tv.data

/** The number of HTTP requests whose response bodies are still open, guarded by [lock]. */
internal object InFlightRequests {
    val lock = Any()

    @JvmField
    var count = 0
}
