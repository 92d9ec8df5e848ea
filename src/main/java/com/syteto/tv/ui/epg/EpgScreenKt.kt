/*
 * Draws a TV program guide with a header of paging and filter controls, then a grid in which each
 * channel row pairs a logo column with program cells placed on a shared time axis. EpgScreen owns
 * the state: a clock that ticks every 30 seconds, the visible time window derived from guideStart
 * and guideEnd, favorites-first channel ordering, and the favorites and reminder key sets.
 * EpgGridContent turns the window into a pixels-per-second scale that EpgChannelRow uses to size
 * and offset each EpgProgramItem. Favorite and reminder toggles run in coroutines that are handed
 * the matching state holders. Initial focus goes to the first row through one FocusRequester that
 * only that row attaches.
 */
@file:JvmName("EpgScreenKt")

package com.syteto.tv.ui.epg

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Glow
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.syteto.tv.data.ContentFilters
import com.syteto.tv.data.EpgProgram
import com.syteto.tv.data.EpgReminderStore
import com.syteto.tv.data.LiveFavoritesStore as FavoritesStore
import com.syteto.tv.data.LiveChannel2 as LiveChannel
import com.syteto.tv.ui.components.HeaderClock
import com.syteto.tv.ui.components.LogoPlaceholder
import com.syteto.tv.ui.components.asyncImage as NetworkImage
import com.syteto.tv.ui.components.premiumFocusMotion as focusGlow
import com.syteto.tv.ui.livetv.LiveTvEmptyState
import com.syteto.tv.ui.livetv.QualitySuffixStripper
import guide.LocalGuideListState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.theme.ContentKind
import theme.LocalAppColors
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Width of the channel column on the left of the guide */
val CHANNEL_COLUMN_WIDTH = 200.dp

/** Height of a single channel row */
val CHANNEL_ROW_HEIGHT = 80.dp

/** Height of the time header strip */
val TIMELINE_HEIGHT = 40.dp

private val BROADCAST_NETWORKS = listOf(
    "ESPN", "ABC", "CBS", "NBC", "FOX", "CNN", "TNT", "TBS", "USA",
    "BIG TEN", "NFL", "NBA", "MLB", "GOLF", "HBO", "AMC",
    "HALLMARK", "DISNEY", "NICKELODEON", "CARTOON", "COMEDY",
    "SYFY", "BRAVO", "A&E", "HISTORY", "DISCOVERY", "TLC",
    "FOOD", "HGTV", "FX", "FXX", "MSNBC", "CNBC", "FOX NEWS",
    "BBC", "SHOWTIME", "STARZ", "CINEMAX", "PARAMOUNT",
    "PEACOCK", "FREEFORM", "LIFETIME", "OWN", "BET",
    "MTV", "VH1", "E!", "TRUTV", "ION", "METV", "ANTENNA",
    "CW"
)

/**
 * Draws the left channel cell of a guide row: the logo, the name with its quality suffix stripped
 * and a star when it is a favorite, and a FavoriteToggle at the end of a second line. rowFocused
 * comes from the parent row's hasFocus, so the surface background shows while any part of the row
 * has focus, including a program cell.
 */
