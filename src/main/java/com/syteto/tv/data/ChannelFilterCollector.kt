package com.syteto.tv.data

/**
 * Forwards an emission to [downstream] only while its context is still current
 * (see [AppSettings.isCurrent]); other emissions are dropped.
 */
class ChannelFilterCollector(
    val downstream: kotlinx.coroutines.flow.FlowCollector<Any?>,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Every emission must be a ResolvedCache; any other value, null included, throws here
        // rather than being dropped.
        if (AppSettings.isCurrent((value as ResolvedCache).ctx)) {
            downstream.emit(value)
        }
    }
}
