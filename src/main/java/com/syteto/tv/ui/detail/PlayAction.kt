package com.syteto.tv.ui.detail

/**
 * The detail page's play plan (PlayPlanLoader): the Play button's label, whether it resumes, whether
 * the title (or the next episode's predecessor) was watched, the episode to play and the duration
 * saved with it. Defaults describe a plain Play of the title from the start.
 */
class PlayAction(
    val label: String = "Play",
    val shouldResume: Boolean = false,
    val watched: Boolean = false,
    val season: Int? = null,
    val episode: Int? = null,
    val durationSeconds: Long = 0,
) {
    /** A resumable plan also offers Start over. */
    val canStartOver: Boolean get() = shouldResume
}
