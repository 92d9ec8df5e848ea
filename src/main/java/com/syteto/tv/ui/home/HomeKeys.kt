package com.syteto.tv.ui.home

import com.syteto.tv.ui.livetv.LiveTvFrameCallback

/**
 * Home's frame callback that HomeMappingLambda's kind 1 calls by this name and no file declares: it
 * takes a frame time and returns Unit, like Live TV's in ui/livetv/LiveTvFrameCallbacks.kt.
 */
object HomeKeys : LiveTvFrameCallback()
