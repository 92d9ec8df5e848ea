package com.syteto.tv.ui.epg

import androidx.compose.runtime.o0
import androidx.compose.runtime.p0_2
import androidx.compose.runtime.r1_2
import androidx.compose.runtime.v0_2
import com.syteto.tv.data.Channel
import com.syteto.tv.data.GuideChannel
import com.syteto.tv.ui.livetv.CatalogueState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class EpgProgramCollector(
    scope: CoroutineScope,
    val channelState: r1_2,
    val fetcher: r1_2,
    val clock: o0,
    val programsByChannel: p0_2,
) : FlowCollector<Int> {
    @Suppress("UNCHECKED_CAST")
    suspend fun loadPrograms(topChannelIndex: Int) {
        val catalogue = channelState.value as CatalogueState
        val ids = (kotlin.collections.o.O0(
            kotlin.collections.o.x0(
                topChannelIndex,
                catalogue.channels
            ), 30
        ) as Iterable<*>).map { (it as Channel).id }
        // An empty id list returns before any fetch and leaves programsByChannel unchanged.
        if (ids.isEmpty()) return
        // fetcher is read on each load, so a replaced value takes effect on the next call.
        val fetch = fetcher.value as suspend (List<String>, Long) -> Any?
        val now = (clock as v0_2).h()
        // runCatching also turns a failed cast of the result into null. That case, like a thrown
        // fetch, leaves the existing map as it is.
        val fetched = runCatching {
            fetch(ids, now) as List<*>
        }.getOrNull()
        // A failed fetch leaves the existing guide data untouched.
        if (fetched != null) {
            // Fetched entries replace earlier ones with the same channelId. Channels not fetched
            // keep their old entry. If channelIds repeat, the last one wins.
            programsByChannel.value =
                (programsByChannel.value as Map<Any?, Any?>) + fetched.associateBy { (it as GuideChannel).channelId }
        }
    }

    /**
     * Each emitted value is used as the top channel index for a load.
     */
    override suspend fun emit(value: Int) {
        loadPrograms(value)
    }
}
