/*
 * Maps an integer index to one of many small callbacks and runs the chosen one on its single
 * argument. The cases cover media track groups, exception causes, search and listing strings,
 * releasing a YouTube player view, profile and home item keys, hex formatting of bytes, and focus
 * handling. Several cases only cast the argument to Long and return Unit. Case 28 installs a
 * dispatcher with index 29 as the focus exit handler, and the else branch serves index 29.
 */
package com.syteto.tv.ui.player

import android.net.Uri

// One class serving several callbacks; the index picks which one runs.
class PlayerCallbackDispatcher(val index: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(o1: Any?): Any? {
        return when(index) {
            0 -> {
                val state = o1 as androidx.media3.common.Tracks.Group
                state.type == 1
            }
            1 -> {
                // Returns a lazy sequence of the indices that pass TrackSelectedPredicate, mapped
                // by TrackFormatGetter; nothing runs until it is consumed.
                val state = o1 as androidx.media3.common.Tracks.Group
                (0 until state.length).asSequence().filter(TrackSelectedPredicate(state, 1) as (Int) -> Boolean).map(TrackFormatGetter(state))
            }
            2 -> {
                val t = o1 as Throwable
                t.cause
            }
            3 -> {
                val t = o1 as Throwable
                t.cause
            }
            4 -> {
                // An argument of the wrong type fails here with ClassCastException; otherwise the
                // value is ignored.
                o1 as Long
                kotlin.Unit
            }
            5 -> {
                // Writes true into the shared flow, so its collectors see the change, then returns
                // a new PlayerNoopEffect.
                com.syteto.tv.data.PinnedIdentityState.pinnedMutableFlow.value = true
                PlayerNoopEffect()
            }
            6 -> {
                o1 as Long
                kotlin.Unit
            }
            7 -> {
                o1 as Long
                kotlin.Unit
            }
            8 -> {
                o1 as Long
                kotlin.Unit
            }
            9 -> {
                // Uri.encode escapes the query before it is appended, so a space becomes %20.
                val it = o1 as String
                "https://tubitv.com/search/" + Uri.encode(it)
            }
            10 -> "https://pluto.tv/live-tv"
            11 -> {
                // The as? cast yields null for any other view, so only a YouTubePlayerView is
                // released.
                val it = o1 as android.view.View
                (it as? com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView)?.release()
                kotlin.Unit
            }
            12 -> {
                o1 as Long
                kotlin.Unit
            }
            13 -> {
                o1 as Long
                kotlin.Unit
            }
            14 -> {
                o1 as Long
                kotlin.Unit
            }
            15 -> {
                val it = o1 as com.syteto.tv.data.Profile
                it.id
            }
            16 -> {
                o1 as Long
                kotlin.Unit
            }
            17 -> com.syteto.tv.ui.search.SearchViewModel2()
            18 -> {
                o1 as Long
                kotlin.Unit
            }
            19 -> {
                o1 as Long
                kotlin.Unit
            }
            20 -> {
                // Joins id and media type with a colon, so 42 and movie give 42:movie.
                val it = o1 as com.syteto.tv.data.HomeItem
                it.id + ":" + it.mediaType
            }
            21 -> {
                o1 as Long
                kotlin.Unit
            }
            22 -> {
                o1 as Long
                kotlin.Unit
            }
            23 -> {
                // Formats the byte as two lowercase hex digits: 10 gives 0a and -1 gives ff.
                val b = o1 as Byte
                "%02x".format(b)
            }
            24 -> {
                o1 as Long
                kotlin.Unit
            }
            25 -> {
                val b = o1 as Byte
                "%02x".format(b)
            }
            26 -> {
                val b = o1 as Byte
                with(com.syteto.tv.update.ApkDownloader) { b.formatHexByte() }
            }
            27 -> {
                o1 as com.syteto.tv.data.PlaybackSession
                kotlin.Unit
            }
            28 -> {
                val focusProperties = o1 as androidx.compose.ui.focus.FocusProperties
                // The new dispatcher takes index 29, which falls into the else branch below.
                focusProperties.onExit = PlayerCallbackDispatcher(29) as androidx.compose.ui.focus.FocusEnterExitScope.() -> Unit
                Unit
            }
            else -> {
                // Reached for index 29 and for any other unmatched index; the argument must then
                // be a FocusEnterExitScope, and focus is kept from leaving.
                val frs = o1 as androidx.compose.ui.focus.FocusEnterExitScope
                frs.cancelFocusChange()
                kotlin.Unit
            }
        }
    }
}
