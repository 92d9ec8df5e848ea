package com.syteto.tv.ui.livetv

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import com.syteto.tv.data.fetchLineupWindow
import kotlinx.coroutines.CoroutineScope

internal class LiveTvScheduleLoader(
    private val fetchSignature: String,
    private val channels: List<com.syteto.tv.data.ChannelEntry>,
    private val fetchGeneration: androidx.compose.runtime.MutableIntState,
    private val viewModel: LiveTvViewModel,
    private val winStart: Long,
    private val schedules: MutableState<Map<String, List<com.syteto.tv.data.Programme>>>,
    private val fetchFailed: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With an empty signature nothing is fetched, and the generation is not bumped, so an
        // earlier fetch keeps writing.
        if (fetchSignature.isEmpty()) return
        // Bump the generation so any fetch still in flight from a previous
        // signature marks itself stale and bails out of its writes.
        fetchGeneration.intValue += 1
        val generation = fetchGeneration.intValue
        val anyBatchFailed = Ref.BooleanRef()
        val ids = channels.map { it.channel.id }
        // The lineup is requested in batches of at most 120 channels.
        val batches = if (ids.isEmpty()) emptyList() else ids.distinct().chunked(120)
        batches.forEach { chunk ->
            val result = runCatching { viewModel.repository.fetchLineupWindow(winStart, chunk) }
            // A failed batch is recorded but does not stop the remaining batches.
            if (result.isFailure) anyBatchFailed.element = true
            val window = result.getOrNull() ?: return@forEach
            // A newer fetch superseded this one mid-flight: drop these results.
            if (generation != fetchGeneration.intValue) return@forEach
            val batchSchedules = (window.channels as List<com.syteto.tv.data.GuideChannel>).associate { it.id to it.programmes }
            // Batches merge into the existing map, so entries from earlier fetches stay and a
            // repeated channel id takes the later value.
            schedules.value += batchSchedules
        }
        // Only the newest fetch reports failure. A stale fetch leaves the flag to the fetch that
        // replaced it.
        if (generation == fetchGeneration.intValue) {
            fetchFailed.value = anyBatchFailed.element
        }
    }
}
