/*
 * Draws the text and action area of a title's detail page: title, tagline or episode line, a
 * metadata row, synopsis, and a row of action buttons above the cast and similar-titles rows.
 * DetailScreen is a composable lambda object whose invoke reads every MutableState it was given,
 * so when a caller changes any of them, the composition that reads it is redrawn. Data shown
 * prefers the loaded TitleExtras and episode progress, and falls back to fields of the HomeItem.
 * Button presses do not navigate or play here: they call the supplied callbacks or write back into
 * the shared states, such as the list flag, the sheet flag or the rating holder.
 */
package com.syteto.tv.ui.detail

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Dns
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.PlaylistPlay
import androidx.compose.material.icons.filled.RestartAlt
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.ThumbDown
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import com.syteto.tv.data.EpisodeDetail
import com.syteto.tv.data.FeatureFlags
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.TitleCastMember
import com.syteto.tv.data.TitleExtras
import com.syteto.tv.data.TitleRepository
import com.syteto.tv.data.TitleVideo
import com.syteto.tv.ui.components.HeroBadge
import com.syteto.tv.ui.components.HeroPlayButton
import com.syteto.tv.ui.livetv.LiveTvIndicator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.theme.AppColors
import java.util.Locale

/**
 * All state is owned by the caller and passed in as MutableState, so writes made here (showSheet,
 * isInList, moreInfoVisible, ratingHolder) are seen by whoever else holds the same state objects.
 */
