/*
 * Turns one integer kind into a navigation action on MainActivity, so a single class can serve as
 * the callback for routes, profiles, rows, items, playback items and picture-in-picture changes.
 * Most kinds build a route from the argument and call pushDestination. Kinds 1, 6 and 15 call
 * setRoute instead. Kind 16 records the PiP flag and then sets the PiP parameters. The instance
 * keeps only the activity and the kind, and every call that does not throw returns Unit.
 */
package com.syteto.tv

import android.app.PictureInPictureParams
import android.os.Build
import android.util.Rational

import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.HomeRow
import com.syteto.tv.data.PlaybackItem
import com.syteto.tv.data.Profile
import com.syteto.tv.ui.browse.ViewAllSpec
import com.syteto.tv.ui.browse.browseTargetFor
import com.syteto.tv.ui.discover.DiscoverGroupSpec

class NavigationCallbacks(val activity: MainActivity, val kind: Int) :
    Function1<Any?, Any?> {
    /**
     * The argument's type is fixed by kind, so an argument of the wrong type throws
     * ClassCastException at its cast.
     */
    override fun invoke(arg: Any?): Any? {
        val a = activity
        when (kind) {
            // Kinds 0, 2, 3, 4 and 5 behave identically and forward the given Route unchanged.
            0 -> {
                val next = arg as Route
                a.pushDestination(next)
                return Unit
            }
            1 -> {
                val p = arg as Profile
                // Only the profile's id goes into EditProfile, and it is applied with setRoute
                // rather than pushDestination.
                a.setRoute(EditProfile(p.id))
                return Unit
            }
            2 -> {
                val next = arg as Route
                a.pushDestination(next)
                return Unit
            }
            3 -> {
                val next = arg as Route
                a.pushDestination(next)
                return Unit
            }
            4 -> {
                val next = arg as Route
                a.pushDestination(next)
                return Unit
            }
            5 -> {
                val next = arg as Route
                a.pushDestination(next)
                return Unit
            }
            6 -> {
                val key = arg as String
                // The string argument becomes the first value of a YouTubeAction, together with
                // the fixed text "Trailer" and a null third value.
                a.setRoute(YouTubeAction(key, "Trailer", null))
                return Unit
            }
            7 -> {
                val row = arg as HomeRow
                val spec = browseTargetFor(row)
                // browseTargetFor may return null; a row without a target does nothing and still
                // returns Unit.
                if (spec != null) {
                    a.pushDestination(ViewAllAction(spec))
                    return Unit
                }
                return Unit
            }
            8 -> {
                val spec = arg as ViewAllSpec
                a.pushDestination(ViewAllAction(spec))
                return Unit
            }
            9 -> {
                val item = arg as HomeItem
                a.pushDestination(Detail(item))
                return Unit
            }
            10 -> {
                val spec = arg as DiscoverGroupSpec
                a.pushDestination(DiscoverGroup(spec))
                return Unit
            }
            11 -> {
                val item = arg as HomeItem
                a.pushDestination(Detail(item))
                return Unit
            }
            12 -> {
                val item = arg as HomeItem
                a.pushDestination(Detail(item))
                return Unit
            }
            13 -> {
                val item = arg as HomeItem
                // Series without a chosen season and episode go to the episode picker first.
                if (item.mediaType == "tv" && (item.season == null || item.episode == null)) {
                    a.pushDestination(EpisodePicker(item, true))
                    return Unit
                }
                // For example, a movie, or a "tv" item with season 2 and episode 5, comes here
                // with false. A "tv" item whose season is null goes to EpisodePicker with true
                // instead.
                a.pushDestination(PlaybackResult(item, false))
                return Unit
            }
            14 -> {
                val item = arg as HomeItem
                a.pushDestination(Detail(item))
                return Unit
            }
            15 -> {
                val item = arg as PlaybackItem
                a.setRoute(PlayerRoute(item))
                return Unit
            }
            16 -> {
                val inPip = arg as Boolean
                // The flag (pipModeState, under two names in the tree) is updated before the API check, so it is recorded on every
                // Android version.
                a.pipModeState.value = inPip
                a.pipModeState.value = inPip
                // PictureInPictureParams needs API 26, so on older versions only the flag changes.
                if (Build.VERSION.SDK_INT >= 26) {
                    try {
                        // The window is requested at a fixed 16:9 aspect ratio.
                        var builder = PictureInPictureParams.Builder()
                            .setAspectRatio(Rational(16, 9))
                        // setAutoEnterEnabled and setSeamlessResizeEnabled exist only from API 31.
                        // The builder is changed in place, so their return values are not needed.
                        if (Build.VERSION.SDK_INT >= 31) {
                            builder.setAutoEnterEnabled(false)
                            builder.setSeamlessResizeEnabled(true)
                        }
                        a.setPictureInPictureParams(builder.build())
                        return Unit
                    } catch (_: Exception) {
                        return Unit
                    }
                }
                return Unit
            }
            else -> {
                // Any kind above 16, or a negative kind, opens Detail for the item.
                val item = arg as HomeItem
                a.pushDestination(Detail(item))
                return Unit
            }
        }
    }
}
