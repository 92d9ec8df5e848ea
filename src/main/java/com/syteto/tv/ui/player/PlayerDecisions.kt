package com.syteto.tv.ui.player

/** TrackAttemptState.selectNext: every candidate was tried. */
data object ExhaustedDecision : PlayerCommand

/** TrackAttemptState.selectNext: too soon after the last failure in timed mode; stay on the source. */
data object SkipDecision : PlayerCommand