class DetailScreen(
    private val scrollState: ScrollState,
    private val style: AppColors,
    private val compact: Boolean,
    private val item: HomeItem,
    private val showSheet: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val uiState: MutableState<TitleExtras>,
    private val progress: MutableState<EpisodeDetail?>,
    private val resumeAvailable: MutableState<Boolean>,
    private val hasEpisodes: MutableState<Boolean>,
    private val isTrailerPlaying: MutableState<Boolean>,
    private val resumeState: MutableState<PlayAction>,
    private val tmdbId: Long?,
    private val onNotify: (HomeItem) -> Unit,
    private val onEpisodes: (HomeItem) -> Unit,
    private val repository: TitleRepository,
    private val context: Context,
    private val isInList: MutableState<Boolean>,
    private val onTrailer: (TitleVideo, HomeItem) -> Unit,
    private val onSources: (HomeItem) -> Unit,
    private val moreInfoVisible: MutableState<Boolean>,
    private val rating: MutableState<Int>,
    private val ratingHolder: MutableState<Int?>,
    private val onBack: (HomeItem) -> Unit,
    // Scope of the enclosing Box, used to anchor the content at the bottom start
    private val boxScope: BoxScope,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The column is pinned to the bottom start of the enclosing Box and scrolls vertically
        // with the shared scrollState, which the focus handlers below reset to 0.
        Column(
            modifier = with(boxScope) { Modifier.align(Alignment.BottomStart) }
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .padding(
                    start = style.horizontalPadding,
                    top = style.verticalPadding,
                    end = style.horizontalPadding,
                    bottom = style.verticalPadding + 8.dp
                ),
            verticalArrangement = Arrangement.spacedBy(if (compact) 16.dp else 13.dp)
        ) {
            // Reading these .value fields inside the composition is what makes the screen
            // recompose when extras or episode progress arrive later.
            val extras = uiState.value
            val details = progress.value
            // Extras win over the home item for year, rating and genres. For runtime, the
            // episode's own length wins over both.
            val year = extras.year ?: item.year

            // Episode runtime is given in seconds; round it to whole minutes
            val runtime = details?.runtimeSeconds?.takeIf { it > 0 }?.let { (it + 30) / 60 }
                ?: extras.runtime
                ?: item.runtime

            val metaRating = extras.rating ?: item.rating
            // Extras genres are used unless that list is empty. Blank names are dropped from
            // whichever list is chosen, so an item list of ["Drama", " "] shows only "Drama".
            val genreList = (extras.genres.takeIf { it.isNotEmpty() } ?: item.genres).filter { it.isNotBlank() }
            // Candidates go to TitleSelector.pickTitle in order: episode overview, extras
            // overview, item synopsis, item subtitle.
            val overview = TitleSelector.pickTitle(details?.overview, extras.overview, item.synopsis, item.subtitle)
            val hasResume = resumeAvailable.value || extras.hasProgress
            val isTv = item.mediaType == "tv"
            val episodesLoaded = hasEpisodes.value
            val trailerPlaying = isTrailerPlaying.value
            val hasEpisodeDetail = details != null
            // The synopsis is shortened when a resume point exists, when a series' episodes are
            // not loaded yet, or when a series has episodes loaded and a trailer playing but no
            // episode detail. For example, a movie with no progress gets the full text, while a
            // series whose episodes are still loading gets the short one.
            val shortOverview = hasResume ||
                (isTv && !episodesLoaded) ||
                (isTv && episodesLoaded && trailerPlaying && !hasEpisodeDetail)
            // When extras carry no cast, the plain item cast names are wrapped as TitleCastMember
            // with both extra fields null.
            val cast = extras.cast.takeIf { it.isNotEmpty() } ?: item.cast.map { TitleCastMember(it, null, null) }
            // A video typed "Trailer" is preferred. Otherwise the first video of any type is used,
            // and it is null when there are none, which the Trailer button handles.
            val trailer = extras.trailers.firstOrNull { it.type == "Trailer" } ?: extras.trailers.firstOrNull()

            Text(
                text = item.title,
                modifier = Modifier.widthIn(max = 760.dp),
                color = style.titleColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = style.titleStyle
            )

            val episodeName = details?.title
            // The tagline shows only when there is no usable episode name, so an episode title and
            // a tagline never appear together.
            if (episodeName == null || episodeName.isBlank()) {
                val tagline = extras.tagline?.takeIf { it.isNotBlank() }
                if (tagline != null) {
                    Text(
                        text = tagline,
                        modifier = Modifier.widthIn(max = 760.dp),
                        color = style.textSecondary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }

            if (isTv) {
                val season = resumeState.value.season ?: item.season
                val episode = resumeState.value.episode ?: item.episode
                // Both numbers must be positive, so season 0 or a missing episode hides the line.
                // Season 2, episode 5, name "Pilot" and label "Resume" give "S02E05 · Pilot ·
                // Resume".
                if (season != null && episode != null && season > 0 && episode > 0) {
                    val currentEpisodeName = progress.value?.title?.takeIf { it.isNotBlank() }
                    val episodeLine = buildString {
                        append(String.format("S%02dE%02d", season, episode))
                        if (currentEpisodeName != null) {
                            append(" \u00b7 ")
                            append(currentEpisodeName)
                        }
                        if (resumeState.value.label == "Resume") {
                            append(" \u00b7 Resume")
                        }
                    }
                    Text(
                        text = episodeLine,
                        modifier = Modifier.widthIn(max = 760.dp),
                        color = style.textSecondary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val separatorColor = style.textSecondary
                // Each present value is followed by a dot separator. Genres and the certification
                // badge come last and get none after them.
                if (year != null) {
                    Text(
                        text = year.toString(),
                        color = style.textSecondary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium
                    )
                    MetaDot(separatorColor)
                }
                if (runtime != null) {
                    Text(
                        text = formatRuntime(runtime),
                        color = style.textSecondary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium
                    )
                    MetaDot(separatorColor)
                }
                if (metaRating != null) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            Icons.Filled.Star,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = style.accent
                        )
                        Spacer(Modifier.width(4.dp))
                        // The rating is shown with one decimal place, so 7 becomes "7.0" and 8.45
                        // becomes about "8.5".
                        Text(
                            text = String.format("%.1f", metaRating.toDouble()),
                            color = style.textPrimary,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                    MetaDot(separatorColor)
                }
                // At most four genres are joined, e.g. Drama · Crime · Mystery · Thriller, with
                // any further ones dropped.
                val genresText = genreList.take(4).joinToString(" \u00b7 ")
                if (genresText.isNotBlank()) {
                    Text(
                        text = genresText,
                        modifier = Modifier.widthIn(max = 420.dp),
                        color = style.textSecondary,
                        fontSize = 15.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                val certification = extras.certification?.takeIf { it.isNotBlank() }
                if (certification != null) {
                    Spacer(Modifier.width(2.dp))
                    // Uppercasing with Locale.ROOT keeps the badge text the same whatever the
                    // device language.
                    HeroBadge(certification.uppercase(Locale.ROOT), null)
                }
            }

            // The toggle flips the shared sheet flag, and the same value is passed in so the block
            // reflects the current state.
            SynopsisBlock(overview, shortOverview, showSheet.value) {
                showSheet.value = !showSheet.value
            }

            // The notice appears only when extras carry a camOnly value, and that value is handed
            // to it with the id and notify callback.
            extras.camOnly?.let {
                CamOnlyNotice(item, it, tmdbId, onNotify)
            }

            Spacer(Modifier.height(4.dp))

            val playFocusRequester = remember { FocusRequester() }
            // Keyed on item.id, this runs once per title: each new title scrolls to the top and
            // puts focus on Play. Recomposing for the same id does not move focus again.
            LaunchedEffect(item.id) {
                scrollState.scrollTo(0)
                playFocusRequester.requestFocus()
            }

            val similar = extras.similar
            val similarFocusRequester = remember { FocusRequester() }
            // Pressing down from the action row goes to the similar row when it has entries. With
            // none, FocusRequester.Cancel stops the move so focus stays in the row.
            val downTarget = when (if (similar.size > 0) DownFocusTarget.SIMILAR_ROW else DownFocusTarget.CANCEL) {
                DownFocusTarget.SIMILAR_ROW -> similarFocusRequester
                DownFocusTarget.CANCEL -> FocusRequester.Cancel
            }

            // Resume into the saved episode for series
            val playItem = if (resumeState.value.season != null && isTv) {
                // Only the season and episode are replaced. The rest of the item is copied
                // unchanged.
                item.copy(season = resumeState.value.season, episode = resumeState.value.episode)
            } else {
                item
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .focusProperties { down = downTarget }
                    .onFocusChanged {
                        // Any button in the row gaining focus animates the page back to the top,
                        // so the hero text stays visible while moving along the buttons.
                        if (it.hasFocus) {
                            scope.launch { scrollState.animateScrollTo(0) }
                        }
                    },
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Play hands playItem, which may carry the saved episode, to onEpisodes. The label
                // comes from resumeState, e.g. "Resume".
                HeroPlayButton(
                    primary = true,
                    label = resumeState.value.label,
                    modifier = Modifier.focusRequester(playFocusRequester),
                    onClick = { onEpisodes(playItem) }
                )

                // Start over is offered only when resumeState allows it.
                if (resumeState.value.canStartOver) {
                    DetailActionButton(Icons.Filled.RestartAlt, "Start over", {
                        scope.launch {
                            // Progress is cleared (saved at 0, waiting at most 2.5 s) before onEpisodes runs, so
                            // playback starts from the beginning rather than the saved position.
                            playItemWithDelay(onEpisodes, playItem, repository, context, item, resumeState.value)
                        }
                    })
                }

                if (isTv) {
                    // Episodes passes the original item, not playItem, so the episode list opens
                    // without the saved season and episode applied.
                    DetailActionButton(Icons.Filled.PlaylistPlay, "Episodes", { onEpisodes(item) })
                }

                if (resumeState.value.watched) {
                    // Watched only shows the state; pressing it does nothing.
                    DetailActionButton(Icons.Filled.Check, "Watched", {})
                }

                // This check accepts "series" and "episode" as well as "tv", unlike isTv. The live
                // indicator is also hidden by the feature flag.
                if (setOf("tv", "series", "episode").contains(item.mediaType)) {
                    if (!FeatureFlags.hideLiveTv) {
                        LiveTvIndicator(repository, item.title, tmdbId?.toInt())
                    }
                }

                // The icon and label are read from isInList on each recomposition, so flipping it
                // in the click handler updates both at once.
                DetailActionButton(
                    if (isInList.value) Icons.Filled.Check else Icons.Filled.Add,
                    if (isInList.value) "In My List" else "My List",
                    {
                        // The list state flips immediately and the server call runs afterwards, so
                        // the icon and label change without waiting for it; its answer then sets it.
                        val add = !isInList.value
                        isInList.value = add
                        scope.launch { checkInMyListCoroutine(repository, tmdbId, item, isInList, add) }
                    }
                )

                // This button only sets moreInfoVisible. Whoever holds that state opens the panel.
                DetailActionButton(Icons.Filled.Info, "More info", { moreInfoVisible.value = true }, true)

                DetailActionButton(Icons.Filled.Movie, "Trailer", {
                    if (trailer != null) {
                        onTrailer(trailer, item)
                    } else {
                        // With no video at all, a short toast replaces playback.
                        Toast.makeText(context, "No trailer available", Toast.LENGTH_SHORT).show()
                    }
                }, true)

                // The icon shows thumbs down for any negative value. The label only names -1 and
                // 1, so 0 or 2 show a thumbs up labelled "Rate". Kids (compact) are not asked to rate.
                val ratingValue = rating.value
                if (!compact) DetailActionButton(
                    if (rating.value < 0) Icons.Filled.ThumbDown else Icons.Filled.ThumbUp,
                    when (ratingValue) {
                        -1 -> "Not for me"
                        // Only the value 1 is labelled "Liked", yet any non-negative value shows
                        // the thumbs-up icon.
                        1 -> "Liked"
                        else -> "Rate"
                    },
                    {
                        // Without a numeric id no rating is opened. Otherwise the id, narrowed to
                        // Int, goes into ratingHolder, which opens the rating card.
                        if (tmdbId == null) {
                            Toast.makeText(context, "Rating unavailable", Toast.LENGTH_SHORT).show()
                        } else {
                            ratingHolder.value = tmdbId.toInt()
                        }
                    },
                    true
                )

                // Sources passes the original item to the callback.
                DetailActionButton(Icons.Filled.Dns, "Sources", { onSources(item) }, true)
            }

            Spacer(Modifier.height(6.dp))

            // similarFocusRequester is handed to the rows here, which is what lets the down target
            // chosen above land on the similar row.
            DetailSections {
                CastAndSimilarRows(cast, similar, onBack, scrollState, scope, similarFocusRequester)
            }
        }
    }
}
