package com.syteto.tv.ui.detail

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.tv.material3.Button
import androidx.tv.material3.Surface
import com.syteto.tv.data.EpisodeInfo
import androidx.tv.material3.ButtonDefaults
import app.theme.CurrentTheme
import androidx.compose.ui.focus.FocusRequester
import coil.request.ImageRequest
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.TitleCastMember
import com.syteto.tv.data.UrlResolver
import kotlinx.coroutines.CoroutineScope
import theme.LocalPalette

/** Coil requests for cast headshots; a missing path throws, and the card shows initials. */
object CastPhotoRequests {
    fun create(context: Context, profilePath: String?, crossfade: Boolean): ImageRequest =
        ImageRequest.Builder(context)
            .data(UrlResolver.resolveAgainstHost(requireNotNull(profilePath)))
            .crossfade(crossfade)
            .build()
}

/** The hero's down-focus choice (D-pad down from the action row), under the name DetailScreen reads. */
typealias DownFocusTarget = DetailAction

/** The sections under the hero's actions, one below the other. */
@Composable
fun DetailSections(content: @Composable () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(LocalPalette.current.sectionSpacing)) { content() }
}

/** The cast row, then More Like This ([onSelect] opens a related title; [focusRequester] is its first poster's). */
@Composable
fun CastAndSimilarRows(
    cast: List<TitleCastMember>,
    similar: List<HomeItem>,
    onSelect: (HomeItem) -> Unit,
    scrollState: ScrollState,
    scope: CoroutineScope,
    focusRequester: FocusRequester,
) {
    CastRow(cast)
    RelatedRow(similar, onSelect, scrollState, scope, focusRequester)
}

/**
 * The Coil target of ImagePrefetcher's requests: a warmed image is only cached, and each finished
 * request gives its slot back (PrefetchCounterRelease).
 */
object PrefetchTarget : coil.target.Target {
    override fun onSuccess(result: android.graphics.drawable.Drawable) = PrefetchCounterRelease.INSTANCE.b()
    override fun onError(error: android.graphics.drawable.Drawable?) = PrefetchCounterRelease.INSTANCE.b()
}

/**
 * A button of the rating card (DetailBodyContent): thumbs up ("Liked it") when [up], else thumbs
 * down ("Not for me"); [selected] marks the current rating. Its content is DetailActionContent.
 */
@Composable
fun RatingButton(up: Boolean, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    val focused = remember { mutableStateOf(false) }
    @Suppress("UNCHECKED_CAST")
    val content = DetailActionContent(up, selected, CurrentTheme.current, focused) as @Composable RowScope.() -> Unit
    Button(
        onClick = onClick,
        modifier = modifier.onFocusChanged { focused.value = it.isFocused },
        colors = ButtonDefaults.colors(containerColor = CurrentTheme.current.surfaceElevated, contentColor = CurrentTheme.current.textPrimary),
        content = content,
    )
}

/**
 * An episode of the episode list (EpisodeListItemContent): its card (EpisodeCardContent: still,
 * progress bar, Watched and Up Next badges, number, name, runtime, air date, rating, overview).
 */
@Composable
fun EpisodeCard(episode: EpisodeInfo, onClick: () -> Unit, watched: Boolean, inProgress: Boolean, progress: Float, upNext: Boolean) {
    @Suppress("UNCHECKED_CAST")
    val content = EpisodeCardContent(episode, inProgress, progress, watched, CurrentTheme.current, upNext) as @Composable RowScope.() -> Unit
    Surface(onClick = onClick, modifier = Modifier.fillMaxWidth()) { Row { content() } }
}

/** A cast member's card (LazyDetailItemContent, EpisodeItemLambda): the cast card. */
@Composable
fun DetailHeader(item: TitleCastMember) {
    CastCard(item)
}
