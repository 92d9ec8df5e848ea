package com.syteto.tv.data

/** The next episode as the player's callbacks name it (OnlineLambdaRouter, PlaybackLambda): the series' next episode. */
typealias NextEpisodeInfo = SeriesNext