@Composable
fun ChannelRow(
    channel: LiveChannel,
    isFavorite: Boolean,
    onToggleFavorite: () -> Unit,
    rowFocused: Boolean,
    modifier: Modifier,
    isKids: Boolean
) {
    val colors = LocalAppColors.current

    Box(
        modifier = modifier
            .background(if (rowFocused) colors.surface else Color.Transparent)
            .padding(horizontal = if (isKids) 14.dp else 12.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(if (isKids) 12.dp else 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ChannelLogo(
                logo = channel.logo,
                name = channel.name,
                isKids = isKids
            )

            // weight with fill = false lets this column shrink so a long name ellipsizes instead
            // of pushing the logo out, but it does not stretch to fill space when the name is
            // short.
            Column(
                modifier = Modifier.weight(1f, fill = false),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = QualitySuffixStripper.stripQualitySuffix(channel.name),
                        modifier = Modifier.weight(1f, fill = false),
                        color = colors.text,
                        fontSize = if (isKids) 16.sp else 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // The inline star appears only for favorites, next to the name, separate from
                    // the toggle button below it.
                    if (isFavorite) {
                        Spacer(modifier = Modifier.width(4.dp))
                        Icon(
                            imageVector = Icons.Filled.Star,
                            contentDescription = null,
                            modifier = Modifier.size(if (isKids) 16.dp else 13.dp),
                            tint = colors.accent
                        )
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The weighted spacer pushes the favorite toggle to the trailing edge of the
                    // name column.
                    Spacer(modifier = Modifier.weight(1f))
                    FavoriteToggle(
                        isFavorite = isFavorite,
                        rowFocused = rowFocused,
                        onClick = onToggleFavorite,
                        isKids = isKids
                    )
                }
            }
        }
    }
}

/**
 * Shows a channel logo in a rounded, bordered square. The image loads from logo when it holds
 * non-whitespace text; a null or blank value falls back to a placeholder built from the channel
 * name.
 */
@Composable
fun ChannelLogo(
    logo: String?,
    name: String,
    isKids: Boolean
) {
    val colors = LocalAppColors.current
    val logoSize = if (isKids) 50.dp else 44.dp
    // The same shape is used for both clip and border, so the outline follows the clipped corners.
    val shape = RoundedCornerShape(10.dp)

    Box(
        modifier = Modifier
            .size(logoSize)
            .clip(shape)
            .background(colors.surface)
            .border(1.dp, colors.border, shape),
        contentAlignment = Alignment.Center
    ) {
        if (logo != null && !logo.isBlank()) {
            NetworkImage(logo, name, Modifier.fillMaxSize(), ContentScale.Fit)
        } else {
            LogoPlaceholder(name, Modifier.fillMaxSize())
        }
    }
}

/**
 * Lays out one guide row: the channel column on the left and, to its right, program cells
 * positioned by absolute offset and width within the time window. Each program is clipped to the
 * window, cut short where the next program starts, converted to pixels with pixelsPerSecond and
 * then to dp. Reminders are offered only for future programs on channels with a numeric
 * channelKey, and a 1dp divider is drawn after the row.
 */
@Composable
fun EpgChannelRow(
    channel: LiveChannel,
    isFavorite: Boolean,
    onToggleFavorite: () -> Unit,
    programs: List<EpgProgram>?,
    windowStart: Long,
    windowEnd: Long,
    pixelsPerSecond: Float,
    nowSeconds: Long,
    onPlay: () -> Unit,
    isKids: Boolean,
    requestInitialFocus: Boolean,
    focusRequester: FocusRequester,
    reminderKeys: Set<String>,
    onToggleReminder: (Long, LiveChannel, EpgProgram) -> Unit,
    channelKey: Long?
) {
    val colors = LocalAppColors.current
    // hasFocus is true while the row or any child holds focus, so moving between program cells
    // keeps the row highlighted.
    val rowFocused = remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(CHANNEL_ROW_HEIGHT)
            .onFocusChanged { rowFocused.value = it.hasFocus }
            .background(if (rowFocused.value) Color.White.copy(alpha = 0.03f) else Color.Transparent)
    ) {
        ChannelRow(
            channel = channel,
            isFavorite = isFavorite,
            onToggleFavorite = onToggleFavorite,
            rowFocused = rowFocused.value,
            modifier = Modifier.width(CHANNEL_COLUMN_WIDTH).fillMaxHeight(),
            isKids = isKids
        )

        Box(modifier = Modifier.weight(1f).fillMaxHeight()) {
            // Programs without an end time are treated as one hour long
            val visiblePrograms = programs
                ?.filter { program ->
                    val end = if (program.end <= 0L) program.start + 3600 else program.end
                    // The test keeps any program that overlaps the window. For a window of 0 to
                    // 10800, a show from -1800 to 1800 is kept, but one ending at exactly 0 is
                    // dropped because its end must be strictly after windowStart.
                    end > windowStart && program.start < windowEnd
                }
                ?.sortedBy { it.start }

            // A null list, meaning no entry for this channel id, and a list with nothing inside
            // the window both fall through to NoGuideCell. That cell then takes over the row's
            // initial focus request.
            if (visiblePrograms != null && visiblePrograms.isNotEmpty()) {
                val density = LocalDensity.current
                visiblePrograms.forEachIndexed { index, program ->
                    val start = program.start
                    // This repeats the one-hour fallback used in the filter, so the drawn span
                    // matches the overlap test.
                    val end = if (program.end <= 0L) 3600 + start else program.end
                    val clippedStart = start.coerceAtLeast(windowStart)
                    // Clipping to the window keeps cells from starting before the left edge or
                    // running past the right edge of the timeline.
                    val clippedEnd = end.coerceAtMost(windowEnd)
                    // A cell never reaches past the start of the next program
                    val nextStart = if (index + 1 < visiblePrograms.size) {
                        // Clamping the next start into the window means a next program beyond
                        // windowEnd leaves this cell bounded only by the window edge.
                        visiblePrograms[index + 1].start.coerceIn(windowStart, windowEnd)
                    } else {
                        windowEnd
                    }
                    // coerceAtLeast keeps cellEnd from falling before clippedStart, so the width
                    // below is never negative. Example with windowStart 1000 and 0.5 px/s: a
                    // program from 1600 to 3400 followed by one at 3000 gets clippedStart 1600 and
                    // cellEnd 3000, which gives offsetPx 300 and widthPx 700.
                    val cellEnd = minOf(clippedEnd, nextStart).coerceAtLeast(clippedStart)
                    val offsetPx = ((clippedStart - windowStart) * pixelsPerSecond).coerceAtLeast(0f)
                    // The 2dp minimum keeps a very short or zero-length program visible and
                    // focusable.
                    val widthPx = ((cellEnd - clippedStart) * pixelsPerSecond)
                        .coerceAtLeast(with(density) { 2.dp.toPx() })
                    val offsetDp = with(density) { offsetPx.toDp() }
                    val widthDp = with(density) { widthPx.toDp() }
                    // isCurrent uses the unclipped times and a half-open interval, so a program
                    // ending exactly at nowSeconds is no longer current.
                    val isCurrent = start <= nowSeconds && nowSeconds < end
                    // A program starting exactly at nowSeconds counts as current, not future, so
                    // it gets no reminder toggle.
                    val isFuture = start > nowSeconds
                    // The key is built as channelKey|title|start, so the same title at another
                    // time or on another channel is tracked separately. A null channelKey always
                    // means no reminder is shown as set.
                    val reminderSet = channelKey != null &&
                        reminderKeys.contains("$channelKey|${program.title}|$start")
                    // Only the first visible cell of the row asked to take initial focus carries
                    // the shared requester.
                    val itemModifier = if (requestInitialFocus && index == 0) {
                        Modifier.focusRequester(focusRequester)
                    } else {
                        Modifier
                    }
                    // A null onReminder hides the bell in EpgProgramItem, so programs already
                    // airing or finished, and channels without a numeric key, get no toggle.
                    val onReminder: (() -> Unit)? = if (isFuture && channelKey != null) {
                        { onToggleReminder(channelKey, channel, program) }
                    } else {
                        null
                    }

                    // The Box places children at its top-start, so the x offset alone sets where
                    // each cell sits on the timeline.
                    EpgProgramItem(
                        program = program,
                        isCurrent = isCurrent,
                        isFuture = isFuture,
                        reminderSet = reminderSet,
                        onClick = onPlay,
                        onReminder = onReminder,
                        isKids = isKids,
                        nowSeconds = nowSeconds,
                        modifier = itemModifier
                            .offset(x = offsetDp, y = 0.dp)
                            .width(widthDp)
                            .fillMaxHeight()
                    )
                }
            } else {
                NoGuideCell(
                    channelName = QualitySuffixStripper.stripQualitySuffix(channel.name),
                    isKids = isKids,
                    onClick = onPlay,
                    requestFocus = requestInitialFocus,
                    focusRequester = focusRequester,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }

    // This 1dp divider is a separate child after the Row, so it is not part of the row's fixed
    // CHANNEL_ROW_HEIGHT.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(colors.border)
    )
}

/**
 * Star button that calls onClick to toggle a favorite. The tint shows accent when favorited, the
 * text color while focused, and a muted color otherwise; the favorited state wins over focus.
 * focusedScale of 1 keeps the small button at its size when focused.
 */
@Composable
fun FavoriteToggle(
    isFavorite: Boolean,
    rowFocused: Boolean,
    onClick: () -> Unit,
    isKids: Boolean
) {
    val colors = LocalAppColors.current
    val focused = remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(6.dp)

    Surface(
        onClick = onClick,
        modifier = Modifier
            .size(if (isKids) 36.dp else 32.dp)
            .onFocusChanged { focused.value = it.isFocused },
        shape = ClickableSurfaceDefaults.shape(shape = shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color.Transparent,
            focusedContainerColor = colors.accent.copy(alpha = 0.15f)
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1f)
    ) {
        Icon(
            imageVector = Icons.Filled.Star,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .size(if (isKids) 20.dp else 18.dp),
            tint = when {
                isFavorite -> colors.accent
                focused.value -> colors.text
                else -> colors.textMuted
            }
        )
    }
}

/**
 * Button with a star and the favorites count that toggles the favorites-only filter. An active
 * filter shows an accent background at 20% alpha and an inactive one shows white at 10%. On focus
 * it switches to the surface color with a 2dp accent border and applies focusGlow.
 */
@Composable
fun EpgFilterChip(
    favoritesOnly: Boolean,
    favoriteCount: Int,
    onClick: () -> Unit,
    isKids: Boolean
) {
    val colors = LocalAppColors.current
    val focused = remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(if (isKids) 14.dp else 6.dp)

    val baseColor: Color
    val alpha: Float
    if (favoritesOnly) {
        baseColor = colors.accent
        alpha = 0.2f
    } else {
        baseColor = Color.White
        alpha = 0.1f
    }

    // Focus state is tracked locally so the icon tint can react to focus as well as to the filter
    // state.
    Surface(
        onClick = onClick,
        modifier = Modifier
            .onFocusChanged { focused.value = it.isFocused }
            .focusGlow(focused.value, 1.05f, 2.dp),
        shape = ClickableSurfaceDefaults.shape(shape = shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = baseColor.copy(alpha = alpha),
            focusedContainerColor = colors.surface
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(BorderStroke(2.dp, colors.accent), shape = shape)
        )
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = if (isKids) 16.dp else 12.dp,
                vertical = if (isKids) 10.dp else 7.dp
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Filled.Star,
                contentDescription = null,
                modifier = Modifier.size(if (isKids) 16.dp else 14.dp),
                tint = if (favoritesOnly || focused.value) colors.accent else colors.textSecondary
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = favoriteCount.toString(),
                color = if (favoritesOnly) colors.accent else colors.text,
                fontSize = if (isKids) 16.sp else 14.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

/**
 * Builds the grid body: a header of seven time markers, a divider, then a lazy list of
 * EpgChannelRow items with a 2dp now-line drawn over them. progress, the fraction of the window
 * already elapsed, places both the highlighted marker and the now-line. pixelsPerSecond is
 * measured once from the width left after the channel column, so every row shares one time scale.
 */
@Composable
fun EpgGridContent(
    channels: List<LiveChannel>,
    epgData: Map<String, List<EpgProgram>>,
    windowStart: Long,
    windowEnd: Long,
    windowSeconds: Float,
    nowSeconds: Long,
    onPlayChannel: (LiveChannel) -> Unit,
    isKids: Boolean,
    focusRequester: FocusRequester,
    favoriteIds: Set<String>,
    onToggleFavorite: (LiveChannel) -> Unit,
    reminderKeys: Set<String>,
    onToggleReminder: (Long, LiveChannel, EpgProgram) -> Unit,
    modifier: Modifier
) {
    val colors = LocalAppColors.current
    // Example: with windowStart at 0, now at 5400 and windowSeconds 10800, progress is 0.5. A time
    // before the window or past its end clamps to 0 or 1, which pins the line to an edge.
    val progress = ((nowSeconds - windowStart) / windowSeconds).coerceIn(0f, 1f)
    // A list state supplied through LocalGuideListState is preferred so that an outer holder can
    // follow scrolling; otherwise this composable remembers its own.
    val listState = LocalGuideListState.current ?: rememberLazyListState() // GuideScreens' pager watches these rows
    // Seven evenly spaced markers across the visible window (half-hourly for a three-hour window)
    val timeMarkers = remember(windowStart, windowSeconds) {
        (0..6).map { formatClock((it * windowSeconds / 6).toLong() + windowStart) }
    }

    Column(modifier = modifier.fillMaxWidth()) {
        // The marker strings are remembered per windowStart and windowSeconds, so they are
        // reformatted only when the window moves, not on every 30-second clock tick.
        EpgTimeline(
            markers = timeMarkers,
            progress = progress,
            isKids = isKids
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(colors.divider.copy(alpha = 0.5f))
        )

        BoxWithConstraints(modifier = Modifier.weight(1f).fillMaxWidth()) {
            // The timeline takes whatever width remains after the fixed 200dp channel column.
            val timelineWidth = maxWidth - CHANNEL_COLUMN_WIDTH
            // Example: a 1200dp wide grid at density 2 leaves 1000dp, or 2000px. Over 10800
            // seconds that is about 0.185 px per second, so a half hour spans about 333px.
            val pixelsPerSecond = with(LocalDensity.current) { timelineWidth.toPx() } / windowSeconds

            LazyColumn(
                state = listState,
                modifier = Modifier.fillMaxSize()
            ) {
                // Only the row at index 0 is asked to take initial focus. channelKey is the stream
                // id parsed as a Long, and it is null when the id is missing or not numeric, which
                // turns reminders off for that row.
                itemsIndexed(channels) { index, channel ->
                    EpgChannelRow(
                        channel = channel,
                        isFavorite = channel.id in favoriteIds,
                        onToggleFavorite = { onToggleFavorite(channel) },
                        programs = epgData[channel.id],
                        windowStart = windowStart,
                        windowEnd = windowEnd,
                        pixelsPerSecond = pixelsPerSecond,
                        nowSeconds = nowSeconds,
                        onPlay = { onPlayChannel(channel) },
                        isKids = isKids,
                        requestInitialFocus = index == 0,
                        focusRequester = focusRequester,
                        reminderKeys = reminderKeys,
                        onToggleReminder = onToggleReminder,
                        channelKey = channel.streamId?.toLongOrNull()
                    )
                }
            }

            // Vertical line marking the current time across all rows
            Box(
                modifier = Modifier
                    .offset(x = CHANNEL_COLUMN_WIDTH + timelineWidth * progress)
                    .width(2.dp)
                    .fillMaxHeight()
                    .background(colors.accent)
            )
        }
    }
}

/**
 * Header row with the "TV Guide" title and a subtitle: the favorites count in favorites-only mode,
 * otherwise the date and total channel count. It also shows a refreshing label, Earlier, Now and
 * Later buttons, the favorites chip and the clock.
 */
@Composable
fun EpgHeader(
    dateText: String,
    visibleCount: Int,
    channelCount: Int,
    isKids: Boolean,
    favoritesOnly: Boolean,
    onToggleFavoritesOnly: () -> Unit,
    favoriteCount: Int,
    isRefreshing: Boolean,
    onShiftGuide: (Int) -> Unit,
    onResetGuide: () -> Unit
) {
    val colors = LocalAppColors.current

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Bottom
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(
                text = "TV Guide",
                color = colors.heading,
                fontSize = if (isKids) 40.sp else 34.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = (-1.2).sp
            )
            Text(
                text = if (favoritesOnly) "$favoriteCount favorites" else "$dateText | $channelCount channels",
                color = colors.textSecondary,
                fontSize = if (isKids) 17.sp else 14.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.sp
            )
        }

        // The weighted spacer pushes all controls to the right edge.
        Spacer(modifier = Modifier.weight(1f))

        // The label is added only while a refresh is running, so the buttons to its right shift
        // when it appears or disappears.
        if (isRefreshing) {
            Text(
                text = "Refreshing\u2026",
                color = colors.textMuted,
                fontSize = if (isKids) 14.sp else 12.sp,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.width(10.dp))
        }

        // Earlier and Later pass only a direction of -1 or 1 to onShiftGuide; the caller decides
        // how far the window moves and supplies the new guideStart and guideEnd.
        EpgNavButton(label = "Earlier", selected = false, onClick = { onShiftGuide(-1) }, isKids = isKids)
        Spacer(modifier = Modifier.width(6.dp))
        // Now calls onResetGuide rather than shifting.
        EpgNavButton(label = "Now", selected = false, onClick = onResetGuide, isKids = isKids)
        Spacer(modifier = Modifier.width(6.dp))
        EpgNavButton(label = "Later", selected = false, onClick = { onShiftGuide(1) }, isKids = isKids)

        Spacer(modifier = Modifier.width(10.dp))

        EpgFilterChip(
            favoritesOnly = favoritesOnly,
            favoriteCount = favoriteCount,
            onClick = onToggleFavoritesOnly,
            isKids = isKids
        )

        Spacer(modifier = Modifier.width(10.dp))

        HeaderClock()
    }
}

/**
 * One-line banner with a message for the given empty state and a Retry button that calls onRetry.
 */
@Composable
fun EpgEmptyState(
    state: LiveTvEmptyState,
    hasGuideData: Boolean,
    isKids: Boolean,
    onRetry: () -> Unit
) {
    val colors = LocalAppColors.current

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The when is used as a value, so it must cover every case of LiveTvEmptyState; adding a
        // case stops this from compiling until a message is added.
        val message = when (state) {
            LiveTvEmptyState.NO_CHANNELS -> "Guide unavailable - connect an IPTV source in Settings."
            // hasGuideData comes from whether epgData has any entries, which chooses between the
            // stale-listings message and the load-failure message.
            LiveTvEmptyState.UNAVAILABLE -> if (hasGuideData) {
                "Guide refresh failed - showing the last confirmed listings."
            } else {
                "Couldn't load guide data. Check the connection and try again."
            }
        }

        Text(
            text = message,
            modifier = Modifier.weight(1f),
            color = colors.textSecondary,
            fontSize = if (isKids) 14.sp else 12.sp,
            fontWeight = FontWeight.Medium
        )

        EpgNavButton(label = "Retry", selected = false, onClick = onRetry, isKids = isKids)
    }
}

/**
 * Rounded text button used for navigation and paging. selected gives an accent-tinted background
 * and accent text. Focus gives accent text, the surface color, a 2dp accent border and focusGlow.
 */
@Composable
fun EpgNavButton(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    isKids: Boolean
) {
    val colors = LocalAppColors.current
    val focused = remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(if (isKids) 14.dp else 6.dp)

    val baseColor: Color
    val alpha: Float
    // Selected uses accent at 18% alpha, slightly below the 20% the filter chip uses when active.
    if (selected) {
        baseColor = colors.accent
        alpha = 0.18f
    } else {
        baseColor = Color.White
        alpha = 0.1f
    }

    Surface(
        onClick = onClick,
        modifier = Modifier
            .onFocusChanged { focused.value = it.isFocused }
            .focusGlow(focused.value, 1.05f, 2.dp),
        shape = ClickableSurfaceDefaults.shape(shape = shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = baseColor.copy(alpha = alpha),
            focusedContainerColor = colors.surface
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(BorderStroke(2.dp, colors.accent), shape = shape)
        )
    ) {
        Text(
            text = label,
            modifier = Modifier.padding(
                horizontal = if (isKids) 18.dp else 14.dp,
                vertical = if (isKids) 10.dp else 7.dp
            ),
            color = if (selected || focused.value) colors.accent else colors.text,
            fontSize = if (isKids) 16.sp else 14.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

/**
 * Full-width cell for a channel with no listings in the window. It plays the channel on click and,
 * when requestFocus is set, attaches the shared requester so the first row can still take initial
 * focus.
 */
@Composable
fun NoGuideCell(
    channelName: String,
    isKids: Boolean,
    onClick: () -> Unit,
    requestFocus: Boolean,
    focusRequester: FocusRequester,
    modifier: Modifier
) {
    val colors = LocalAppColors.current
    val focused = remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(if (isKids) 10.dp else 8.dp)
    val baseModifier: Modifier = Modifier

    Surface(
        onClick = onClick,
        modifier = (if (requestFocus) baseModifier.focusRequester(focusRequester) else baseModifier)
            .padding(if (isKids) 3.dp else 2.dp)
            .onFocusChanged { focused.value = it.isFocused }
            .focusGlow(focused.value, 1f, 1.dp, shape),
        shape = ClickableSurfaceDefaults.shape(shape = shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color.Transparent,
            focusedContainerColor = colors.card
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(BorderStroke(2.dp, colors.accent), shape = shape)
        ),
        glow = ClickableSurfaceDefaults.glow(
            focusedGlow = Glow(elevationColor = colors.glow.copy(alpha = 0.18f), elevation = 10.dp)
        )
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = if (isKids) 14.dp else 12.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = channelName,
                color = if (focused.value) colors.text else colors.textSecondary,
                fontSize = if (isKids) 15.sp else 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Draws a faint full-width track and an accent fill whose width is progress times the available
 * width. The only caller here, EpgProgramItem, clamps progress to 0 through 1 before passing it.
 */
@Composable
fun ProgramProgressBar(progress: Float, modifier: Modifier) {
    val colors = LocalAppColors.current

    BoxWithConstraints(modifier = modifier) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White.copy(alpha = 0.1f))
        )
        Box(
            modifier = Modifier
                .width(maxWidth * progress)
                .fillMaxHeight()
                .background(colors.accent)
        )
    }
}

/**
 * One program cell: the title with an optional reminder bell, a start and end time line, and a
 * progress bar for the program that is airing. The current program gets a faint white background.
 * Focus swaps in the card color with a 2dp accent border and a glow.
 */
@Composable
fun EpgProgramItem(
    program: EpgProgram,
    isCurrent: Boolean,
    isFuture: Boolean,
    reminderSet: Boolean,
    onClick: () -> Unit,
    onReminder: (() -> Unit)?,
    isKids: Boolean,
    nowSeconds: Long,
    modifier: Modifier
) {
    val colors = LocalAppColors.current
    val focused = remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(if (isKids) 10.dp else 8.dp)
    val containerColor = if (isCurrent) {
        Color.White.copy(alpha = 0.05f)
    } else {
        Color.Transparent
    }

    Surface(
        onClick = onClick,
        modifier = modifier
            .drawBehind {
                drawLine(
                    color = colors.divider,
                    start = Offset(size.width, 0f),
                    end = Offset(size.width, size.height),
                    strokeWidth = 1f
                )
            }
            .padding(horizontal = 2.dp, vertical = if (isKids) 4.dp else 3.dp)
            .onFocusChanged { focused.value = it.isFocused }
            .focusGlow(focused.value, 1f, 0.dp, shape),
        shape = ClickableSurfaceDefaults.shape(shape = shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = containerColor,
            focusedContainerColor = colors.card
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
        border = ClickableSurfaceDefaults.border(
            border = Border.None,
            focusedBorder = Border(BorderStroke(2.dp, colors.accent), shape = shape)
        ),
        glow = ClickableSurfaceDefaults.glow(
            focusedGlow = Glow(elevationColor = colors.glow.copy(alpha = 0.18f), elevation = 10.dp)
        )
    ) {
        // This uses the same one-hour fallback as EpgChannelRow, so the time label and the
        // progress agree with the cell's drawn span. Example: start 7200 with end 0 gives end
        // 10800.
        val end = if (program.end <= 0L) program.start + 3600 else program.end

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = if (isKids) 12.dp else 10.dp, vertical = 6.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = program.title,
                    modifier = Modifier.weight(1f),
                    color = if (focused.value || isCurrent) colors.text else colors.textSecondary,
                    fontSize = if (isKids) 15.sp else 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The bell appears only when the row passed a reminder action, which it does only
                // for future programs on channels with a key.
                if (onReminder != null) {
                    Spacer(modifier = Modifier.width(4.dp))
                    ReminderToggle(
                        reminderSet = reminderSet,
                        onClick = onReminder,
                        isKids = isKids
                    )
                }
            }

            // The label shows the full unclipped times even when the cell is cut off at a window
            // edge.
            Text(
                text = "${formatClock(program.start)} - ${formatClock(end)}",
                color = if (isFuture) colors.textMuted else colors.textSecondary,
                fontSize = if (isKids) 13.sp else 11.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            if (isCurrent) {
                Spacer(modifier = Modifier.height(4.dp))
                ProgramProgressBar(
                    progress = ((nowSeconds - program.start).toFloat() / (end - program.start)).coerceIn(0f, 1f),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(3.dp)
                )
            }
        }
    }
}

/**
 * Bell button that toggles a reminder. An active reminder gets a 15% accent background and a
 * half-alpha accent border. Focus raises the background to 20% and shows the same border, and the
 * border is transparent only when the button is neither focused nor set.
 */
@Composable
fun ReminderToggle(
    reminderSet: Boolean,
    onClick: () -> Unit,
    isKids: Boolean
) {
    val colors = LocalAppColors.current
    val focused = remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(6.dp)

    Surface(
        onClick = onClick,
        modifier = Modifier
            .size(if (!isKids) 28.dp else 32.dp)
            .onFocusChanged { focused.value = it.isFocused },
        shape = ClickableSurfaceDefaults.shape(shape = shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (reminderSet) colors.accent.copy(alpha = 0.15f) else Color.Transparent,
            focusedContainerColor = colors.accent.copy(alpha = 0.2f)
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
        border = ClickableSurfaceDefaults.border(
            border = Border(
                BorderStroke(
                    1.dp,
                    if (!focused.value && !reminderSet) Color.Transparent else colors.accent.copy(alpha = 0.5f)
                ),
                shape = shape
            )
        )
    ) {
        Icon(
            imageVector = Icons.Filled.Notifications,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .size(if (isKids) 18.dp else 16.dp),
            tint = if (reminderSet || focused.value) colors.accent else colors.textMuted
        )
    }
}

/**
 * Root of the guide screen. It picks the channel list for the skin, keeps favorites, reminders,
 * the favorites-only flag and a clock as state, and computes the time window. It then shows either
 * the grid or a centered message below the nav bar and header.
 */
@Composable
fun EpgScreen(
    channels: List<LiveChannel>,
    epgData: Map<String, List<EpgProgram>>,
    guideStart: Long,
    guideEnd: Long,
    isRefreshing: Boolean,
    emptyState: LiveTvEmptyState?,
    onRetryGuide: () -> Unit,
    onShiftGuide: (Int) -> Unit,
    onResetGuide: () -> Unit,
    onHome: () -> Unit,
    skin: ContentKind,
    onToggleSkin: () -> Unit,
    onPlayChannel: (LiveChannel) -> Unit,
    onBackToLiveTv: () -> Unit,
    favoritesStore: FavoritesStore?,
    remindersStore: EpgReminderStore?,
    strictKidsFilter: Boolean
) {
    val colors = LocalAppColors.current
    val isKids = skin == ContentKind.Kids
    val scope = rememberCoroutineScope()

    // The set is read from the store once, on first composition. remember has no key, so a
    // different favoritesStore passed later does not reload it; changes come through the state
    // handed to FavoritesLoadEffect.
    val favoriteIds = remember {
        mutableStateOf<Set<String>>(favoritesStore?.getFavoriteIds() ?: emptySet())
    }
    val showFavoritesOnly = remember { mutableStateOf(false) }
    // Reminder keys load once, in the same way as favorites. A null store leaves an empty set, so
    // no reminder ever shows as set.
    val reminderKeys = remember {
        mutableStateOf<Set<String>>(remindersStore?.loadReminderKeys() ?: emptySet())
    }

    // isKids is derived from skin, so these three keys cover every input that affects the kids
    // filter.
    val baseChannels = remember(channels, skin, strictKidsFilter) {
        if (isKids) {
            ContentFilters.selectKidsChannels(channels, strictKidsFilter)
        } else {
            channels
        }
    }

    // The clock is held in epoch seconds to match the program start and end times.
    val nowState = remember { mutableLongStateOf(System.currentTimeMillis() / 1000) }
    // The loop starts once per composition of EpgScreen and is cancelled when the screen leaves,
    // so the clock only moves in 30-second steps.
    LaunchedEffect(Unit) {
        while (true) {
            delay(30_000L)
            nowState.longValue = System.currentTimeMillis() / 1000
        }
    }

    // Window start snaps to the current half hour unless the caller pinned one
    val windowStart = if (guideStart > 0L) {
        guideStart
    } else {
        // Integer division floors positive values to a multiple of 1800. Example: 7300 / 1800 = 4,
        // times 1800 gives 7200. The start therefore moves forward only when the 30-second tick
        // crosses a half hour.
        nowState.longValue / 1800L * 1800L
    }
    // A guideEnd that is not after the start is ignored, and the window defaults to three hours,
    // or 10800 seconds.
    val windowEnd = if (guideEnd > windowStart) {
        guideEnd
    } else {
        windowStart + 10800L
    }
    // The minimum of 3600 keeps the pixels-per-second division away from zero. A pinned window
    // shorter than an hour is still scaled as if it were an hour long, so its cells fill only part
    // of the row.
    val windowSeconds = (windowEnd - windowStart).toFloat().coerceAtLeast(3600.0f)
    // A separate wall-clock read is used only for the date text, so the date updates on any
    // recomposition, not just on the clock tick.
    val currentTimeMillis = System.currentTimeMillis()

    // The sort is recomputed only when the base list, the favorite set or the filter flag changes.
    val visibleChannels = remember(baseChannels, favoriteIds.value, showFavoritesOnly.value) {
        val favorites = favoriteIds.value
        // Favorites are listed first
        val sorted = baseChannels.toMutableList().sortedWith(compareBy { it.id !in favorites })
        if (showFavoritesOnly.value) {
            sorted.filter { favoriteIds.value.contains(it.id) }
        } else {
            sorted
        }
    }

    val focusRequester = remember { FocusRequester() }
    val initialFocusDone = remember { mutableStateOf(false) }
    // Keyed on whether the list is empty, this runs when channels first appear. initialFocusDone
    // stops later filter toggles from pulling focus back to the first row.
    LaunchedEffect(visibleChannels.isNotEmpty()) {
        if (visibleChannels.isNotEmpty() && !initialFocusDone.value) {
            // requestFocus throws if no composable holds the requester yet, so the request is
            // repeated once a frame, for up to 60 frames, until it succeeds.
            var ticks = 0
            // At 60 frames the attempt gives up silently and focus stays wherever the system puts
            // it.
            while (!initialFocusDone.value && ticks < 60) {
                // Waiting a frame lets the lazy list compose and attach the first row's requester
                // before the next try.
                withFrameNanos { }
                // runCatching turns the failure into false, so the loop retries instead of
                // crashing.
                initialFocusDone.value = runCatching { focusRequester.requestFocus() }.isSuccess
                ticks += 1
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(colors.card.copy(alpha = 0.5f), colors.background)
                    )
                )
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = colors.screenPaddingHorizontal.dp, vertical = colors.screenPaddingVertical.dp),
            verticalArrangement = Arrangement.spacedBy(if (isKids) 18.dp else 14.dp)
        ) {
            EpgTopNav(
                onHome = onHome,
                onBackToLiveTv = onBackToLiveTv,
                skin = skin,
                onToggleSkin = onToggleSkin
            )

            // Locale.US fixes English day and month names, while the default time zone matches the
            // device clock.
            val format = SimpleDateFormat("EEEE, MMMM d", Locale.US)
            format.timeZone = TimeZone.getDefault()
            val dateText = format.format(Date(currentTimeMillis))

            EpgHeader(
                dateText = dateText,
                visibleCount = visibleChannels.size,
                channelCount = baseChannels.size,
                isKids = isKids,
                favoritesOnly = showFavoritesOnly.value,
                onToggleFavoritesOnly = { showFavoritesOnly.value = !showFavoritesOnly.value },
                favoriteCount = favoriteIds.value.size,
                isRefreshing = isRefreshing,
                onShiftGuide = onShiftGuide,
                onResetGuide = onResetGuide
            )

            // The banner sits above the grid and does not replace it, so cached listings stay
            // visible after a failed refresh.
            if (emptyState != null) {
                EpgEmptyState(
                    state = emptyState,
                    hasGuideData = epgData.isNotEmpty(),
                    isKids = isKids,
                    onRetry = onRetryGuide
                )
            }

            if (visibleChannels.isNotEmpty()) {
                // Remembering the lambda keyed on the store and scope keeps the same instance
                // across recompositions, so rows receive an unchanged parameter on each clock
                // tick.
                val onToggleFavorite: (LiveChannel) -> Unit = remember(favoritesStore, scope) {
                    { channel ->
                        scope.launch {
                            // With a null store the coroutine does nothing, so the star cannot
                            // change.
                            favoritesStore?.let { FavoritesLoadEffect(it, channel, favoriteIds) }
                        }
                    }
                }
                // Like the favorite toggle, this lambda is remembered so its identity survives
                // clock-driven recompositions.
                val onToggleReminder: (Long, LiveChannel, EpgProgram) -> Unit = remember(remindersStore, scope) {
                    { channelKey, channel, program ->
                        scope.launch {
                            // The channel name, title and start are passed along with the key
                            // parts and the reminderKeys state holder.
                            remindersStore?.let { ReminderKeysRefreshEffect(it, channelKey, channel.name, program.title, program.start, reminderKeys) }
                        }
                    }
                }

                // Only the ids and keys in the current state values are passed down, so rows
                // recompose when those sets are replaced.
                EpgGridContent(
                    channels = visibleChannels,
                    epgData = epgData,
                    windowStart = windowStart,
                    windowEnd = windowEnd,
                    windowSeconds = windowSeconds,
                    nowSeconds = nowState.longValue,
                    onPlayChannel = onPlayChannel,
                    isKids = isKids,
                    focusRequester = focusRequester,
                    favoriteIds = favoriteIds.value,
                    onToggleFavorite = onToggleFavorite,
                    reminderKeys = reminderKeys.value,
                    onToggleReminder = onToggleReminder,
                    modifier = Modifier.weight(1f)
                )
            } else {
                // An empty list shows a hint when the favorites-only filter is on and no favorites
                // exist; in every other case it shows the loading text.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = if (showFavoritesOnly.value && favoriteIds.value.isEmpty()) {
                            "No favorites yet - long-press a channel to star it"
                        } else {
                            "Loading channels\u2026"
                        },
                        color = colors.textSecondary,
                        fontSize = if (isKids) 20.sp else 17.sp
                    )
                }
            }
        }
    }
}

