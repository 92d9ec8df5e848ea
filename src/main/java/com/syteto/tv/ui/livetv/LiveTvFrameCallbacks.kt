package com.syteto.tv.ui.livetv

/*
 * Live TV's frame callbacks that ui/home's HomeMappingLambda (the app's merged one-argument lambdas)
 * calls by these names and no file declares: each takes a frame time (a Long) and returns Unit, as
 * the lambda's kind 15 is run, through withFrameNanos, by ScrollToFocusCoroutine before it moves the
 * focus to the live tab. Nothing is captured in that class, so they touch no state.
 */

object LiveTvGuideKeys {
    fun keyFor(frameTimeNanos: Long) = Unit
}

object LiveTvChannelKeys {
    fun keyFor(frameTimeNanos: Long) = Unit
}

object LiveTvProgramKeys {
    fun keyFor(frameTimeNanos: Long) = Unit
}

object LiveTvCategoryKeys {
    fun keyFor(frameTimeNanos: Long) = Unit
}

object LiveTvFavoriteKeys {
    fun keyFor(frameTimeNanos: Long) = Unit
}

object LiveTvRecentKeys {
    fun keyFor(frameTimeNanos: Long) = Unit
}

object LiveTvSearchKeys {
    fun keyFor(frameTimeNanos: Long) = Unit
}

object LiveTvScheduleKeys {
    fun keyFor(frameTimeNanos: Long) = Unit
}

object LiveTvTimelineKeys {
    fun keyFor(frameTimeNanos: Long) = Unit

    fun contentTypeFor(frameTimeNanos: Long) = Unit
}

object LiveTvRowKeys {
    fun keyFor(frameTimeNanos: Long) = Unit
}

object LiveTvTileKeys {
    fun keyFor(frameTimeNanos: Long) = Unit
}

/** Read and dropped by HomeMappingLambda's kind 12, a frame callback too: the Unit it returns. */
object LiveTvPlayerState {
    val current: Unit get() = Unit
}
