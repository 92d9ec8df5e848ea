package com.syteto.tv.ui.livetv

/*
 * Live TV's frame callbacks that ui/home's HomeMappingLambda (the app's merged one-argument lambdas)
 * calls by these names and no file declares: each takes a frame time (a Long) and returns Unit, as
 * the lambda's kind 15 is run, through withFrameNanos, by ScrollToFocusCoroutine before it moves the
 * focus to the live tab. Nothing is captured in that class, so they touch no state.
 */

/** A frame callback under its caller's name: it takes the frame time and returns Unit. */
open class LiveTvFrameCallback {
    fun keyFor(frameTimeNanos: Long) = Unit
}

object LiveTvGuideKeys : LiveTvFrameCallback()
object LiveTvChannelKeys : LiveTvFrameCallback()
object LiveTvProgramKeys : LiveTvFrameCallback()
object LiveTvCategoryKeys : LiveTvFrameCallback()
object LiveTvFavoriteKeys : LiveTvFrameCallback()
object LiveTvRecentKeys : LiveTvFrameCallback()
object LiveTvSearchKeys : LiveTvFrameCallback()
object LiveTvScheduleKeys : LiveTvFrameCallback()
object LiveTvRowKeys : LiveTvFrameCallback()
object LiveTvTileKeys : LiveTvFrameCallback()

object LiveTvTimelineKeys : LiveTvFrameCallback() {
    fun contentTypeFor(frameTimeNanos: Long) = Unit
}

/** Read and dropped by HomeMappingLambda's kind 12, a frame callback too: the Unit it returns. */
object LiveTvPlayerState {
    val current: Unit get() = Unit
}
