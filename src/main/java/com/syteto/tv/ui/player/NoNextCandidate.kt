package com.syteto.tv.ui.player

/** PlaceholderWatchdog's plan when neither another candidate nor a live game carries the broadcast. */
object NoNextCandidate
