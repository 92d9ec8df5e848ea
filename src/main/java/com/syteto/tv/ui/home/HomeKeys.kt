package com.syteto.tv.ui.home

/**
 * Home's frame callback that HomeMappingLambda's kind 1 calls by this name and no file declares: it
 * takes a frame time and returns Unit, like Live TV's in ui/livetv/LiveTvFrameCallbacks.kt.
 */
object HomeKeys {
    fun keyFor(frameTimeNanos: Long) = Unit
}
