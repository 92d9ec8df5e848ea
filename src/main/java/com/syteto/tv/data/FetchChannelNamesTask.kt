package com.syteto.tv.data

import kotlinx.coroutines.CoroutineScope
import java.net.URLEncoder

/**
 * FetchChannelNames as PeriodicRefresher runs it (`withContext(IO, FetchChannelNames(ids, api, null))`):
 * the now/next programmes of [channelIds] from GET /api/live/now-next, by numeric channel id (the
 * channel list's nowNext map); ids the server does not know are left out, and a failed request gives
 * an empty map (the refresher then tries again sooner). The null third argument is the compiled form's
 * continuation.
 */
class FetchChannelNames(
    private val channelIds: List<String>,
    private val api: ApiClient,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Map<Long, List<EpgProgram>> {
    override suspend fun invoke(scope: CoroutineScope): Map<Long, List<EpgProgram>> {
        val ids = URLEncoder.encode(channelIds.joinToString(","), "UTF-8")
        val channels = try {
            api.requestJson("/api/live/now-next?channel_ids=$ids").optJSONObject("channels")
        } catch (e: java.io.IOException) {
            null
        } ?: return emptyMap()
        return channels.keys().asSequence().mapNotNull { id ->
            val entry = channels.optJSONObject(id) ?: return@mapNotNull null
            val key = id.toLongOrNull() ?: return@mapNotNull null
            key to listOfNotNull(entry.optJSONObject("now"), entry.optJSONObject("next")).map(EpgProgram::fromJson)
        }.toMap()
    }
}
