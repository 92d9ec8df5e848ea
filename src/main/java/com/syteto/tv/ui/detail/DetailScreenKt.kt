/*
 * Builds the TV detail screen for a title, the episode picker, the rating and more-info dialogs,
 * and the plain helpers they share. DetailScreen turns the item's "home-" id into a numeric id and
 * a cache key, then seeds its remembered states from a cached snapshot. It then starts three keyed
 * effects (details, play plan, episode metadata) that write into those states and drive
 * recomposition; the episode-metadata effect re-runs whenever the play plan's season, episode or
 * label changes. EpisodePicker loads seasons first, reloads episodes whenever the selected season
 * changes, and derives the highlighted episode from watch progress. The non-composable helpers
 * gate background prefetching, judge when playback counts as finished, format runtimes, and record
 * watch progress to the server and then to the local continue-watching cache.
 */
@file:JvmName("DetailScreenKt")
package com.syteto.tv.ui.detail

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Glow
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.request.ImageRequest
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.CamOnlyAvailability
import com.syteto.tv.data.ContinueWatchingCache
import com.syteto.tv.data.EpisodeInfo
import com.syteto.tv.data.EpisodeProgressItem
import com.syteto.tv.data.HdNotifyPrefs
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.ProfileStore
import com.syteto.tv.data.ProgressUploadJob
import com.syteto.tv.data.SeasonSummary
import com.syteto.tv.data.TitleCastMember
import com.syteto.tv.data.TitleExtras
import com.syteto.tv.data.UrlResolver
import com.syteto.tv.data.submitRating
import com.syteto.tv.data.releaseNotice as releaseNoticeMessage
import com.syteto.tv.ui.components.asyncImage as NetworkImage
import com.syteto.tv.ui.components.PillActionButton
import com.syteto.tv.ui.components.focusBackdrop as SkeletonBlock
import com.syteto.tv.ui.components.premiumFocusMotion as focusScale
import com.syteto.tv.ui.components.restoreRailFocus
import com.syteto.tv.ui.components.tvFocusFeedback
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.theme.CurrentTheme
import com.syteto.tv.data.EpisodeDetail
import theme.AppMode
import theme.LocalAppMode
import theme.LocalPalette
import theme.MiraShapes

// A title counts as recently warmed for ten minutes.
private const val PREFETCH_FRESH_WINDOW_MS = 600_000L
/**
 * prefetchDecision returns SKIP_CONCURRENCY once the caller-reported activeCount reaches this, so
 * at most two warm-ups run together when the count passed in is accurate.
 */
private const val MAX_CONCURRENT_PREFETCHES = 2
/**
 * A rolling cap: prefetchDecision counts every entry of warmedAtMs still inside the fresh window,
 * whatever its key, and refuses new fetches at 48. Entries older than the window stop counting, so
 * capacity comes back as they age.
 */
private const val MAX_SESSION_PREFETCHES = 48

/**
 * Profile id from the stored preferences, falling back to the session's profile and then "default".
 */
suspend fun currentProfileId(context: Context): String {
    // runCatching turns a failed preference read into null. first() suspends only until the flow's
    // first value, so this never waits on later profile changes. A blank stored id is treated the
    // same as no id.
    val stored = runCatching { ProfileStore(context).activeProfileId.first() }.getOrNull()
    if (stored != null) {
        val nonBlank = if (!stored.isBlank()) stored else null
        if (nonBlank != null) return nonBlank
    }
    // Example: a stored "kids" returns "kids"; a stored "  " with a session profile "p2" returns
    // "p2"; with neither, the result is "default".
    return AuthSession.profileId ?: "default"
}

/**
 * Checks run in a fixed order and the first match wins. An item already in flight reports
 * SKIP_IN_FLIGHT even if it is also fresh, and the pending item gets KEEP_PENDING before the
 * concurrency and session caps can reject it. Freshness is inclusive: with nowMs 1_000_000, a
 * warmedAt of 400_000 is SKIP_FRESH, while 399_999 falls through to the caps. The function only
 * reads its arguments and changes no state.
 */
fun prefetchDecision(
    item: HomeItem,
    nowMs: Long,
    warmedAtMs: Map<String, Long>,
    inFlight: Set<String>,
    activeCount: Int,
    alreadyWarm: Boolean,
    pendingKey: String?,
): PrefetchDecision {
    val key = prefetchKey(item) ?: return PrefetchDecision.SKIP_NOT_PREFETCHABLE
    if (key in inFlight) return PrefetchDecision.SKIP_IN_FLIGHT
    if (alreadyWarm) return PrefetchDecision.SKIP_FRESH
    val warmedAt = warmedAtMs[key]
    if (warmedAt != null && nowMs - warmedAt <= PREFETCH_FRESH_WINDOW_MS) return PrefetchDecision.SKIP_FRESH
    if (pendingKey == key) return PrefetchDecision.KEEP_PENDING
    if (activeCount >= MAX_CONCURRENT_PREFETCHES) return PrefetchDecision.SKIP_CONCURRENCY
    // Example: 48 entries warmed inside the window give SKIP_SESSION_CAP for any new key, even
    // when no fetch is currently running.
    val recentlyWarmed = warmedAtMs.values.count { nowMs - it <= PREFETCH_FRESH_WINDOW_MS }
    if (recentlyWarmed >= MAX_SESSION_PREFETCHES) return PrefetchDecision.SKIP_SESSION_CAP
    return PrefetchDecision.FETCH
}

/** "movie:<id>" or "tv:<id>", or null when the item can't be prefetched. */
fun prefetchKey(item: HomeItem): String? {
    // Only a leading "home-" is stripped, and surrounding spaces are trimmed. "home-1399" and
    // "1399" both give 1399, while "home-abc" or "home-12x" give null.
    val id = item.id.removePrefix("home-").trim().toLongOrNull() ?: return null
    // Zero and negative ids are rejected, so "home-0" is not prefetchable.
    if (id <= 0L) return null
    // Any other media type, a blank one included, makes the item unprefetchable; a tv item with id
    // 1399 yields "tv:1399".
    val type = item.mediaType.takeIf { it == "movie" || it == "tv" } ?: return null
    return "$type:$id"
}

