/*
 * Composes one lazy-list row per episode index. It matches the episode to its saved progress,
 * derives the watched, in-progress, fraction and up-next flags, and passes them with a remembered
 * click callback to EpisodeCard. Change bits for the item scope and index decide whether the body
 * runs or the group is skipped.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package com.syteto.tv.ui.detail

import callbacks.BoundCallback
import com.syteto.tv.data.EpisodeInfo
import com.syteto.tv.data.EpisodeProgressItem

class EpisodeListItemContent(
    val items: List<EpisodeInfo>,
    val upNextEpisode: Int?,
    val onPickEpisode: Function3<*, *, *, *>,
    val progressRows: androidx.compose.runtime.MutableState<List<EpisodeProgressItem>>,
) : (androidx.compose.foundation.lazy.LazyItemScope, Int, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(
        itemScope: androidx.compose.foundation.lazy.LazyItemScope,
        index: Int,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        // Composition runs unless the masked bits equal exactly 146. With bit 128 set, an
        // unchanged scope and index give 2|16|128 = 146 and may skip, while a changed scope gives
        // 4|16|128 = 148, which masks to 144 and composes.
        var dirty = if (changed and 6 == 0) {
            (if ((composer as androidx.compose.runtime.Composer).changed(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or if ((composer as androidx.compose.runtime.Composer).changed(index)) 32 else 16
        }
        val shouldCompose = dirty and 0x93 != 146
        val composerImpl = composer as androidx.compose.runtime.Composer
        if (composerImpl.shouldExecute(shouldCompose, dirty and 1)) {
            val episode = items[index]
            composerImpl.startReplaceGroup(-1777677603)
            // Saved watch progress for this episode, if any.
            val progress = progressRows.value
                .firstOrNull { it.season == episode.seasonNumber && it.episode == episode.episodeNumber }
            // With duplicate matches, only the first row counts.
            val watched = progress != null && progress.watched
            // Position 300 of 1200 counts as in progress with fraction 0.25. Position 1500 of 1200
            // does not count and is clamped to 1.0, and a duration of 0 leaves fraction at 0.
            val inProgress = progress != null && !progress.watched &&
                    progress.positionSeconds > 0 &&
                    (progress.durationSeconds <= 0 || progress.positionSeconds < progress.durationSeconds)
            var fraction = 0.0f
            if (progress != null && progress.durationSeconds > 0) {
                fraction = (progress.positionSeconds.toFloat() / progress.durationSeconds).coerceIn(0.0f, 1.0f)
            }
            val isNextEpisode = upNextEpisode != null && episode.episodeNumber == upNextEpisode
            composerImpl.startReplaceGroup(912522067)
            // The callback is rebuilt only when onPickEpisode or episode changes, so EpisodeCard
            // otherwise receives the same instance.
            val callbackChanged = composerImpl.changed(onPickEpisode) or composerImpl.changed(episode)
            var onClick = composerImpl.rememberedValue()
            if (callbackChanged || onClick == androidx.compose.runtime.Composer.Empty) {
                onClick = BoundCallback(onPickEpisode, 2, episode)
                composerImpl.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onClickAction = onClick as () -> Unit
            composerImpl.endReplaceGroup()
            composebridge.ComposeBridge.run(composerImpl, 0) { EpisodeCard(episode, onClickAction, watched, inProgress, fraction, isNextEpisode) }
            composerImpl.endReplaceGroup()
            return
        }
        composerImpl.skipToGroupEnd()
    }
}
