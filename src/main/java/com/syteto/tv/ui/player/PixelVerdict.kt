package com.syteto.tv.ui.player

/** What the canary read from the picture's pixels (PixelSample, CanaryVerdictCoroutine): the frame's content class. */
typealias PixelVerdict = FrameContentClass