/** Whether playback is close enough to the end to count as finished. */
fun isNearlyWatched(positionSeconds: Int, durationSeconds: Int): Boolean {
    // A zero or negative duration or position is never finished, so an unknown duration or a title
    // not yet started returns false.
    if (durationSeconds > 0 && positionSeconds > 0) {
        // remaining is computed as a Long and clamped at zero, so a position past the end gives 0
        // rather than a negative value. Such a position also has a ratio above 1 and passes the
        // first rule.
        val remaining = maxOf(0L, durationSeconds.toLong() - positionSeconds)
        val ratio = positionSeconds.toDouble() / durationSeconds
        if (ratio >= 0.95) return true
        if (durationSeconds >= 2400 && remaining <= 480L && ratio >= 0.88) return true
        if (durationSeconds >= 600 && remaining <= 120L && ratio >= 0.8) return true
        if (durationSeconds in 300 until 600 && remaining <= 60L) return true
        if (durationSeconds < 300 && remaining <= 20L) return true
    }
    return false
}

/**
 * A pending-metadata flag overrides everything. Otherwise any one of these is enough: a non-blank
 * overview, a trailer, a non-blank genre, a cast member or a similar title. DetailScreen uses this
 * to accept a cached snapshot and skip its loading state. Extras whose only content is blank
 * genres count as empty.
 */
fun hasDetailContent(extras: TitleExtras): Boolean {
    if (extras.metadataPending) return false
    if (!extras.overview.isNullOrBlank() || extras.trailers.isNotEmpty()) return true
    if (extras.genres.any { !it.isBlank() }) return true
    return extras.cast.isNotEmpty() || extras.similar.isNotEmpty()
}

/**
 * Accent-tinted pill. Its own focused flag drives the border width and colour and the focusScale
 * modifier, while the Surface switches the container from 18% to 32% accent on focus.
 */
@Composable
fun NotifyButton(onClick: () -> Unit) {
    val palette = LocalPalette.current
    var focused by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(12.dp)
    Surface(
        onClick = onClick,
        modifier = Modifier
            .tvFocusFeedback()
            .onFocusChanged { focused = it.isFocused }
            .focusScale(focused, 1.05f, 3.dp, shape),
        shape = ClickableSurfaceDefaults.shape(shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = palette.accent.copy(alpha = 0.18f),
            focusedContainerColor = palette.accent.copy(alpha = 0.32f),
        ),
        border = ClickableSurfaceDefaults.border(
            border = Border(
                border = BorderStroke(
                    if (focused) 2.dp else 1.dp,
                    if (focused) palette.accent else palette.outline,
                ),
                shape = shape,
            ),
        ),
        glow = ClickableSurfaceDefaults.glow(focusedGlow = Glow(elevationColor = palette.glow, elevation = 10.dp)),
    ) {
        Text(
            text = "Notify me",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = palette.textPrimary,
            fontSize = 13.sp,
        )
    }
}

/**
 * Shows availability's release message and, while the title is not marked subscribed, a Notify
 * button. subscribed resets to false whenever id changes and is then replaced by the stored
 * preference, so the button can show until that read returns. A null id skips the read. Whether
 * the button appears depends on availability.tmdbId, not on id.
 */
@Composable
fun CamOnlyNotice(
    item: HomeItem,
    availability: CamOnlyAvailability,
    id: Long?,
    onClick: (HomeItem) -> Unit,
) {
    val palette = LocalPalette.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // A blank media type is read as "movie", the same default that DetailScreen's cache key and
    // saveWatchProgress apply.
    val mediaType = item.mediaType.ifBlank { "movie" }
    var subscribed by remember(id) { mutableStateOf(false) }
    LaunchedEffect(id) {
        if (id != null) {
            subscribed = HdNotifyPrefs.isHdNotified(context, mediaType, id)
        }
    }
    val shape = RoundedCornerShape(14.dp)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(palette.surface, shape)
            .border(1.dp, palette.outline, shape)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = releaseNoticeMessage(availability.digitalReleaseDate),
            modifier = Modifier.testTag("cam_only_message"),
            color = palette.textPrimary,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
        )
        Text(
            text = "We'll show HD here when it's out.",
            modifier = Modifier.testTag("cam_only_hd_here"),
            color = palette.textSecondary,
            fontSize = 13.sp,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The button appears only when the availability allows it and the title is not already
            // subscribed; otherwise the row is empty.
            if (availability.tmdbId != null && !subscribed) {
                // The handler receives the whole item rather than the id.
                NotifyButton(onClick = { onClick(item) })
            }
        }
    }
}

/**
 * A fixed 112 by 140 dp card, so every card in the cast row lines up. The photo falls through
 * three tiers: a built request that shows initials while loading or on error, then a direct image
 * from the resolved path, then initials alone.
 */
