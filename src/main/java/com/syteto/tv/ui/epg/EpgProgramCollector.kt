/*
 * Loads guide programmes for up to 30 channels from each emitted index and merges them by channel
 * id into programsByChannel; emit forwards every index to loadPrograms, which reads catalogue,
 * fetcher and clock at call time.
 */
package com.syteto.tv.ui.epg

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.syteto.tv.data.LiveChannel2 as Channel
import com.syteto.tv.data.GuideChannel
import com.syteto.tv.ui.livetv.CatalogueState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class EpgProgramCollector(
    scope: CoroutineScope,
    val channelState: State<*>,
    val fetcher: State<*>,
    val clock: MutableLongState,
    val programsByChannel: MutableState<Any?>,
) : FlowCollector<Int> {
    @Suppress("UNCHECKED_CAST")
    suspend fun loadPrograms(topChannelIndex: Int) {
        val catalogue = channelState.value as CatalogueState
        // Index 25 in a 40-channel catalogue gives the ids of channels 25 to 39; an index at or
        // past the end gives an empty list and no fetch.
        val ids = (
            catalogue.channels.drop(
                topChannelIndex
            ).take(30
        ) as Iterable<*>).map { (it as Channel).id }
        if (ids.isEmpty()) return
        val fetch = fetcher.value as suspend (List<String>, Long) -> Any?
        val now = clock.longValue
        // Any exception from the fetch or the List cast yields null.
        val fetched = runCatching {
            fetch(ids, now) as List<*>
        }.getOrNull()
        // A failed fetch leaves the existing guide data untouched.
        if (fetched != null) {
            // Fetched entries replace existing ones with the same id, while ids outside this
            // window keep their earlier programmes.
            programsByChannel.value =
                (programsByChannel.value as Map<Any?, Any?>) + fetched.associateBy { (it as GuideChannel).id }
        }
    }

    override suspend fun emit(value: Int) {
        loadPrograms(value)
    }
}
