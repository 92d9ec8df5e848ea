/*
 * Implements many two-argument callbacks in one class, with the behaviour fixed by kind at
 * construction. Kinds 0 to 2 return a snap size-transform spec, and most of the other listed kinds
 * build list item keys from an (index, item) pair. Kind 26 and the else branch work on coroutine
 * contexts. Kinds 7, 14, 25 and any other unlisted value reach the else branch. A wrong argument
 * type for a kind throws ClassCastException at the cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.syteto.tv

import androidx.compose.animation.core.snap
import androidx.compose.ui.unit.IntSize
import com.syteto.tv.data.ChannelEntry
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.HomeRow
import com.syteto.tv.data.LiveChannel
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.RecommendationPick
import com.syteto.tv.data.SourceOption
import com.syteto.tv.data.VersionOption
import com.syteto.tv.ui.browse.RailSpec
import com.syteto.tv.ui.livetv.LiveRail
import com.syteto.tv.ui.livetv.LiveTvRow
import com.syteto.tv.ui.player.AudioOption
import com.syteto.tv.ui.player.PlayerLambdaGroup
import com.syteto.tv.ui.player.TextOption
import com.syteto.tv.ui.player.audioOptionKey
import com.syteto.tv.ui.player.progressEntryKey
import com.syteto.tv.ui.player.sourceOptionKey
import com.syteto.tv.ui.player.textOptionKey
import com.syteto.tv.ui.player.toggleRowKey
import com.syteto.tv.ui.player.versionOptionKey
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// Grouped two-argument lambdas selected by kind: size-transform specs, list item keys
// and coroutine context helpers.
class DispatchLambda(val kind: Int) : (Any?, Any?) -> Any? {

    /**
     * The first argument is ignored and only kind is kept.
     */
    constructor(unused: Int, kind: Int) : this(kind)

    override fun invoke(o1: Any?, o2: Any?): Any? {
        when (kind) {
            0 -> return snap<IntSize>()
            1 -> return snap<IntSize>()
            2 -> return snap<IntSize>()
            3 -> {
                val index = o1 as Int
                val item = o2 as HomeItem
                // The index prefix keeps keys distinct when the same item appears twice; for
                // example, index 2 with id "abc" gives "2:abc".
                return "$index:${item.id}"
            }
            4 -> {
                // The index is ignored, so spec ids must be unique within the list.
                val spec = o2 as RailSpec
                return spec.id
            }
            5 -> {
                val index = o1 as Int
                val item = o2 as HomeItem
                return "va:$index:${item.id}:${item.kind}"
            }
            6 -> {
                val index = o1 as Int
                val item = o2 as HomeItem
                // The title is part of the key, so a changed title yields a new key for the same
                // position and id.
                return "$index-${item.kind}-${item.id}-${item.title}"
            }
            8 -> {
                val index = o1 as Int
                val row = o2 as HomeRow
                return "$index:${row.id}"
            }
            9 -> {
                val row = o2 as LiveTvRow
                return row.entry.channel.id
            }
            10 -> {
                val index = o1 as Int
                val game = o2 as LiveEventCard
                // Falls back from matchId to slug to id; for example, a null matchId with slug "x"
                // at index 3 gives "g:3:x".
                val key = game.matchId ?: game.slug ?: game.id
                return "g:$index:$key"
            }
            11 -> {
                val index = o1 as Int
                val channel = o2 as LiveChannel
                return "c:$index:${channel.id}"
            }
            12 -> {
                val rail = o2 as LiveRail
                return rail.id
            }
            13 -> {
                val entry = o2 as ChannelEntry
                return entry.channel.id
            }
            15 -> return toggleRowKey(o1 as Int, o2 as Boolean)
            16 -> return sourceOptionKey(o1 as Int, o2 as SourceOption)
            17 -> return versionOptionKey(o1 as Int, o2 as VersionOption)
            18 -> return audioOptionKey(o1 as Int, o2 as AudioOption)
            19 -> return textOptionKey(o1 as Int, o2 as TextOption)
            20 -> return progressEntryKey(o1 as Long, o2 as String)
            21 -> {
                val pick = o2 as RecommendationPick
                return pick.id
            }
            22 -> {
                val row = o2 as List<*>
                // The key covers the row's whole mapped content, so any element change produces a
                // different key.
                return "vodrow:" + row.joinToString("|", transform = PlayerLambdaGroup(20))
            }
            23 -> {
                val index = o1 as Int
                val game = o2 as LiveEventCard
                // Uses the same fallback as kind 10, but the "game:" prefix keeps these keys apart
                // from the "g:" ones.
                val key = game.matchId ?: game.slug ?: game.id
                return "game:$index:$key"
            }
            24 -> {
                val index = o1 as Int
                val channel = o2 as LiveChannel
                return "live:$index:${channel.id}"
            }
            26 -> return CombinedContext.b(o1 as String, o2 as CoroutineContext.Element)
            else -> {
                // Adds an element to a context, keeping the continuation interceptor last.
                val acc = o1 as CoroutineContext
                val element = o2 as CoroutineContext.Element
                var result: CoroutineContext = element
                // Drops any element with the same key so the new element replaces it instead of
                // appearing twice.
                val removed = acc.minusKey(element.key)
                // If acc held only that key or nothing at all, the result is the element alone.
                if (removed !== EmptyCoroutineContext) {
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        result = CombinedContext(removed, element)
                    } else {
                        // The interceptor is taken out and re-added last, so it sits at the
                        // outermost node, where a lookup reaches it first.
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) {
                            // For example, if acc holds an interceptor plus an old element with
                            // the new key, left is empty and the result is
                            // CombinedContext(element, interceptor).
                            result = CombinedContext(result, interceptor)
                        } else {
                            result = CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
                return result
            }
        }
    }
}