@Composable
fun CastCard(member: TitleCastMember) {
    val palette = LocalPalette.current
    Column(
        modifier = Modifier.width(112.dp).height(140.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        val shape = CircleShape
        val context = LocalContext.current
        val profilePath = member.profilePath
        // Keyed on profilePath, so the request is built once per path and is given the application
        // context. If building throws, runCatching yields null and the next branch handles the
        // photo.
        val request: ImageRequest? = remember(profilePath) {
            runCatching {
                CastPhotoRequests.create(context.applicationContext, profilePath, false)
            }.getOrNull()
        }
        if (request != null) {
            SubcomposeAsyncImage(
                model = request,
                contentDescription = member.name,
                modifier = Modifier.size(68.dp).clip(shape),
                loading = { CastInitials(member.name) },
                success = { SubcomposeAsyncImageContent() },
                error = { CastInitials(member.name) },
                contentScale = ContentScale.Crop,
            )
        } else if (profilePath != null) {
            // Reached only when no request could be built but a path exists; the path is resolved
            // against the host first.
            NetworkImage(UrlResolver.resolveAgainstHost(profilePath), member.name, Modifier.size(68.dp), ContentScale.Crop, shape)
        } else {
            // With no path at all, the initials fill a 68 dp box that matches the photo slot, so
            // the text below stays aligned.
            Box(modifier = Modifier.size(68.dp)) {
                CastInitials(member.name)
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Fixed heights keep every card the same height whether or not a name wraps: 32 dp fits
        // two 16 sp lines, and the character line gets 16 dp.
        Text(
            text = member.name,
            modifier = Modifier.fillMaxWidth().height(32.dp),
            color = palette.textPrimary,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        val character = member.character
        // A null or blank character still renders an empty line, so the reserved height is kept.
        Text(
            text = if (character != null && !character.isBlank()) character else "",
            modifier = Modifier.fillMaxWidth().height(16.dp),
            color = palette.textSecondary,
            fontSize = 11.sp,
            lineHeight = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Draws the first letters of up to two words, uppercased, on a dark gradient circle that fills
 * whatever box holds it. Examples: "mary jane watson" gives "MJ", "  Cher " gives "C", and an
 * empty or all-space name gives the bullet.
 */
@Composable
fun CastInitials(name: String) {
    val palette = LocalPalette.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(CircleShape)
            .background(Brush.linearGradient(listOf(Color(0xFF34343C), Color(0xFF17171B))))
            .border(1.dp, palette.outline, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // trim removes edge whitespace, so split yields no leading empty token. filter drops
        // anything still blank, such as the single empty token an empty name splits into.
        val initials = Regex("\\s+").split(name.trim(), 0)
            .filter { !it.isBlank() }
            .take(2)
            .joinToString("") { it.take(1).uppercase() }
        Text(
            text = initials.ifBlank { "\u2022" },
            color = palette.textPrimary,
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
        )
    }
}

/**
 * Nothing is shown for an empty list, header included. The row is capped at 960 dp, with 42 dp of
 * end padding after the last card and restoreRailFocus applied to the row.
 */
@Composable
fun CastRow(cast: List<TitleCastMember>) {
    if (cast.isEmpty()) return
    val palette = LocalPalette.current
    Column(
        modifier = Modifier.widthIn(max = 960.dp),
        verticalArrangement = Arrangement.spacedBy(palette.sectionSpacing),
    ) {
        Text(
            text = "Cast",
            color = palette.textPrimary,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        LazyRow(
            modifier = Modifier.widthIn(max = 960.dp).restoreRailFocus(),
            contentPadding = PaddingValues(end = 42.dp),
            horizontalArrangement = Arrangement.spacedBy(palette.railSpacing),
        ) {
            // Items are addressed by index, and LazyDetailItemContent is built around the same
            // list, so the count and the content come from one source.
            items(cast.size, itemContent = LazyDetailItemContent(cast).content)
        }
    }
}

@Composable
fun DetailActionButton(
    icon: ImageVector,
    label: String,
    onClick: () -> Unit,
    secondary: Boolean = false,
) {
    // The hero passes true for its secondary actions (More info, Trailer, Rate, Sources), each of
    // which has a click handler: the flag is the pill's style, not a disabled state.
    PillActionButton(icon, label, onClick, null, true)
}

/**
 * A check-or-plus toggle tile, 185 dp wide after any caller modifier. highlighted switches the
 * resting tint from 7% white to 20% accent and keeps the border accent even when unfocused. Focus
 * thickens the border to 2 dp and colours the glyph accent.
 */
@Composable
fun OptionTile(
    checked: Boolean,
    highlighted: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val palette = LocalPalette.current
    var focused by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(16.dp)
    val tint = if (highlighted) palette.accent else Color.White
    val tintAlpha = if (highlighted) 0.2f else 0.07f
    Surface(
        onClick = onClick,
        modifier = modifier.width(185.dp).onFocusChanged { focused = it.isFocused },
        shape = ClickableSurfaceDefaults.shape(shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = tint.copy(alpha = tintAlpha),
            focusedContainerColor = palette.surface,
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
        border = ClickableSurfaceDefaults.border(
            border = Border(
                border = BorderStroke(
                    if (focused) 2.dp else 1.dp,
                    if (!focused && !highlighted) palette.outline else palette.accent,
                ),
                shape = RoundedCornerShape(16.dp),
            ),
        ),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = if (checked) "\u2713" else "+",
                color = if (highlighted || focused) palette.accent else palette.textPrimary,
                fontSize = 16.sp,
            )
        }
    }
}

/**
 * Offers one button for each value from 1 to 5. A value equal to initialRating is drawn as
 * primary, so 0 or anything outside 1..5 marks none. submitting blocks further taps until onSubmit
 * calls its completion: true dismisses the dialog, while false shows an error and re-enables the
 * buttons.
 */
@Composable
fun RatingDialog(
    title: String,
    initialRating: Int,
    onSubmit: (Int, (Boolean) -> Unit) -> Unit,
    onDismiss: () -> Unit,
) {
    val palette = LocalPalette.current
    val focusRequester = remember { FocusRequester() }
    var submitting by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .background(palette.surface, RoundedCornerShape(16.dp))
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Text(
                text = title,
                color = palette.textPrimary,
                style = palette.titleStyle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for (value in 1..5) {
                    ChoiceButton(
                        label = "$value",
                        primary = value == initialRating,
                        onClick = {
                            if (!submitting) {
                                submitting = true
                                error = null
                                // The result must come back through this callback. If onSubmit
                                // never invokes it, submitting stays true and every later tap is
                                // ignored. error is cleared before each attempt, so an old failure
                                // message does not linger.
                                onSubmit(value) { ok ->
                                    submitting = false
                                    if (ok) onDismiss() else error = "Couldn't save your rating."
                                }
                            }
                        },
                        modifier = if (value == 1) Modifier.focusRequester(focusRequester) else Modifier,
                    )
                }
            }
            error?.let { Text(text = it, color = palette.textSecondary, fontSize = 13.sp) }
        }
        // Runs once when the dialog content first composes and moves focus to the button for 1, so
        // the remote starts inside the dialog.
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }
}

/**
 * Cached data is read synchronously during the first composition, and then three effects fill in
 * the details, the play plan and the next episode. All per-title state is keyed on item.id, so
 * opening a related title resets it rather than showing the previous title's data. The more-info
 * and rating dialogs are layered after the main Box and shown only while their state is set.
 */
@Composable
fun DetailScreen(
    item: HomeItem,
    onPlay: (HomeItem) -> Unit,
    onPlaySource: (HomeItem) -> Unit,
    onOpenRelated: (HomeItem) -> Unit,
    onBack: () -> Unit,
    onPlayEpisode: (Int, Int) -> Unit,
    onPickEpisode: (Int, Int, Boolean) -> Unit,
    onPlayTrailer: (String) -> Unit,
) {
    val palette = LocalPalette.current
    val isKids = LocalAppMode.current == AppMode.Kids
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    val showMoreInfo = remember { mutableStateOf(false) }
    // The id of the title being rated while the rating card shows (the hero's Rate sets it).
    val ratingHolder = remember { mutableStateOf<Int?>(null) }
    val context = LocalContext.current
    val api = remember { ApiClient() }

    // There is no trim or sign check here. "home-1399" with media type "tv" gives cacheKey
    // "tv:1399", and a blank media type gives "movie:1399". A non-numeric id gives null for both,
    // so no cache is read.
    val tmdbId = item.id.removePrefix("home-").toLongOrNull()
    val cacheKey = if (tmdbId != null) "${item.mediaType.ifBlank { "movie" }}:$tmdbId" else null

    // A cached snapshot that already has content lets the screen skip the loading state.
    val freshSnapshot = remember(item.id) {
        // The result of getSnapshot is kept only when hasDetailContent passes, so an entry still
        // pending metadata, or one without content, is rejected here.
        if (cacheKey != null) {
            SnapshotStore.getSnapshot(cacheKey)?.takeIf { hasDetailContent(it.extras) }
        } else {
            null
        }
    }
    // Without a fresh snapshot, the raw cache entry is read directly under SnapshotStore.lock. It
    // may lack content but can still seed the list and rating state, while the loading state stays
    // on.
    val snapshot = if (freshSnapshot == null) {
        remember(item.id) {
            if (cacheKey != null) {
                synchronized(SnapshotStore.lock) { SnapshotStore.entries[cacheKey] }
            } else {
                null
            }
        }
    } else {
        freshSnapshot
    }

    // When no entry exists, each state falls back to an empty value: empty extras, not in the
    // list, and rating 0.
    val extras = remember(item.id) { mutableStateOf(snapshot?.extras ?: TitleExtras()) }
    val inWatchlist = remember(item.id) { mutableStateOf(snapshot?.inMyList ?: false) }
    val userRating = remember(item.id) { mutableStateOf(snapshot?.titleRating ?: 0) }
    val synopsisExpanded = remember(item.id) { mutableStateOf(false) }
    // The loading state is on only when no fresh snapshot was found, so a cached page appears
    // without a skeleton.
    val extrasLoading = remember(item.id) { mutableStateOf(freshSnapshot == null) }
    val isSeries by remember(item.id) { mutableStateOf(item.mediaType == "tv") }

    // DetailLoader: a fresh snapshot is refreshed (list state, rating, a missing rail); otherwise
    // the details load, with the list state, rating and similar titles.
    LaunchedEffect(item.id) {
        DetailLoader(cacheKey, tmdbId, item, freshSnapshot, snapshot, extrasLoading, extras, inWatchlist, userRating, context, api).load()
    }

    // The play plan (PlayPlanLoader): Play or Resume, and the episode a series plays.
    val resumeState = remember(item.id) { mutableStateOf(PlayAction()) }
    // Starts true for every media type other than "tv", so only series begin with progress marked
    // as not loaded.
    val progressLoaded = remember(item.id) { mutableStateOf(item.mediaType != "tv") }

    LaunchedEffect(item.id) {
        loadPlayPlan(item, tmdbId, resumeState, progressLoaded, api, context)
    }

    val nextEpisode = remember(item.id) { mutableStateOf<EpisodeDetail?>(null) }
    val nextEpisodeLoading = remember(item.id) { mutableStateOf(false) }

    // This re-runs when the plan's episode changes, so the episode shown follows it once
    // loadPlayPlan finishes (EpisodeMetaLoader).
    LaunchedEffect(item.id, resumeState.value.season, resumeState.value.episode, resumeState.value.label) {
        // The loader is a callable object invoked with the effect's own scope, so it is cancelled
        // when the keys change or the screen leaves the composition.
        EpisodeMetaLoader(tmdbId, item, nextEpisode, nextEpisodeLoading, resumeState, api)(this)
    }

    Box(modifier = Modifier.fillMaxSize().background(palette.background, RectangleShape)) {
        // The backdrop is tried first and the poster second; when neither resolves, a skeleton
        // fills the screen instead.
        val backdrop = UrlResolver.resolveAgainstHost(item.backdropUrl) ?: UrlResolver.resolveAgainstHost(item.posterUrl)
        if (backdrop != null) {
            NetworkImage(backdrop, item.title, Modifier.fillMaxSize(), ContentScale.Crop)
        } else {
            SkeletonBlock(Modifier.fillMaxSize())
        }
        // A full-screen overlay fades from the background colour on the left to transparent on the
        // right. It is drawn above the image so the left-hand text stays readable.
        Box(
            modifier = Modifier.fillMaxSize().drawBehind {
                drawRect(
                    Brush.horizontalGradient(
                        listOf(palette.background, palette.background.copy(alpha = 0.6f), Color.Transparent),
                    ),
                )
            },
        )
        // The hero (DetailScreen.kt): title, episode line, meta, synopsis, the actions, cast and
        // More Like This. Play, Resume, Start over and Episodes go through onPlay (a series without
        // an episode opens its episode picker first).
        DetailScreen(
            scrollState, CurrentTheme.current, isKids, item, synopsisExpanded, scope, extras, nextEpisode,
            remember(item.id) { mutableStateOf(false) }, remember(item.id) { mutableStateOf(true) },
            remember(item.id) { mutableStateOf(false) }, resumeState, tmdbId, {}, onPlay, api, context, inWatchlist,
            { video, _ -> onPlayTrailer(video.key) }, onPlaySource, showMoreInfo, userRating, ratingHolder,
            onOpenRelated, this,
        )()
    }

    // Drawn outside the main Box. Dismissing clears the flag, which removes the dialog on the next
    // composition.
    if (showMoreInfo.value) {
        MoreInfoDialog(item = item, extras = extras.value, onDismiss = { showMoreInfo.value = false })
    }
    // Needs both a held id and a numeric tmdbId, so without a tmdbId the rating card never
    // appears. Dismissing clears ratingHolder.
    if (ratingHolder.value != null && tmdbId != null) {
        // The rating card (DetailBodyContent): Liked it / Not for me send 1 / -1 (SaveClickAction,
        // rateTitleCoroutine), the status line follows the save (SaveResultCallback).
        val saving = remember { mutableStateOf(false) }
        val status = remember { mutableStateOf<String?>(null) }
        // Each save launches in the screen's coroutine scope, so leaving the screen cancels a save
        // in progress. rateTitleCoroutine receives the userRating state along with the value and
        // the completion.
        val onSave: (Int, (Boolean, Int) -> Unit) -> Unit = { value, done ->
            scope.launch { rateTitleCoroutine(value, done, api, tmdbId, item, userRating) }
        }
        Dialog(onDismissRequest = { ratingHolder.value = null }) {
            DetailBodyContent(
                CurrentTheme.current, remember { FocusRequester() }, item.title, { ratingHolder.value = null }, userRating.value,
                { _, value -> SaveClickAction(onSave, saving, status, if (value == 1) 0 else 1).invoke() }, userRating, status,
            )
        }
    }
}

/**
 * Has three states: loading with no text shows the skeleton, no text shows nothing, and otherwise
 * the text is shown. Above 420 characters a toggle appears and collapsed text gets 4 lines instead
 * of 6; expanded text is still capped at 8 lines with an ellipsis. Example: a 500-character
 * synopsis shows 4 lines plus the toggle, while a 300-character one shows up to 6 lines and no
 * toggle.
 */
@Composable
fun SynopsisBlock(
    text: String,
    loading: Boolean,
    expanded: Boolean,
    onToggle: () -> Unit,
) {
    val palette = LocalPalette.current
    if (loading && text.isBlank()) {
        SynopsisSkeleton()
        return
    }
    if (text.isBlank()) return
    val isLong = text.length > 420
    var toggleFocused by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.widthIn(max = 760.dp),
        verticalArrangement = Arrangement.spacedBy(7.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = text,
            color = palette.textPrimary.copy(alpha = 0.88f),
            overflow = TextOverflow.Ellipsis,
            maxLines = if (expanded) 8 else if (isLong) 4 else 6,
            style = palette.bodyStyle,
        )
        // The toggle exists only for long text. Its border turns accent on focus, and the click
        // goes to onToggle, which holds the expanded state.
        if (isLong) {
            val shape = MiraShapes.small
            Surface(
                onClick = onToggle,
                modifier = Modifier.onFocusChanged { toggleFocused = it.isFocused },
                shape = ClickableSurfaceDefaults.shape(shape),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = Color.Transparent,
                    focusedContainerColor = Color.White.copy(alpha = 0.1f),
                ),
                scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
                border = ClickableSurfaceDefaults.border(
                    border = Border(
                        border = BorderStroke(1.dp, if (toggleFocused) palette.accent else palette.outline),
                        shape = shape,
                    ),
                ),
            ) {
                Text(
                    text = if (expanded) "Show less" else "Show more",
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                    color = palette.textPrimary,
                    fontSize = 13.sp,
                )
            }
        }
    }
}

/**
 * A message with two choices. The primary search button takes focus once, on first composition, so
 * the remote lands on it.
 */
@Composable
fun NoSeasonDataMessage(
    message: String,
    onSearchAnyway: () -> Unit,
    onBack: () -> Unit,
) {
    val palette = LocalPalette.current
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
    Column(
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(text = message, color = palette.textSecondary, fontSize = 14.sp)
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ChoiceButton(
                label = "Search sources anyway",
                primary = true,
                onClick = onSearchAnyway,
                modifier = Modifier.focusRequester(focusRequester),
            )
            ChoiceButton(label = "Go back", primary = false, onClick = onBack)
        }
    }
}

/**
 * A shared text button. primary uses an accent tint (16% at rest, 28% focused) and accent text;
 * otherwise it gets a faint white tint. The border stays transparent until focus, then becomes a 2
 * dp accent line.
 */
@Composable
fun ChoiceButton(
    label: String,
    primary: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val palette = LocalPalette.current
    var focused by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(10.dp)
    val containerColor = if (primary) palette.accent.copy(alpha = 0.16f) else Color.White.copy(alpha = 0.06f)
    val focusedContainerColor = if (primary) palette.accent.copy(alpha = 0.28f) else Color.White.copy(alpha = 0.14f)
    Surface(
        onClick = onClick,
        modifier = modifier.onFocusChanged { focused = it.isFocused },
        shape = ClickableSurfaceDefaults.shape(shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = containerColor,
            focusedContainerColor = focusedContainerColor,
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
        border = ClickableSurfaceDefaults.border(
            border = Border(
                border = BorderStroke(
                    if (focused) 2.dp else 1.5.dp,
                    if (focused) palette.accent else Color.Transparent,
                ),
                shape = shape,
            ),
        ),
    ) {
        Text(
            text = label,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = if (primary) palette.accent else palette.textPrimary,
            fontSize = 14.sp,
        )
    }
}

/**
 * Shows the episode number (accent when highlighted, 14 sp when compact, else 16 sp), a check when
 * watched, and a percentage when progress is positive. Focus adds the focused surface colour, an
 * accent border and a glow, with only a 1.015 scale.
 */
@Composable
fun EpisodeRow(
    episode: EpisodeInfo,
    onClick: () -> Unit,
    watched: Boolean,
    highlighted: Boolean,
    progress: Float,
    compact: Boolean,
) {
    val palette = LocalPalette.current
    var focused by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(12.dp)
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().onFocusChanged { focused = it.isFocused },
        shape = ClickableSurfaceDefaults.shape(shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color.Transparent,
            focusedContainerColor = palette.surfaceFocused,
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.015f),
        border = ClickableSurfaceDefaults.border(
            border = Border(
                border = BorderStroke(
                    if (focused) 2.dp else 1.5.dp,
                    if (focused) palette.accent else Color.Transparent,
                ),
                shape = shape,
            ),
        ),
        glow = ClickableSurfaceDefaults.glow(focusedGlow = Glow(elevationColor = palette.glow, elevation = 12.dp)),
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "${episode.episodeNumber}",
                color = if (highlighted) palette.accent else palette.textPrimary,
                fontSize = if (compact) 14.sp else 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
            if (watched) {
                Text(text = "\u2713", color = palette.textSecondary, fontSize = 14.sp)
            }
            if (progress > 0f) {
                // progress is a fraction truncated to a whole percent: 0.456 gives "45%" and 0.999
                // gives "99%". Zero or negative progress hides the label.
                Text(text = "${(progress * 100).toInt()}%", color = palette.textSecondary, fontSize = 12.sp)
            }
        }
    }
}

/**
 * Shows the season list on the left and the episodes on the right. Seasons and progress load once
 * per title, episodes reload for each selected season, and nextEpisodeNumber combines progress,
 * episodes and the selected season. When no seasons exist, the lists are replaced by a message
 * offering a source search or a way back.
 */
@Composable
fun EpisodePicker(
    item: HomeItem,
    onPickEpisode: (Int, Int, String?) -> Unit,
    onBack: () -> Unit,
    onSearchAnyway: () -> Unit,
) {
    val palette = LocalPalette.current
    val api = remember { ApiClient() }
    val seasonsState = remember(item.id) { mutableStateOf<List<SeasonSummary>>(emptyList()) }
    val seasons by seasonsState
    val seasonsLoadingState = remember(item.id) { mutableStateOf(true) }
    val seasonsLoading by seasonsLoadingState
    // Also keyed on item.season, so a new starting season resets the selection; a null item.season
    // starts at 1.
    val selectedSeasonState = remember(item.id, item.season) { mutableStateOf(item.season ?: 1) }
    val selectedSeason by selectedSeasonState
    val episodesState = remember(item.id) { mutableStateOf<List<EpisodeInfo>>(emptyList()) }
    val episodes by episodesState
    val episodesLoadingState = remember(item.id) { mutableStateOf(true) }
    val episodesLoading by episodesLoadingState
    val episodesErrorState = remember(item.id) { mutableStateOf<String?>(null) }
    val episodesError by episodesErrorState
    val progressState = remember(item.id) { mutableStateOf<List<EpisodeProgressItem>>(emptyList()) }
    val progress by progressState
    val tmdbId = item.id.removePrefix("home-").toLongOrNull()

    // The seasons (SeasonsLoader): the starting season is item.season or 1; when the loaded seasons
    // don't include it, the first listed season is chosen instead.
    LaunchedEffect(item.id) {
        loadSeasons(tmdbId, seasonsLoadingState, api, seasonsState, selectedSeasonState)
    }

    // This is keyed on selectedSeason, so a season change cancels the previous load and starts a
    // new one, setting episodesLoading again each time (EpisodesLoader; its note is the message).
    LaunchedEffect(item.id, selectedSeason) {
        loadEpisodes(tmdbId, episodesLoadingState, api, selectedSeasonState, episodesState, episodesErrorState)
    }

    LaunchedEffect(item.id) {
        ProgressRowsLoader(tmdbId, progressState, api)
    }

    // Episode to highlight: the latest unfinished one in this season, else the first not yet completed.
    val nextEpisodeNumber = remember(progress, episodes, selectedSeason) {
        // Example: the newest unfinished entry is S2E4. With season 2 selected the highlight is 4;
        // with season 1 selected nothing is highlighted. If every entry is completed, the first
        // listed episode with no completed record in the selected season wins, so completed E1 and
        // E2 give 3. No progress at all gives null.
        if (progress.isEmpty()) {
            null
        } else {
            // updatedAt is compared as a string, and null counts as the empty string, so entries
            // without a timestamp lose to any entry that has one.
            val latest = progress.filter { !it.completed }.maxByOrNull { it.updatedAt ?: "" }
            if (latest != null && latest.season == selectedSeason) {
                latest.episode
            } else if (latest == null) {
                episodes.firstOrNull { episode ->
                    progress.none { it.season == selectedSeason && it.episode == episode.episodeNumber && it.completed }
                }?.episodeNumber
            } else {
                null
            }
        }
    }

    // Back calls onBack while the picker is in the composition.
    BackHandler { onBack() }

    Box(modifier = Modifier.fillMaxSize().background(palette.background, RectangleShape)) {
        val backdrop = UrlResolver.resolveAgainstHost(item.backdropUrl) ?: UrlResolver.resolveAgainstHost(item.posterUrl)
        if (backdrop != null) {
            NetworkImage(backdrop, null, Modifier.fillMaxSize(), ContentScale.Crop)
        }
        Box(
            modifier = Modifier.fillMaxSize().drawBehind {
                drawRect(
                    Brush.horizontalGradient(
                        listOf(palette.background, palette.background.copy(alpha = 0.7f), Color.Transparent),
                    ),
                )
            },
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = palette.screenPaddingHorizontal, vertical = palette.screenPaddingVertical),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = item.title,
                color = palette.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = palette.titleStyle,
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(text = "Choose an episode", color = palette.textSecondary, fontSize = 14.sp)
            Spacer(modifier = Modifier.height(18.dp))
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.spacedBy(28.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val episodeListFocus = remember { FocusRequester() }
                val seasonListState = rememberLazyListState()
                val firstSeasonFocus = remember { FocusRequester() }
                // Once seasons finish loading, the list scrolls so the selected season is in view
                // and its tab takes focus (SeasonScrollEffect).
                LaunchedEffect(seasonsLoading) {
                    // Keyed on seasonsLoading, so it runs on first composition and again each time
                    // loading flips.
                    SeasonScrollEffect(seasonsLoadingState, seasonsState, selectedSeasonState, seasonListState, firstSeasonFocus)
                }
                // The message appears only after loading ends with no seasons; while loading, the
                // empty lists render instead.
                if (!seasonsLoading && seasons.isEmpty()) {
                    NoSeasonDataMessage("No season data for this title yet.", onSearchAnyway, onBack)
                } else {
                    // A fixed 220 dp season column. Its list state is the one handed to
                    // SeasonScrollEffect, so the selected season can be scrolled into view.
                    LazyColumn(
                        modifier = Modifier.width(220.dp).fillMaxHeight(),
                        state = seasonListState,
                        contentPadding = PaddingValues(bottom = 24.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // One season tab per season (LazySeasonItemContent).
                        items(seasons.size, itemContent = LazySeasonItemContent(seasons, selectedSeasonState, firstSeasonFocus).content)
                    }
                    LazyColumn(
                        modifier = Modifier.weight(1f).fillMaxHeight(),
                        contentPadding = PaddingValues(bottom = 24.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        val error = episodesError
                        // The error replaces the list only when loading has finished, an error is
                        // set and no episodes are present. Episodes that arrive alongside an error
                        // are still shown.
                        if (!episodesLoading && error != null && episodes.isEmpty()) {
                            item { NoSeasonDataMessage(error, onSearchAnyway, onBack) }
                        } else {
                            // One episode card per episode (EpisodeListItemContent: Watched, the part
                            // watched, Up Next on the highlighted one).
                            @Suppress("UNCHECKED_CAST")
                            items(episodes.size, itemContent = EpisodeListItemContent(episodes, nextEpisodeNumber, onPickEpisode, progressState) as @Composable LazyItemScope.(Int) -> Unit)
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun MetaDot(color: Color) {
    Text(text = "\u00b7", color = color, fontSize = 15.sp)
}

/**
 * Each value prefers the loaded extras and falls back to the item's own field. Blank and duplicate
 * genres are dropped, and the synopsis comes from TitleSelector.pickTitle over the overview, the
 * item synopsis and the subtitle.
 */
@Composable
fun MoreInfoDialog(item: HomeItem, extras: TitleExtras, onDismiss: () -> Unit) {
    val palette = LocalPalette.current
    val focusRequester = remember { FocusRequester() }
    val synopsis = TitleSelector.pickTitle(null, extras.overview, item.synopsis, item.subtitle)
    val genres = extras.genres.filter { !it.isBlank() }.distinct()
    val rating = extras.rating ?: item.rating
    val runtime = extras.runtime ?: item.runtime
    val year = extras.year ?: item.year
    val certification = extras.certification
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .widthIn(max = 760.dp)
                .background(palette.surface, RoundedCornerShape(16.dp))
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(
                text = item.title,
                color = palette.textPrimary,
                style = palette.titleStyle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            // Missing parts are dropped, so the row shows only what exists. Runtime 135 gives "2h
            // 15m" and rating 7.84 gives "★ 7.8", formatted with the default locale, so the
            // separator may be a comma. A runtime of 0 formats to an empty string and is dropped.
            val meta = listOfNotNull(
                year?.toString(),
                runtime?.let { formatRuntime(it) }?.takeIf { it.isNotEmpty() },
                rating?.let { "\u2605 %.1f".format(it) },
                certification,
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                meta.forEachIndexed { index, part ->
                    if (index > 0) MetaDot(palette.textSecondary)
                    Text(text = part, color = palette.textSecondary, fontSize = 14.sp)
                }
            }
            if (genres.isNotEmpty()) {
                Text(text = genres.joinToString(" \u00b7 "), color = palette.textSecondary, fontSize = 14.sp)
            }
            if (!synopsis.isNullOrBlank()) {
                Text(text = synopsis, color = palette.textPrimary.copy(alpha = 0.88f), style = palette.bodyStyle)
            }
            ChoiceButton(
                label = "Close",
                primary = true,
                onClick = onDismiss,
                modifier = Modifier.focusRequester(focusRequester),
            )
        }
        // Close takes focus when the dialog opens, a frame later (CloseFocusEffect).
        LaunchedEffect(Unit) { CloseFocusEffect(focusRequester)(this) }
    }
}

/**
 * Focusing a tab also calls onClick, so moving the D-pad through the list selects each season in
 * turn; in EpisodePicker this changes selectedSeason and restarts the episode load. A selected tab
 * keeps a 10% white tint and primary text colour while unfocused.
 */
@Composable
fun SeasonRow(
    season: SeasonSummary,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val palette = LocalPalette.current
    var focused by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(10.dp)
    Surface(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().onFocusChanged {
            focused = it.isFocused
            if (it.isFocused) onClick()
        },
        shape = ClickableSurfaceDefaults.shape(shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (selected) Color.White.copy(alpha = 0.1f) else Color.Transparent,
            focusedContainerColor = Color.White.copy(alpha = 0.16f),
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.02f),
        border = ClickableSurfaceDefaults.border(
            border = Border(
                border = BorderStroke(
                    if (focused) 2.dp else 1.5.dp,
                    if (focused) palette.accent else Color.Transparent,
                ),
                shape = shape,
            ),
        ),
    ) {
        Text(
            text = season.name,
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
            color = if (selected || focused) palette.textPrimary else palette.textSecondary,
            fontSize = 15.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Nothing is shown for an empty list. The first poster carries focusRequester, so the caller can
 * move focus into the rail.
 */
@Composable
fun RelatedRow(
    items: List<HomeItem>,
    onSelect: (HomeItem) -> Unit,
    scrollState: ScrollState,
    scope: CoroutineScope,
    focusRequester: FocusRequester,
) {
    if (items.isEmpty()) return
    val palette = LocalPalette.current
    val isKids = LocalAppMode.current == AppMode.Kids
    var rowFocused by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.fillMaxWidth().onFocusChanged { state ->
            if (state.hasFocus && !rowFocused) {
                // rowFocused holds the previous state, so the parent scrolls to its end only when
                // focus enters the row, not on each move between posters.
                scope.launch { scrollState.animateScrollTo(scrollState.maxValue) }
            }
            // This is updated after the check, so the next focus change is compared against the
            // current one.
            rowFocused = state.hasFocus
        },
        verticalArrangement = Arrangement.spacedBy(if (isKids) 4.dp else 2.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "More Like This",
            color = palette.textPrimary,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        LazyRow(
            modifier = Modifier.fillMaxWidth().restoreRailFocus(),
            contentPadding = PaddingValues(
                start = 2.dp,
                top = 16.dp,
                end = palette.screenPaddingHorizontal,
                bottom = 16.dp,
            ),
            horizontalArrangement = Arrangement.spacedBy(palette.railSpacing),
        ) {
            itemsIndexed(items) { index, related ->
                Surface(
                    onClick = { onSelect(related) },
                    modifier = if (index == 0) Modifier.focusRequester(focusRequester) else Modifier,
                    shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(10.dp)),
                ) {
                    // Each poster is a fixed 130 by 195 dp crop of the resolved poster URL, with
                    // the title as its description.
                    NetworkImage(
                        UrlResolver.resolveAgainstHost(related.posterUrl),
                        related.title,
                        Modifier.width(130.dp).height(195.dp),
                        ContentScale.Crop,
                    )
                }
            }
        }
    }
}

/**
 * A placeholder shaped like SynopsisBlock: three text lines of 760, 720 and 430 dp, then a block
 * about the size of the toggle.
 */
@Composable
fun SynopsisSkeleton() {
    Column(
        modifier = Modifier.widthIn(max = 760.dp),
        verticalArrangement = Arrangement.spacedBy(9.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        for (lineWidth in listOf(760.dp, 720.dp, 430.dp)) {
            SkeletonBlock(Modifier.width(lineWidth).height(13.dp), MiraShapes.small)
        }
        SkeletonBlock(Modifier.width(168.dp).height(26.dp), MiraShapes.small)
    }
}

/**
 * Examples: 135 gives "2h 15m", 120 gives "2h 0m" and 45 gives "45m". Zero and negative values
 * give an empty string, which MoreInfoDialog drops.
 */
fun formatRuntime(minutes: Int): String {
    if (minutes <= 0) return ""
    val hours = minutes / 60
    val mins = minutes % 60
    return if (hours > 0) "${hours}h ${mins}m" else "${mins}m"
}

/**
 * Records playback for the item with the server and in the local continue-watching cache.
 * Failures are ignored.
 */
suspend fun saveWatchProgress(
    api: ApiClient,
    context: Context,
    item: HomeItem,
    season: Int?,
    episode: Int?,
    durationSeconds: Long,
) {
    // A non-numeric id returns here with nothing written to either store.
    val tmdbId = item.id.removePrefix("home-").toLongOrNull() ?: return
    val mediaType = item.mediaType.ifBlank { "movie" }
    // A zero or negative duration is sent as 1 second to both stores.
    val duration = if (durationSeconds > 0L) durationSeconds else 1L
    // The server write runs first. CancellationException is rethrown, so a cancelled caller stops
    // here, while any other failure still lets the cache write run.
    runCatching {
        ProgressUploadJob(tmdbId, mediaType, 0L, duration, season, episode, false, api).upload()
    }.onFailure { if (it is CancellationException) throw it }
    // The cache entry is keyed by currentUserKey and currentProfileId, and it reuses the media
    // type, season, episode and duration sent to the server.
    runCatching {
        val cache = ContinueWatchingCache.getInstance(context)
        val userKey = currentUserKey()
        val profileId = currentProfileId(context)
        cache.upsert(
            userKey,
            profileId,
            tmdbId,
            mediaType,
            item.title,
            item.posterUrl,
            item.backdropUrl,
            season,
            episode,
            0L,
            duration,
            false,
        )
    }
}

/** "user:<id>" when signed in, else the username, else a key derived from the session token. */
fun currentUserKey(): String {
    // Precedence: a user id gives "user:42"; otherwise a non-blank account label is used as it
    // stands; otherwise the key is "session:" plus the token's String hash code, which is the same
    // for the same token. With no token, the key is "session:0".
    val userId = AuthSession.userId
    if (userId != null) return "user:$userId"
    val username = AuthSession.accountLabel
    return if (username != null && !username.isBlank()) {
        username
    } else {
        "session:${AuthSession.accessToken?.hashCode() ?: 0}"
    }
}

/** A season tab of the episode list (LazySeasonItemContent): the season row, which selects on focus. */
@Composable
fun SeasonTabs(season: SeasonSummary, selected: Boolean, onSelect: () -> Unit, modifier: Modifier) {
    // onSelect is passed as SeasonRow's click handler, so it also fires when the tab gains focus.
    SeasonRow(season, selected, onSelect, modifier)
}
