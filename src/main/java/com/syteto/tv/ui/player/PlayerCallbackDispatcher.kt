package com.syteto.tv.ui.player

import android.net.Uri

// One class serving several callbacks; the index picks which one runs.
class PlayerCallbackDispatcher(val index: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * Each index casts o1 to its own expected type, so passing the wrong type throws
     * ClassCastException.
     */
    override fun invoke(o1: Any?): Any? {
        return when(index) {
            0 -> {
                val state = o1 as androidx.media3.common.Z_2
                state.b.c == 1
            }
            1 -> {
                val state = o1 as androidx.media3.common.Z_2
                (0 until state.a).asSequence().filter(TrackSelectedPredicate(state, 1)).map(HttpResponse(state))
            }
            2 -> {
                val t = o1 as Throwable
                // Returns the throwable's cause, which may be null.
                t.cause
            }
            3 -> {
                val t = o1 as Throwable
                t.cause
            }
            4 -> {
                o1 as Long
                FocusRetryCoroutine2.ignoreFrameTick(o1)
            }
            5 -> {
                // The flag is set to true before the no-op effect is returned.
                com.syteto.tv.data.PinnedIdentityState.pinnedMutableFlow.value = true
                PlayerNoopEffect()
            }
            6 -> {
                o1 as Long
                FocusRequestEffect.onFrameTick(o1)
            }
            7 -> {
                o1 as Long
                FocusRestoreJob.ignoreValue(o1)
            }
            8 -> {
                o1 as Long
                FocusDelayJob.ignoreValue(o1)
            }
            9 -> {
                // Uri.encode percent-encodes the query, so "a b" becomes "a%20b" and reserved
                // characters cannot break the path.
                val it = o1 as String
                "https://tubitv.com/search/" + Uri.encode(it)
            }
            10 -> "https://pluto.tv/live-tv"
            11 -> {
                // Views that are not a YouTubePlayerView are left alone; the result is Unit either
                // way.
                val it = o1 as android.view.View
                (it as? com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView)?.release()
                kotlin.Unit
            }
            12 -> {
                o1 as Long
                FocusCancelContinuation.onDelayElapsed(o1)
            }
            13 -> {
                o1 as Long
                com.syteto.tv.ui.profiles.RequestNameFocusAfterFrame.onFrame(o1)
            }
            14 -> {
                o1 as Long
                com.syteto.tv.ui.profiles.RequestFirstFocusAfterFrame.onFrame(o1)
            }
            15 -> {
                val it = o1 as com.syteto.tv.data.Profile
                it.id
            }
            16 -> {
                o1 as Long
                com.syteto.tv.ui.profiles.FocusRetryCoroutine.unitFromLong(o1)
            }
            17 -> com.syteto.tv.ui.search.SearchViewModel(com.syteto.tv.data.MediaRepository(com.syteto.tv.data.ApiClient()))
            18 -> {
                o1 as Long
                com.syteto.tv.ui.search.FocusRestoreJob.lambdaAdapter(o1)
            }
            19 -> {
                o1 as Long
                com.syteto.tv.ui.search.PickFocusJob.lambdaAdapter(o1)
            }
            20 -> {
                // Joining id and mediaType keeps items that share an id distinct, so id "12" with
                // type "tv" gives "12:tv".
                val it = o1 as com.syteto.tv.data.HomeItem
                it.id + ":" + it.mediaType
            }
            21 -> {
                o1 as Long
                com.syteto.tv.ui.search.KeyboardFocusEffect.onFrame(o1)
            }
            22 -> {
                o1 as Long
                com.syteto.tv.ui.settings.RequestFirstFocusCoroutine.onFrame(o1)
            }
            23 -> {
                val b = o1 as Byte
                com.syteto.tv.ui.settings.SupportCodeLoader.formatHexByte(b)
            }
            24 -> {
                o1 as Long
                com.syteto.tv.ui.upgrade.BackFocusRestorer.onFrameTick(o1)
            }
            25 -> {
                // "%02x" gives two lowercase hex digits, and a negative byte prints unsigned: 10
                // gives "0a", -1 gives "ff".
                val b = o1 as Byte
                "%02x".format(b)
            }
            26 -> {
                val b = o1 as Byte
                com.syteto.tv.update.ApkDownloader.formatHexByte(b)
            }
            27 -> {
                o1 as com.syteto.tv.data.PlaybackSession
                kotlin.Unit
            }
            28 -> {
                val focusProperties = o1 as androidx.compose.ui.focus.u_2
                // Index 28 installs a dispatcher with index 29, which falls through to the else
                // branch.
                focusProperties.h(PlayerCallbackDispatcher(29))
                Unit
            }
            else -> {
                // Any index other than 0 to 28 lands here, including negative ones.
                val frs = o1 as androidx.compose.ui.focus.f_2
                (frs as androidx.compose.ui.focus.a_2).b = true
                kotlin.Unit
            }
        }
    }
}