/**
 * Places the seven markers at fixed sixths of the timeline width, past the channel column, and
 * highlights the marker for the slot the current time falls in.
 */
@Composable
fun EpgTimeline(
    markers: List<String>,
    progress: Float,
    isKids: Boolean
) {
    val colors = LocalAppColors.current
    // Index of the marker slot that the current time falls into
    val currentIndex = (6 * progress).toInt().coerceIn(0, 6)

    // Example for the slot index: progress 0.49 gives 2.94 and slot 2; 0.5 gives slot 3; 1.0 gives
    // slot 6, the last marker.
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        // The sixths match the 0 through 6 markers built in EpgGridContent, so each label starts
        // at the x position of its time on the grid.
        val slotWidth = (maxWidth - CHANNEL_COLUMN_WIDTH) / 6

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(TIMELINE_HEIGHT),
            contentAlignment = Alignment.CenterStart
        ) {
            markers.forEachIndexed { index, label ->
                Text(
                    text = label,
                    modifier = Modifier.offset(x = CHANNEL_COLUMN_WIDTH + slotWidth * index),
                    color = if (index == currentIndex) colors.accent else colors.textSecondary,
                    fontSize = if (isKids) 15.sp else 13.sp,
                    fontWeight = if (index == currentIndex) FontWeight.SemiBold else FontWeight.Medium,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Top navigation with Home and Live TV buttons plus a Guide button drawn as selected. The Guide
 * button's click does nothing because this screen is already showing. The trailing spacer keeps
 * the buttons packed to the left.
 */
@Composable
fun EpgTopNav(
    onHome: () -> Unit,
    onBackToLiveTv: () -> Unit,
    skin: ContentKind,
    onToggleSkin: () -> Unit
) {
    LocalAppColors.current
    val isKids = skin == ContentKind.Kids

    Row(
        horizontalArrangement = Arrangement.spacedBy(if (isKids) 14.dp else 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        EpgNavButton(label = "Home", selected = false, onClick = onHome, isKids = isKids)
        EpgNavButton(label = "Live TV", selected = false, onClick = onBackToLiveTv, isKids = isKids)
        EpgNavButton(label = "Guide", selected = true, onClick = {}, isKids = isKids)
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Formats epoch seconds as a 12-hour h:mm string with no AM or PM marker, in the device's default
 * time zone. Example: 13:05 local time becomes "1:05". A new SimpleDateFormat is created on each
 * call, so no formatter state is shared between calls.
 */
fun formatClock(epochSeconds: Long): String {
    // Date takes milliseconds, so the seconds value is multiplied by 1000 first.
    val millis = epochSeconds * 1000L
    val format = SimpleDateFormat("h:mm", Locale.US)
    format.timeZone = TimeZone.getDefault()
    return format.format(Date(millis))
}
