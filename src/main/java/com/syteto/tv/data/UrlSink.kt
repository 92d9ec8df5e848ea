/*
 * Adapts a two-argument callback into ResponseParsers.putSource, forwarding each url and meta
 * together with the shared source and meta maps, the seen and skip key sets, and the holder.
 */
package com.syteto.tv.data

import java.util.HashSet
import java.util.LinkedHashMap
import kotlin.jvm.functions.Function2

class UrlSink(
    val sourceMap: LinkedHashMap<String, CandidateMeta>,
    val metaMap: LinkedHashMap<String, CandidateMeta>,
    val seenKeys: HashSet<String>,
    val skipKeys: HashSet<String>,
    val holder: kotlin.jvm.internal.x_2,
    val mode: Int
) : Function2<String, CandidateMeta, Unit> {
    override fun invoke(url: String, meta: CandidateMeta) {
        when (mode) {
            // Only mode 0 marks the source as off the auto-retry list; every other mode marks it
            // as on it.
            0 -> ResponseParsers.putSource(sourceMap, metaMap, seenKeys, skipKeys, holder, url, meta, onAutoRetryList = false)
            else -> ResponseParsers.putSource(sourceMap, metaMap, seenKeys, skipKeys, holder, url, meta, onAutoRetryList = true)
        }
    }
}
