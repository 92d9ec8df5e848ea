/*
 * Builds the Compose UI for the TV live section. LiveTvScreen chooses one of four outcomes: the
 * legacy screen, a first-run area dialog, a waiting screen, or LiveTvContent. LiveTvContent turns
 * the view model's LiveV2Home and lineup into rails and shows them through LiveHome, the guide or
 * the browse view, with dialogs layered on top. LiveHome draws each rail as a LazyRow inside a
 * LazyColumn, and restoreScrollPosition scrolls to and focuses tiles through maps keyed by rail
 * and tile keys. Several pieces of state cross these functions: a clock that ticks every 30
 * seconds, the view model's state flows, and SharedPreferences for follows and area confirmation.
 */
package com.syteto.tv.ui.livetv

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.ChannelEntry
import com.syteto.tv.data.EventTimes
import com.syteto.tv.data.GuideProgramme
import com.syteto.tv.data.LiveChannel2 as LiveChannel
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.LiveTeam
import com.syteto.tv.data.LiveV2Home
import com.syteto.tv.data.LoadStatus
import com.syteto.tv.data.ResponseParsers
import com.syteto.tv.data.StreamUtils
import com.syteto.tv.data.altLogoUrl
import com.syteto.tv.data.externalId
import com.syteto.tv.data.followTeam
import com.syteto.tv.data.getLiveArea
import com.syteto.tv.data.image
import com.syteto.tv.data.isNearby
import com.syteto.tv.data.logoUrl
import com.syteto.tv.data.otherFeeds
import com.syteto.tv.data.saveLiveArea
import com.syteto.tv.data.startTime
import com.syteto.tv.data.title
import com.syteto.tv.ui.components.ButtonLabel
import com.syteto.tv.ui.components.ChipMetrics
import com.syteto.tv.ui.components.LocalNavFocusRequester
import com.syteto.tv.ui.components.dpadFocusable
import com.syteto.tv.ui.components.railFocusStateLocal
import guide.LiveGuide
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import overscan.LocalOverscan
import timeformat.TimeFormat

/**
 * A shared palette for tiles, dialogs and chips. FocusBorderColor is also used for event status
 * text, the search cursor and the progress bar fill.
 */
val ChannelBackground = Color(0xFF10141C)
val TileColor = Color(0xFF1C2230)
val AccentColor = Color(0xFF2A3346)
val FocusBorderColor = Color(0xFFE8B84B)
val SecondaryTextColor = Color(0xFFC6CBD4)

/**
 * Badge colours, keyed by the short label that TeamRow produces. A key must match that label
 * exactly; any label not in the map gets TileColor.
 */
val teamColors = mapOf(
    "Heat" to Color(0xFF98002E),
    "Magic" to Color(0xFF0077C0),
    "Florida State" to Color(0xFF782F40),
    "Louisville" to Color(0xFFAD0000),
    "Rangers" to Color(0xFF0038A8),
    "Capitals" to Color(0xFFC8102E),
    "Bulls" to Color(0xFFCE1141),
    "Grizzlies" to Color(0xFF5D76A9)
)

/**
 * Tries the candidate logo URLs in order (entry logoUrl, altLogoUrl, then channel.logo), dropping
 * blank ones and duplicates. It shows the first URL not yet recorded in LogoFailures.failedUrls.
 * When that image fails, the URL is recorded and removed from the usable list, and the next
 * candidate is shown on recomposition. Example: with three candidates where the first errors, the
 * second is tried next. Once no URLs are left, ChannelLogoImage draws the initials tile.
 */
@Composable
fun ChannelLogo(ch: ChannelEntry, modifier: Modifier) {
    val channel = ch.channel
    val candidates = listOfNotNull(ch.logoUrl, ch.altLogoUrl, channel.logo)
        .filter { !it.isBlank() }
        .distinct()
    // Logo URLs that already failed to load are skipped
    val usable = remember(candidates) {
        mutableStateOf(candidates.filter { !LogoFailures.failedUrls.contains(it) })
    }
    val url = usable.value.firstOrNull()
    // No usable URL is left. Setting logo to null makes ChannelLogoImage go straight to its
    // initials fallback instead of retrying channel.logo.
    if (url == null) {
        ChannelLogoImage(channel.copy(logo = null), modifier)
        return
    }
    SubcomposeAsyncImage(
        model = url,
        contentDescription = channel.id,
        modifier = modifier,
        loading = { ChannelLogoImage(ch.channel.copy(logo = null), Modifier.fillMaxSize()) },
        success = { SubcomposeAsyncImageContent() },
        error = {
            LaunchedEffect(url) {
                // LaunchedEffect keyed by url makes the failure get recorded once per URL, not on
                // every recomposition of the error slot.
                LogoFailures.failedUrls.add(url)
                // This state write drops the failed URL, so firstOrNull above yields the next
                // candidate and the image reloads with it.
                usable.value = usable.value - url
            }
            ChannelLogoImage(ch.channel.copy(logo = null), Modifier.fillMaxSize())
        },
    )
}

/**
 * Draws channel.logo when it is non-blank. The initials tile from StreamUtils.initials is shown
 * while loading, on error, and when there is no logo. The fallback fills whatever size the
 * caller's modifier gives the outer Box.
 */
@Composable
fun ChannelLogoImage(channel: LiveChannel, modifier: Modifier) {
    val fallback: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize().background(TileColor, RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.Center
        ) {
            Text(text = StreamUtils.initials(channel.name), color = Color.White, fontSize = 14.sp)
        }
    }
    Box(modifier = modifier) {
        val logo = channel.logo
        if (logo != null && !logo.isBlank()) {
            SubcomposeAsyncImage(
                model = channel.logo,
                contentDescription = channel.id,
                modifier = Modifier.fillMaxSize(),
                loading = { fallback() },
                success = { SubcomposeAsyncImageContent() },
                error = { fallback() },
            )
        } else {
            fallback()
        }
    }
}

/**
 * The label follows a fixed priority: saving, then followed, then failed, then plain Follow. The
 * followed state is kept in the "live_follows_ui" preferences. The presence of the key means
 * followed, and its value is the follow time in milliseconds as a string. There is no unfollow
 * path, so a followed button stays inert.
 */
@Composable
fun FollowButton(
    api: ApiClient,
    title: String,
    leagueId: Int? = null,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val prefs = remember { context.getSharedPreferences("live_follows_ui", 0) }
    // The key combines user, language and title, so each profile language keeps its own follows.
    // Example: "u1:en:Team A".
    val key = "${AuthSession.userId}:${AuthSession.language}:$title"
    // Keyed on key, so a change of user, language or title rereads the stored value.
    var followedAt by remember(key) { mutableStateOf(prefs.getString(key, null)) }
    var saving by remember { mutableStateOf(false) }
    var failed by remember { mutableStateOf(false) }

    ButtonLabel(
        text = when {
            saving -> "Saving…"
            followedAt != null -> "Followed"
            failed -> "Try Follow again"
            else -> "Follow"
        },
        onClick = {
            if (!saving && followedAt == null) {
                saving = true
                failed = false
                scope.launch {
                    // A thrown exception is treated the same as a false result: both end in the
                    // failed label.
                    val ok = runCatching { api.followTeam(title, leagueId) }.getOrDefault(false)
                    saving = false
                    if (ok) {
                        val stamp = System.currentTimeMillis().toString()
                        // The follow is written to preferences before updating state, so a later
                        // composition with the same key still reads it as followed.
                        prefs.edit().putString(key, stamp).apply()
                        followedAt = stamp
                    } else {
                        failed = true
                    }
                }
            }
        }
    )
}

/**
 * Expects tile.event to be non-null; LiveTile calls this only after checking that. The now
 * parameter is in seconds, as LiveHome passes nowMillis / 1000.
 */
@Composable
fun GameTile(
    tile: LiveTileItem,
    now: Long,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val event = tile.event!!
    // Converts seconds back to milliseconds for eventStatus, which LiveTvContent also calls with
    // milliseconds. Example: now 5_000 becomes 5_000_000.
    val status = StreamUtils.eventStatus(event, 1000 * now)
    val shape = RoundedCornerShape(8.dp)
    Surface(
        onClick = onClick,
        modifier = modifier.width(213.dp).height(150.dp).testTag("live_tile_" + tile.key),
        shape = ClickableSurfaceDefaults.shape(shape = shape),
        colors = ClickableSurfaceDefaults.colors(containerColor = TileColor, focusedContainerColor = TileColor),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.03f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(BorderStroke(2.dp, FocusBorderColor), inset = (-2).dp)
        ),
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = tile.title,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Text(text = status, color = FocusBorderColor, fontSize = 13.sp)
            Text(
                text = tile.subtitle,
                color = SecondaryTextColor,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The carrier line appears only when the tile has a carrier name.
            tile.carrier?.let { Text(text = it, color = SecondaryTextColor, fontSize = 12.sp) }
        }
    }
}

/**
 * Picks a layout in a fixed order: add tile, event tile, placeholder, then channel or episode
 * tile. The first match wins, so a tile flagged as an add tile is drawn as "+" even if it carries
 * an event. compact removes the artwork strip and lowers the height from 150dp to 108dp; LiveHome
 * always passes false.
 */
@Composable
fun LiveTile(
    tile: LiveTileItem,
    now: Long,
    compact: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    if (tile.isAddTile) {
        val shape = RoundedCornerShape(8.dp)
        // The add tile is 108dp tall and, unlike the other kinds, has no test tag.
        Surface(
            onClick = onClick,
            modifier = modifier.width(213.dp).height(108.dp),
            shape = ClickableSurfaceDefaults.shape(shape = shape),
            colors = ClickableSurfaceDefaults.colors(containerColor = TileColor, focusedContainerColor = TileColor),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.03f),
            border = ClickableSurfaceDefaults.border(focusedBorder = Border(BorderStroke(2.dp, FocusBorderColor))),
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(text = "+", color = Color.White, fontSize = 32.sp)
            }
        }
        return
    }
    if (tile.event != null) {
        GameTile(tile, now, modifier, onClick)
        return
    }
    // The placeholder is wider (320dp) than the 213dp tiles and, unlike them, turns AccentColor
    // when focused.
    if (tile.isPlaceholder) {
        val shape = RoundedCornerShape(8.dp)
        Surface(
            onClick = onClick,
            modifier = modifier.width(320.dp).height(108.dp).testTag("live_tile_" + tile.key),
            shape = ClickableSurfaceDefaults.shape(shape = shape),
            colors = ClickableSurfaceDefaults.colors(containerColor = TileColor, focusedContainerColor = AccentColor),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.03f),
            border = ClickableSurfaceDefaults.border(focusedBorder = Border(BorderStroke(2.dp, FocusBorderColor))),
        ) {
            Column(
                modifier = Modifier.fillMaxSize().padding(12.dp),
                verticalArrangement = Arrangement.Center
            ) {
                Text(text = tile.title, color = Color.White, fontSize = 16.sp)
                Text(text = tile.subtitle, color = SecondaryTextColor, fontSize = 13.sp)
            }
        }
        return
    }
    // Channel and episode tiles share this layout: optional artwork, two single-line texts, then
    // the progress bar.
    val shape = RoundedCornerShape(8.dp)
    Surface(
        onClick = onClick,
        modifier = modifier.width(213.dp).height(if (compact) 108.dp else 150.dp).testTag("live_tile_" + tile.key),
        shape = ClickableSurfaceDefaults.shape(shape = shape),
        colors = ClickableSurfaceDefaults.colors(containerColor = TileColor, focusedContainerColor = TileColor),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.03f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(BorderStroke(2.dp, FocusBorderColor), inset = (-2).dp)
        ),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            if (!compact) {
                // A 72dp artwork strip in the 150dp tile leaves room for two text lines and the
                // 3dp progress bar.
                Box(modifier = Modifier.fillMaxWidth().height(72.dp)) {
                    TileArtwork(tile)
                }
            }
            Column(modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp)) {
                Text(
                    text = tile.title,
                    color = Color.White,
                    fontSize = 15.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Text(
                    text = tile.subtitle,
                    color = SecondaryTextColor,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // Episode tiles have no channel entry, so they pass null and draw no bar. Programme
            // start and stop are in seconds, the same scale as now.
            ProgressBar(tile.channel?.now, now)
        }
    }
}

/**
 * Edits the viewing area. Text in the query field overrides the DMA. A blank field falls back to
 * the area's current dma, or "571" when the area has none. The language button toggles between
 * ["en"] and ["en","es"]. Save calls saveLiveArea. On success it runs onSaved and then onDismiss;
 * on failure it shows "Couldn't save" and stays open. firstRun hides Cancel, but the dialog's own
 * dismiss request still calls onDismiss.
 */
@Composable
fun AreaDialog(
    area: JSONObject,
    api: ApiClient,
    firstRun: Boolean,
    onDismiss: () -> Unit,
    onSaved: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }
    var query by remember { mutableStateOf("") }
    var selectedDma by remember { mutableStateOf(ResponseParsers.optTrimmedString(area, "dma") ?: "571") }
    var languagesSpanish by remember {
        // Checks the serialized array text, so any element containing the letters "es" starts the
        // toggle on Spanish.
        mutableStateOf(area.optJSONArray("languages")?.toString()?.contains("es") ?: false)
    }
    var status by remember { mutableStateOf("") }

    LaunchedEffect(Unit) {
        // Focus is requested after the first composition. runCatching absorbs the exception
        // requestFocus throws when the requester is not attached yet.
        runCatching { focusRequester.requestFocus() }
    }

    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier.background(ChannelBackground, RoundedCornerShape(12.dp)).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(text = dmaName(area), color = Color.White, fontSize = 20.sp)
            BasicTextField(
                value = query,
                onValueChange = { query = it },
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                textStyle = TextStyle(color = Color.White, fontSize = 18.sp),
                singleLine = true,
            )
            ButtonLabel(
                text = if (languagesSpanish) "English, Español" else "English",
                onClick = { languagesSpanish = !languagesSpanish }
            )
            if (status.isNotEmpty()) {
                Text(text = status, color = SecondaryTextColor)
            }
            ButtonLabel(
                text = "Save",
                onClick = {
                    scope.launch {
                        // Example: a query of " 539 " saves "539", while a query of "   " saves
                        // selectedDma.
                        val dma = query.trim().ifBlank { selectedDma }
                        val languages = if (languagesSpanish) listOf("en", "es") else listOf("en")
                        val ok = runCatching { api.saveLiveArea(dma, languages) }.isSuccess
                        if (ok) {
                            // Runs on the coroutine launched from the click, so a second Save
                            // while one is in flight starts another request.
                            selectedDma = dma
                            // onSaved runs before onDismiss. LiveTvScreen depends on this order:
                            // its onSaved sets a flag that tells the dismiss that follows not to
                            // leave for home.
                            onSaved()
                            onDismiss()
                        } else {
                            status = "Couldn't save"
                        }
                    }
                }
            )
            if (!firstRun) {
                ButtonLabel(text = "Cancel", onClick = onDismiss)
            }
        }
    }
}

/**
 * Fetches the live area and shows two buttons, for area and for languages. Both open the same
 * AreaDialog. Each save bumps savedCount, which restarts the fetch so the labels show the new
 * values.
 */
@Composable
fun AreaLanguageHeader(api: ApiClient = remember { ApiClient() }) {
    var areaObject by remember { mutableStateOf<JSONObject?>(null) }
    var showDialog by remember { mutableStateOf(false) }
    var savedCount by remember { mutableIntStateOf(0) }

    // Refetches when the language changes or an area is saved. A failed fetch sets the area to
    // null, which hides the whole header.
    LaunchedEffect(AuthSession.language, savedCount) {
        areaObject = runCatching { api.getLiveArea() }.getOrNull()
    }

    val area = areaObject
    if (area != null) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(text = "Live TV", color = Color.White, fontSize = 20.sp)
            ButtonLabel(text = "Your area: " + dmaName(area) + " · Change", onClick = { showDialog = true })

            // Joins the language codes as stored, for example ["en","es"] gives "en, es". A
            // missing array shows "English".
            val langs = area.optJSONArray("languages")
            val langText = langs?.let { array ->
                (0 until array.length()).joinToString(", ") { array.optString(it) }
            } ?: "English"
            ButtonLabel(text = "Languages: $langText · Change", onClick = { showDialog = true })
        }
        if (showDialog) {
            AreaDialog(area, api, false, onDismiss = { showDialog = false }, onSaved = { savedCount++ })
        }
    }
}

/**
 * A modal sheet for one tile. Watch calls onWatch only when canWatch is true and onWatch exists;
 * otherwise it shows "Not available yet" in the sheet. "Remind me" appears only when onPlay is
 * given, and Follow only when followTitle is given. Initial focus goes to Close, through the
 * requester attached to that button.
 */
@Composable
fun ChannelDetailSheet(
    title: String,
    meta: String,
    event: LiveEventCard?,
    followTitle: String?,
    api: ApiClient,
    onDismiss: () -> Unit,
    onWatch: (() -> Unit)?,
    channel: LiveChannel?,
    start: Long?,
    onPlay: (() -> Unit)?,
    canWatch: Boolean,
) {
    var status by remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }

    LaunchedEffect(Unit) {
        runCatching { focusRequester.requestFocus() }
    }

    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier.background(ChannelBackground, RoundedCornerShape(12.dp)).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            if (channel != null) {
                ChannelLogoImage(channel, Modifier.size(48.dp))
            }
            Text(text = title, color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            Text(text = meta, color = SecondaryTextColor, fontSize = 15.sp)
            // A start time is shown only for non-event tiles with a positive start. start is in
            // seconds and is converted to milliseconds for TimeFormat.clock.
            if (event == null && start != null && start > 0L) {
                Text(text = TimeFormat.clock(start * 1000), color = SecondaryTextColor, fontSize = 15.sp)
            }
            if (status.isNotEmpty()) {
                Text(text = status, color = SecondaryTextColor)
            }
            ButtonLabel(
                text = "Watch",
                onClick = {
                    if (canWatch && onWatch != null) onWatch() else status = "Not available yet"
                }
            )
            if (onPlay != null) {
                ButtonLabel(text = "Remind me", onClick = onPlay)
            }
            if (followTitle != null) {
                FollowButton(api, followTitle)
            }
            ButtonLabel(text = "Close", modifier = Modifier.focusRequester(focusRequester), onClick = onDismiss)
        }
    }
}

/**
 * Draws the header chips and either the search panel or the rails. rowStates and focusRequesters
 * are plain maps remembered across recompositions. Row state is keyed by rail key, and requesters
 * by "railKey/tileKey". This lets scroll positions and focus targets survive rebuilt rail lists.
 * Whenever focusRail or searchOpen changes, the first tile of rail focusRail is focused again.
 */
@Composable
fun LiveHome(
    vm: LiveTvViewModel,
    rails: ArrayList<LiveRail>,
    now: Long,
    onPlay: (LiveTileItem) -> Unit,
    onGuide: () -> Unit,
    onBrowse: () -> Unit,
    onArea: () -> Unit,
    onHome: () -> Unit,
    focusRail: Int,
    searchOpen: Boolean,
    onSearch: () -> Unit,
    onSearchPlayChannel: (ChannelEntry) -> Unit,
    onSearchPlayEvent: (LiveEventCard) -> Unit,
    updating: Boolean,
) {
    val columnState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // These maps are not snapshot state: writing to them triggers no recomposition, and entries
    // are never removed.
    val rowStates = remember { LinkedHashMap<String, LazyListState>() }
    val focusRequesters = remember { LinkedHashMap<String, FocusRequester>() }
    val liveChipFocus = remember { FocusRequester() }
    val headerFocus = LocalNavFocusRequester.current

    LaunchedEffect(focusRail, searchOpen) {
        // Skipped while search is open because the rails are not composed then. It is also skipped
        // with no rails, since restoreScrollPosition would index an empty list.
        if (searchOpen || rails.isEmpty()) return@LaunchedEffect
        // skipIfVisible is true here, so returning focus does not scroll the list when the target
        // is already on screen.
        restoreScrollPosition(rails, rowStates, columnState, focusRequesters, focusRail, 0, true)
    }

    val insets = LocalOverscan.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ChannelBackground)
            .padding(top = insets.top)
            .testTag("live_v2_home")
    ) {
        Row(
            modifier = Modifier.padding(start = insets.start, end = insets.end),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Live TV",
                modifier = Modifier.weight(1f),
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            // The Live chip does nothing when clicked. Its requester is the target when pressing
            // up from the first rail and from the search field.
            HeaderChip(
                "Live",
                {},
                Modifier.focusRequester(liveChipFocus).onPreviewKeyEvent { event ->
                    // D-pad down from the header lands on the first rail
                    if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionDown && rails.isNotEmpty()) {
                        scope.launch {
                            // skipIfVisible is false, so both lists always scroll to the first
                            // tile of the first rail before it is focused.
                            restoreScrollPosition(rails, rowStates, columnState, focusRequesters, 0, 0, false)
                        }
                        true
                    } else {
                        false
                    }
                },
                true
            )
            // The search chip is drawn as selected while the panel is open.
            HeaderChip("\uD83D\uDD0D Search", onSearch, Modifier.testTag("live_search_chip"), searchOpen)
            HeaderChip("Guide", onGuide)
            HeaderChip("Browse all", onBrowse)
            // The gear chip opens the area dialog through onArea.
            HeaderChip("\u2699", onArea)
        }
        if (updating) {
            Text(
                text = "Updating…",
                modifier = Modifier.padding(start = insets.start, top = 4.dp).testTag("live_v2_updating"),
                color = SecondaryTextColor,
                fontSize = 13.sp
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        if (searchOpen) {
            LiveSearchPanel(
                vm,
                onSearchPlayChannel,
                onSearchPlayEvent,
                { liveChipFocus.requestFocus() },
                Modifier.weight(1f).fillMaxWidth()
            )
        } else {
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                state = columnState,
                contentPadding = PaddingValues(bottom = insets.bottom),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                itemsIndexed(rails, key = { _, rail -> rail.key }) { railIndex, rail ->
                    val rowState = rowStates.getOrPut(rail.key) { LazyListState(0, 0) }
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(
                            text = rail.title,
                            modifier = Modifier.padding(start = insets.start),
                            color = Color.White,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        LazyRow(
                            state = rowState,
                            contentPadding = PaddingValues(start = insets.start, end = insets.end),
                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            itemsIndexed(rail.items, key = { _, tile -> tile.key }) { index, tile ->
                                val requester = focusRequesters.getOrPut(focusKey(railIndex, index, rails)) {
                                    FocusRequester()
                                }
                                // The key handler receives the rail, tile index, scope, both maps,
                                // the column state and the current rail focus state. It is cast to
                                // the key callback type that onKeyEvent expects.
                                LiveTile(
                                    tile,
                                    now,
                                    false,
                                    Modifier.focusRequester(requester).focusProperties {
                                        // Up from the first rail goes to the Live chip, and left
                                        // from any rail's first tile goes to the navigation header
                                        // requester.
                                        if (railIndex == 0) up = liveChipFocus
                                        if (index == 0) left = headerFocus
                                    }.onKeyEvent(ChannelNavigationKeyHandler(railIndex, liveChipFocus, scope, rails, index, railFocusStateLocal.current, requester, headerFocus, rail, rowStates, columnState, focusRequesters) as (KeyEvent) -> Boolean),
                                    onClick = { onPlay(tile) }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Scrolls to a tile and focuses it. Indices are capped at the last rail and the last item of that
 * rail. Example: railIndex 5 with three rails becomes 2, and itemIndex 9 in a four-tile rail
 * becomes 3. Callers must pass rails that are non-empty and have items: LiveHome checks
 * isNotEmpty, and LiveTvContent drops empty rails.
 */
suspend fun restoreScrollPosition(
    rails: List<LiveRail>,
    rowStates: MutableMap<String, LazyListState>,
    columnState: LazyListState,
    focusRequesters: Map<String, FocusRequester>,
    railIndex: Int,
    itemIndex: Int,
    skipIfVisible: Boolean,
) {
    val rail = railIndex.coerceAtMost(rails.lastIndex)
    val item = itemIndex.coerceAtMost(rails[rail].items.lastIndex)
    val key = rails[rail].key
    val rowState = rowStates.getOrPut(key) { LazyListState(0, 0) }
    // Scrolling is skipped only when asked to and when both the rail in the column and the tile in
    // its row are already visible.
    val alreadyVisible = skipIfVisible &&
        isItemVisible(columnState.layoutInfo, rail) && isItemVisible(rowState.layoutInfo, item)
    if (!alreadyVisible) {
        // The column scroll puts the rail in composition first, so its row is laid out before the
        // row scroll.
        columnState.scrollToItem(rail)
        rowState.scrollToItem(item)
    }
    // Let the scrolled items compose before focusing them
    repeat(2) {
        withFrameNanos { }
    }
    // The requester exists only once its tile has composed. A missing key yields null and no focus
    // change, and runCatching absorbs requestFocus on a requester not yet attached.
    runCatching { focusRequesters[focusKey(rail, item, rails)]?.requestFocus() }
}

/**
 * Builds the requester key, for example rail "yours" with tile "add_channels" gives
 * "yours/add_channels". It throws when either index is out of range.
 */
fun focusKey(railIndex: Int, itemIndex: Int, rails: List<LiveRail>): String {
    return rails[railIndex].key + "/" + rails[railIndex].items[itemIndex].key
}

/**
 * The query is held locally and sent to vm.search on every change; results and status come back
 * through the view model's search flow. D-pad up from the field calls onUpToHeader. Down goes to
 * the first game, or to the first channel when there are no games. A status line appears only once
 * the trimmed query has at least two characters.
 */
@Composable
fun LiveSearchPanel(
    vm: LiveTvViewModel,
    onPlayChannel: (ChannelEntry) -> Unit,
    onPlayEvent: (LiveEventCard) -> Unit,
    onUpToHeader: () -> Unit,
    modifier: Modifier,
) {
    val searchState = vm.search.collectAsState()
    val insets = LocalOverscan.current
    val fieldFocus = remember { FocusRequester() }
    val gamesFocus = remember { FocusRequester() }
    val channelsFocus = remember { FocusRequester() }
    // Starts from the view model's last query, so reopening the panel shows the previous text.
    // After that, the field is driven only by typing.
    val query = remember { mutableStateOf(searchState.value.query) }

    LaunchedEffect(Unit) {
        runCatching { fieldFocus.requestFocus() }
    }

    val rowPadding = Modifier.padding(start = insets.start, end = insets.end)
    Column(
        modifier = modifier.testTag("live_search_panel"),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        // Drives the field's background: AccentColor when focused, TileColor otherwise.
        var fieldFocused by remember { mutableStateOf(false) }
        BasicTextField(
            value = query.value,
            onValueChange = {
                query.value = it
                vm.search(it)
            },
            modifier = rowPadding
                .fillMaxWidth()
                .focusRequester(fieldFocus)
                .onFocusChanged { fieldFocused = it.isFocused }
                .background(if (fieldFocused) AccentColor else TileColor, RoundedCornerShape(10.dp))
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .testTag("live_search_field")
                .onPreviewKeyEvent { event ->
                    if (event.type != KeyEventType.KeyDown) return@onPreviewKeyEvent false
                    when (event.key) {
                        Key.DirectionUp -> {
                            onUpToHeader()
                            true
                        }
                        // Reads the latest results at key time. With no results, false lets the
                        // default focus search handle the key.
                        Key.DirectionDown -> {
                            val current = searchState.value
                            when {
                                current.games.isNotEmpty() -> {
                                    gamesFocus.requestFocus()
                                    true
                                }
                                current.channels.isNotEmpty() -> {
                                    channelsFocus.requestFocus()
                                    true
                                }
                                else -> false
                            }
                        }
                        else -> false
                    }
                },
            textStyle = TextStyle(color = Color.White, fontSize = 18.sp),
            singleLine = true,
            cursorBrush = SolidColor(FocusBorderColor),
            decorationBox = { innerTextField ->
                Box {
                    if (query.value.isEmpty()) {
                        Text(text = "Search", color = SecondaryTextColor, fontSize = 18.sp)
                    }
                    innerTextField()
                }
            }
        )

        val search = searchState.value
        // Example: " a " trims to "a", one character, so no status is shown.
        val statusText = if (search.query.trim().length < 2) {
            null
        } else {
            // Choosing the message is left to ResponseParsers, which receives a fixed COMPLETE
            // load status, the search status, whether any games or channels exist, and whether
            // retries ran out.
            ResponseParsers.searchStatusMessage(
                LoadStatus.COMPLETE,
                search.status,
                !search.games.isEmpty() || !search.channels.isEmpty(),
                search.retriesExhausted
            )
        }
        if (statusText != null) {
            Text(
                text = statusText,
                modifier = rowPadding.testTag("live_search_status"),
                color = SecondaryTextColor,
                fontSize = 15.sp
            )
        }

        if (!searchState.value.games.isEmpty()) {
            Text(
                text = "Games now",
                modifier = rowPadding,
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold
            )
            LazyRow(
                modifier = Modifier.fillMaxWidth().testTag("live_search_games"),
                contentPadding = PaddingValues(start = insets.start, end = insets.end),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Only the first game gets gamesFocus, so down from the field always lands at the
                // start of the row. Every game's up returns to the field.
                itemsIndexed(searchState.value.games) { index, event ->
                    ButtonLabel(
                        text = event.title,
                        modifier = Modifier
                            .focusProperties { up = fieldFocus }
                            .then(if (index == 0) Modifier.focusRequester(gamesFocus) else Modifier),
                        onClick = { onPlayEvent(event) }
                    )
                }
            }
        }

        if (!searchState.value.channels.isEmpty()) {
            Text(
                text = "Channels",
                modifier = rowPadding,
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold
            )
            LazyRow(
                modifier = Modifier.fillMaxWidth().testTag("live_search_channels"),
                contentPadding = PaddingValues(start = insets.start, end = insets.end),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Only the first channel gets channelsFocus, which the field targets on down when
                // there are no games.
                itemsIndexed(searchState.value.channels) { index, entry ->
                    ButtonLabel(
                        text = entry.channel.name.orEmpty(),
                        modifier = Modifier
                            .focusProperties {
                                // Read when focus moves, so up from a channel reaches the first
                                // game when games exist and the field otherwise.
                                up = if (searchState.value.games.isEmpty()) fieldFocus else gamesFocus
                            }
                            .then(if (index == 0) Modifier.focusRequester(channelsFocus) else Modifier),
                        onClick = { onPlayChannel(entry) }
                    )
                }
            }
        }
    }
}

/**
 * A selected chip is white with dark text, focused or not. An unselected chip goes from TileColor
 * to AccentColor on focus. The focus border is always FocusBorderColor, and the chip does not
 * scale. minWidth applies to both the surface and the inner box, so the label stays centred.
 */
@Composable
fun HeaderChip(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    minWidth: Dp = ChipMetrics.minWidth,
) {
    val shape = RoundedCornerShape(ChipMetrics.cornerRadius)
    Surface(
        onClick = onClick,
        modifier = modifier.dpadFocusable().widthIn(min = minWidth),
        shape = ClickableSurfaceDefaults.shape(shape = shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (selected) Color.White else TileColor,
            focusedContainerColor = if (selected) Color.White else AccentColor,
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(BorderStroke(2.dp, FocusBorderColor), shape = shape)
        ),
    ) {
        Box(
            modifier = Modifier.widthIn(min = minWidth).padding(horizontal = 16.dp, vertical = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(text = label, color = if (selected) ChannelBackground else Color.White, fontSize = 16.sp)
        }
    }
}

/**
 * Loads again whenever the language changes. Checks run in order: a legacy flag from the caller,
 * state or session shows legacy(); a missing home with a market lacking "dma" shows the first-run
 * area dialog; any other missing home shows WaitingScreen; otherwise LiveTvContent is shown.
 */
@Composable
fun LiveTvScreen(
    vm: LiveTvViewModel,
    onPlayChannel: (ChannelEntry) -> Unit,
    onPlayEvent: (LiveEventCard, ChannelEntry?) -> Unit,
    onHome: () -> Unit,
    openGuide: Boolean = false,
    onWatchEpisode: (JSONObject) -> Unit = {},
    forceLegacy: Boolean = false,
    wrapper: (@Composable (@Composable () -> Unit) -> Unit)? = null,
    legacy: @Composable () -> Unit,
) {
    val state by vm.state.collectAsState()
    val context = LocalContext.current

    LaunchedEffect(AuthSession.language) {
        vm.load(context)
    }

    if (forceLegacy || state.legacy || AuthSession.legacyLiveTv) {
        legacy()
        return
    }

    if (state.home == null) {
        val area = state.market
        // org.json's isNull is true for a missing key as well as an explicit null, so both cases
        // open the first-run area dialog. Dismissing it without saving goes home.
        val areaSaved = remember { mutableStateOf(false) }
        if (area != null && area.isNull("dma")) {
            AreaDialog(
                area,
                vm.api,
                true,
                { if (areaSaved.value) areaSaved.value = false else onHome() },
                {
                    areaSaved.value = true
                    vm.onAreaSaved()
                }
            )
            return
        }
    }

    if (state.home == null) {
        // Covers both loading and failure: failed only changes the message, and Try again calls
        // vm.retry.
        WaitingScreen(state.failed, vm::retry, onHome)
        return
    }

    // home is non-null at this point because the null case returned above.
    LiveTvContent(
        vm,
        state.home!!,
        state.lineup,
        onPlayChannel,
        onPlayEvent,
        onHome,
        openGuide,
        onWatchEpisode,
        legacy,
        wrapper
    )
}

/**
 * Runs the live home in one of three modes, checked in order: browse (legacy screen plus an
 * add-to-favourites chip, returning early), the home rails when the guide is closed, or the guide.
 * Overlays follow for the favourites picker, the notice, the detail sheet, the tip-off card and
 * the area dialog. nowMillis refreshes every 30 seconds and drives event status, countdowns,
 * progress and whether the sheet can play.
 */
@Composable
fun LiveTvContent(
    vm: LiveTvViewModel,
    home: LiveV2Home,
    lineup: List<ChannelEntry>,
    onPlayChannel: (ChannelEntry) -> Unit,
    onPlayEvent: (LiveEventCard, ChannelEntry?) -> Unit,
    onHome: () -> Unit,
    openGuide: Boolean,
    onWatchEpisode: (JSONObject) -> Unit,
    legacy: @Composable () -> Unit,
    wrapper: (@Composable (@Composable () -> Unit) -> Unit)?,
) {
    val context = LocalContext.current
    // Holds one flag per user and language, recording that the area dialog was dismissed at least
    // once.
    val prefs = remember { context.getSharedPreferences("live_v2_confirmation", 0) }
    val confirmKey = "${AuthSession.userId}:${AuthSession.language}"
    // The area dialog is shown once per user and profile until confirmed
    val needsConfirmation = remember(confirmKey) { mutableStateOf(!prefs.getBoolean(confirmKey, false)) }
    // The picker state is kept as a MutableState object so it can be handed to PlayTileHandler as
    // well as read here.
    val pickerOpenState = remember { mutableStateOf(false) }
    var pickerOpen by pickerOpenState
    val state = vm.state.collectAsState()
    var areaOpen by remember { mutableStateOf(false) }
    // vm.initialTab can start on browse or guide. openGuide from the caller also opens the guide.
    var browseOpen by remember { mutableStateOf(vm.initialTab == "browse") }
    var guideOpen by remember { mutableStateOf(openGuide || vm.initialTab == "guide") }
    val selectedTileState = remember { mutableStateOf<LiveTileItem?>(null) }
    var selectedTile by selectedTileState
    var tipOffGame by remember { mutableStateOf<LiveEventCard?>(null) }
    var focusRail by remember { mutableIntStateOf(0) }
    // The same state object goes to PlayTileHandler, so the handler reads the current time rather
    // than the time at the last recomposition.
    val nowState = remember { mutableLongStateOf(System.currentTimeMillis()) }
    var nowMillis by nowState

    LaunchedEffect(Unit) {
        while (true) {
            // The loop runs until this composable leaves the composition, which cancels the
            // LaunchedEffect.
            delay(30_000L)
            nowMillis = System.currentTimeMillis()
        }
    }

    val searchOpenState = remember { mutableStateOf(false) }
    var searchOpen by searchOpenState

    // Back closes browse first, then the guide, and otherwise goes home. This handler is
    // registered first. The search and browse handlers registered after it take precedence while
    // they are enabled.
    BackHandler {
        when {
            browseOpen -> browseOpen = false
            guideOpen -> guideOpen = false
            else -> onHome()
        }
    }
    // Enabled only when search is open on the home view. Closing search clears the query and
    // requests focus on the first rail. The LaunchedEffect in LiveHome reruns even if focusRail
    // was already 0, because searchOpen changed too.
    BackHandler(enabled = searchOpen && !browseOpen && !guideOpen) {
        searchOpen = false
        focusRail = 0
        vm.search("")
    }

    if (browseOpen) {
        // A handler added while browse is showing, so Back leaves browse ahead of the other
        // handlers.
        BackHandler {
            browseOpen = false
        }
        Box(modifier = Modifier.fillMaxSize()) {
            legacy()
            HeaderChip(
                "\u2605 Add to Your channels",
                { pickerOpen = true },
                Modifier.align(Alignment.TopEnd).padding(top = 10.dp, end = LocalOverscan.current.end),
                minWidth = 30.dp
            )
            if (pickerOpen) {
                // Closing the picker in browse leaves focusRail unchanged. This branch returns
                // before the home-view picker, so only one picker is composed.
                YourChannelsPicker(vm, lineup, state.value.favoriteIds, vm::toggleFavorite, { pickerOpen = false })
            }
        }
        return
    }

    if (!guideOpen) {
        // Favourite channels are resolved against the lineup by StreamUtils.yourChannels.
        val yours = StreamUtils.yourChannels(home.favoriteIds, lineup)
        val rails = buildList {
            // Events are filtered against the ticking clock, so the games rail can change every 30
            // seconds.
            val games = StreamUtils.currentEvents(nowMillis, home.events)
            if (games.isEmpty()) {
                val placeholder = listOf(
                    LiveTileItem(
                        "games_empty",
                        "No games on your channels right now",
                        "Search for a team or league",
                        searchTile = true
                    )
                )
                // With no current events, a single search placeholder keeps the games rail
                // present.
                add(LiveRail("games", "Games & events", placeholder, true))
            } else {
                val tiles = games.map { event ->
                    var status = StreamUtils.eventStatus(event, nowMillis)
                    // Upcoming events show a countdown relabelled from "Tip-off" to "Starts". A
                    // start time that cannot be parsed falls back to now, so the countdown is
                    // measured from the present.
                    if (status == "UPCOMING") {
                        val start = EventTimes.parseStart(event.startTime)
                        status = TimeFormat.countdown(start ?: nowMillis, nowMillis).replace("Tip-off", "Starts")
                    }
                    // Identity falls back from eventId to externalId to title. The same id is used
                    // for the carrier and score lookups.
                    val eventId = event.eventId ?: event.externalId ?: event.title
                    val key = "event:$eventId"
                    val title = event.title
                    val meta = listOfNotNull(
                        event.league,
                        status,
                        if (event.sources.isEmpty()) "Not available" else null
                    ).joinToString(" · ")
                    val image = event.image
                    val source = event.sources.firstOrNull()
                    // The carrier is the name of the lineup channel whose id matches the event's
                    // first source. Without a match, it comes from home.carriers by event id.
                    val carrier = source?.let { ref ->
                        lineup.firstOrNull {
                            it.channel.id == ref
                        }?.channel?.name
                    } ?: home.carriers[eventId]
                    val score = home.scores[eventId]
                    LiveTileItem(key, title, meta, image = image, event = event, carrier = carrier, score = score)
                }
                add(LiveRail("games", "Games & events", tiles))
            }

            // Each favourite gets a tile titled with its current programme, or with the channel
            // name when there is none. Its key is the channel id, which onWatch later uses to find
            // the lineup entry.
            val yourTiles = yours.map { entry ->
                val title = entry.now?.title ?: entry.channel.name
                val prefix = if (entry.isNearby) "Nearby market · " else ""
                // Built from the current programme's start time (seconds converted to
                // milliseconds) and title. "Schedule unavailable" is used when the channel has no
                // programme.
                val next = entry.now?.let { "Next " + TimeFormat.clock(it.start * 1000) + " " + it.title }
                    ?: "Schedule unavailable"
                LiveTileItem(entry.channel.id, title, prefix + entry.channel.name + " · " + next, channel = entry)
            }
            val addTile = LiveTileItem(
                "add_channels",
                "+ Add channels",
                "Choose your favourites",
                addChannels = true
            )
            // The add tile comes first, so this rail is never empty and always follows the games
            // rail.
            add(LiveRail("yours", "Your channels", listOf(addTile) + yourTiles, true))

            // Builds one rail per sport, with key "now:<sport>", from channels that have a current
            // programme. Sports with none are left out.
            for ((sport, channels) in home.onNowBySport) {
                val live = channels.filter { it.now != null }
                if (live.isNotEmpty()) {
                    val tiles = live.map { entry ->
                        val feeds = if (entry.otherFeeds.isEmpty()) {
                            null
                        } else {
                            // Example: one other feed gives "1 other feed", and three give "3
                            // other feeds".
                            entry.otherFeeds.size.toString() + " other feed" + (if (entry.otherFeeds.size == 1) "" else "s")
                        }
                        // now is non-null here because the filter above kept only entries with a
                        // current programme.
                        val programme = entry.now!!
                        LiveTileItem(
                            entry.channel.id,
                            programme.title,
                            listOfNotNull(entry.channel.name, feeds).joinToString(" · "),
                            image = programme.image,
                            channel = entry
                        )
                    }
                    add(LiveRail("now:$sport", "On now · $sport", tiles))
                }
            }

            // The key joins series key, start and channel id, with canonical_id used when
            // channel_id is blank or missing. Example: "s9:1200:ch4".
            val episodes = home.newEpisodes.map { episode ->
                val seriesKey = episode.optString("series_key")
                val start = episode.optLong("start")
                val channelId = ResponseParsers.optTrimmedString(episode, "channel_id")
                    ?: episode.optString("canonical_id")
                val key = "$seriesKey:$start:$channelId"
                val title = episode.optString("title")
                // Video-on-demand episodes read "Available now". Aired episodes show the air time
                // (seconds converted to milliseconds) and the channel name.
                val meta = if (episode.optString("kind") == "vod") {
                    "New episode · " + episode.optString("episode") + " · Available now"
                } else {
                    "New episode · " + episode.optString("episode") + " · " +
                        TimeFormat.clock(episode.optLong("start") * 1000) + " · " + episode.optString("channel_name")
                }
                val image = ResponseParsers.optTrimmedString(episode, "image")
                LiveTileItem(key, title, meta, image = image, episode = episode)
            }
            add(LiveRail("episodes", "New episodes", episodes))
        }
        // Rails with no items, such as an empty episodes list, are dropped. focusRail and the
        // focus keys refer to positions in this filtered list.
        val visibleRails = rails.filterTo(ArrayList()) { it.items.isNotEmpty() }

        // Held as a lambda so an optional wrapper can host it.
        val content: @Composable () -> Unit = {
            LiveHome(
                vm = vm,
                rails = visibleRails,
                now = nowMillis / 1000,
                // A game on now plays; one still to come, an episode or a game without channels opens
                // the detail sheet.
                onPlay = PlayTileHandler({ event, _ -> onPlayEvent(event, null) }, onPlayChannel, searchOpenState, pickerOpenState, nowState, selectedTileState),
                onGuide = { guideOpen = true },
                onBrowse = { browseOpen = true },
                onArea = { areaOpen = true },
                onHome = onHome,
                focusRail = focusRail,
                searchOpen = searchOpen,
                onSearch = { searchOpen = true },
                onSearchPlayChannel = onPlayChannel,
                onSearchPlayEvent = { event -> onPlayEvent(event, null) },
                updating = state.value.refreshing,
            )
        }
        // The wrapper only wraps the home rails, not the guide or browse views.
        if (wrapper != null) {
            wrapper(content)
        } else {
            content()
        }
    } else {
        // SideEffect runs after every successful composition of the guide branch, so onGuideShown
        // can be called more than once.
        SideEffect {
            vm.onGuideShown()
        }
        // Selecting a tile in the guide sets selectedTile, which opens the same detail sheet used
        // by the home rails.
        LiveGuide(
            vm,
            lineup,
            nowMillis / 1000,
            onPlayChannel,
            focusRail,
            { tile: LiveTileItem, _: Boolean -> selectedTile = tile },
            { guideOpen = false },
            { browseOpen = true },
            { areaOpen = true }
        )
    }

    // This picker belongs to the home and guide views; the browse branch returned earlier with its
    // own picker.
    if (pickerOpen) {
        YourChannelsPicker(
            vm,
            lineup,
            state.value.favoriteIds,
            vm::toggleFavorite,
            {
                pickerOpen = false
                // Rail 1 in the filtered list is always "Your channels": the games rail is always
                // present and non-empty before it, and the add tile keeps this rail non-empty.
                // Closing the picker therefore returns focus there.
                focusRail = 1
            }
        )
    }

    if (state.value.showNotice) {
        // Both tapping outside the dialog and OK clear the notice through the view model.
        Dialog(onDismissRequest = { vm.dismissNotice() }) {
            Box(modifier = Modifier.background(TileColor, RoundedCornerShape(12.dp)).padding(24.dp)) {
                ButtonLabel(text = "OK", onClick = { vm.dismissNotice() })
            }
        }
    }

    // Describes the selected tile for the detail sheet. Event tiles get no follow button and
    // cannot Watch from the sheet. Other tiles can be followed under their title.
    val tile = selectedTile
    if (tile != null) {
        val episode = tile.episode
        val followTitle = if (tile.event == null) tile.title else null
        // The logo comes from the tile's own channel. Otherwise it comes from the lineup entry
        // whose id matches the episode's channel_id, or its canonical_id when channel_id is blank.
        val channel = tile.channel?.channel ?: lineup.firstOrNull { entry ->
            val channelId = episode?.let { ResponseParsers.optTrimmedString(it, "channel_id") }
                ?: episode?.let { ResponseParsers.optTrimmedString(it, "canonical_id") }
            entry.channel.id == channelId
        }?.channel
        val start = episode?.optLong("start")
        // A non-event tile can play when it is an available video-on-demand episode, or when now
        // falls in [start, stop). A missing start counts as 0 and a missing stop as never ending.
        // Example: start 100, stop 200: now 150 plays, but 200 and 50 do not. A channel tile with
        // no episode always can.
        val canWatch = if (tile.event == null) {
            if (episode != null && episode.optString("kind") == "vod" && episode.optBoolean("available")) {
                true
            } else {
                val airStart = episode?.optLong("start") ?: 0L
                val nowSeconds = nowMillis / 1000
                !(airStart > nowSeconds || (episode?.optLong("stop", Long.MAX_VALUE) ?: Long.MAX_VALUE) <= nowSeconds)
            }
        } else {
            false
        }
        // "Remind me" behaves by tile kind. For an event it closes the sheet and opens the tip-off
        // card. For any other tile it asks the view model for a reminder on the tile and its
        // episode.
        ChannelDetailSheet(
            title = tile.title,
            meta = tile.subtitle,
            event = tile.event,
            followTitle = followTitle,
            api = vm.api,
            onDismiss = { selectedTile = null },
            onWatch = {
                selectedTile = null
                if (episode != null) {
                    // Episodes go to onWatchEpisode. Otherwise the tile's channel is played, or
                    // the lineup entry whose id equals the tile key, as channel tiles use the
                    // channel id for their key.
                    onWatchEpisode(episode)
                } else {
                    (tile.channel ?: lineup.firstOrNull { it.channel.id == tile.key })?.let(onPlayChannel)
                }
            },
            channel = channel,
            start = start,
            onPlay = { if (tile.event != null) { selectedTile = null; tipOffGame = tile.event } else vm.setReminder(tile, episode) },
            canWatch = canWatch,
        )
    }

    // An event's "Remind me" opens the tip-off card: a switch to it at tip-off, or a reminder.
    tipOffGame?.let { game ->
        val tipOffFocus = remember { FocusRequester() }
        // Keyed on the game, so opening the card for another game clears the previous status text.
        val tipOffStatus = remember(game) { mutableStateOf<String?>(null) }
        Dialog(onDismissRequest = { tipOffGame = null }) {
            // Gets the Android context captured at the top of LiveTvContent.
            TipOffSwitchContent(game, tipOffFocus, context, { tipOffGame = null }, tipOffStatus)
        }
        LaunchedEffect(game) { runCatching { tipOffFocus.requestFocus() } }
    }

    // Shown when opened from the gear chip or while confirmation is pending. In the pending case,
    // firstRun hides Cancel. Any dismissal, including the one after a save, stores the
    // confirmation flag. A save also reloads the view model.
    if (areaOpen || needsConfirmation.value) {
        AreaDialog(
            home.area,
            vm.api,
            needsConfirmation.value,
            onDismiss = {
                prefs.edit().putBoolean(confirmKey, true).apply()
                needsConfirmation.value = false
                areaOpen = false
            },
            onSaved = { vm.reload() }
        )
    }
}

/**
 * Shows the loading or failed message with Try again and Home buttons. Back goes home. Focus moves
 * to Try again on entry and again whenever failed changes.
 */
@Composable
fun WaitingScreen(
    failed: Boolean,
    onRetry: () -> Unit,
    onHome: () -> Unit,
) {
    val retryFocus = remember { FocusRequester() }

    BackHandler {
        onHome()
    }
    LaunchedEffect(failed) {
        runCatching { retryFocus.requestFocus() }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ChannelBackground)
            .padding(LocalOverscan.current.start)
            .testTag("live_v2_waiting"),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(text = "Live TV", color = Color.White, fontSize = 24.sp)
        Text(
            text = if (failed) "Live TV isn't ready right now. We'll keep trying." else "Getting your channels…",
            modifier = Modifier.testTag("live_v2_waiting_message"),
            color = SecondaryTextColor
        )
        ButtonLabel(
            text = "Try again",
            modifier = Modifier.focusRequester(retryFocus).testTag("live_v2_try_again"),
            onClick = onRetry
        )
        ButtonLabel(
            text = "Home",
            modifier = Modifier.testTag("live_v2_home_button"),
            onClick = onHome
        )
    }
}

/**
 * Channel tiles show the channel's logo chain. Episode tiles show a square with the initials of
 * the tile title. Both sit centred on a gradient.
 */
@Composable
fun TileArtwork(tile: LiveTileItem) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.linearGradient(listOf(Color(0xFF263954), Color(0xFF171D2B)))),
        contentAlignment = Alignment.Center
    ) {
        val entry = tile.channel
        if (entry != null) {
            ChannelLogo(entry, Modifier.size(48.dp))
        } else {
            Box(
                modifier = Modifier.size(48.dp).background(Color(0xFF36465C), RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.Center
            ) {
                Text(text = StreamUtils.initials(tile.title), color = Color.White, fontSize = 22.sp)
            }
        }
    }
}

@Composable
fun ProgressBar(programme: GuideProgramme?, now: Long) {
    // Progress is (now - start) / (stop - start), clamped to 0..1. Example: start 1000, stop 2800,
    // now 1900 gives 0.5. The bar is hidden when there is no programme, when start is not
    // positive, or when stop is not after start.
    val progress = programme
        ?.takeIf { it.start > 0L && it.stop > it.start }
        ?.let { ((now - it.start).toFloat() / (it.stop - it.start)).coerceIn(0.0f, 1.0f) }

    if (progress != null) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(3.dp)
                .background(Color(0xFF536176))
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(progress)
                    .height(3.dp)
                    .background(FocusBorderColor)
            )
        }
    }
}

/**
 * Draws a team badge, name and optional score. The label is team.shortName when present. Otherwise
 * the full name is taken from team, or from the name argument when team is null; it is shortened
 * through a fixed table, and if absent from the table it is trimmed, with "Team" when blank.
 */
@Composable
fun TeamRow(name: String?, logoUrl: String?, team: LiveTeam?) {
    val label = team?.shortName ?: run {
        // When team is non-null, its own name is used even if null. The name argument is then
        // ignored and the label becomes "Team".
        val fullName = (if (team != null) team.name else name) ?: ""
        mapOf(
            "Florida State Seminoles" to "Florida State",
            "Louisville Cardinals" to "Louisville",
            "New York Rangers" to "Rangers",
            "Washington Capitals" to "Capitals",
            "Memphis Grizzlies" to "Grizzlies",
            "Chicago Bulls" to "Bulls",
            "Miami Heat" to "Heat",
            "Orlando Magic" to "Magic"
        )[fullName] ?: fullName.trim().let { if (it.isBlank()) "Team" else it }
    }

    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The badge takes its colour from teamColors by label and shows the label's first
        // character. It appears while the logo loads, on error, and when there is no logo URL.
        val badge: @Composable () -> Unit = {
            Box(
                modifier = Modifier.fillMaxSize().background(teamColors[label] ?: TileColor, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Text(text = label.take(1), color = Color.White, fontSize = 13.sp)
            }
        }
        Box(modifier = Modifier.size(28.dp)) {
            if (logoUrl != null && !logoUrl.isBlank()) {
                SubcomposeAsyncImage(
                    model = logoUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    loading = { badge() },
                    success = { SubcomposeAsyncImageContent() },
                    error = { badge() },
                )
            } else {
                badge()
            }
        }
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The score is shown as given, only when the team has one.
        val score = team?.score
        if (score != null) {
            Text(text = score, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * Three dma codes map to fixed names. Any other code, including a missing one (optString gives
 * ""), falls through to the area's trimmed "name", and then to "Choose your area".
 */
fun dmaName(area: JSONObject): String {
    when (area.optString("dma")) {
        "571" -> return "Fort Myers–Naples"
        "539" -> return "Tampa–St. Petersburg"
        "528" -> return "Miami–Fort Lauderdale"
    }
    return ResponseParsers.optTrimmedString(area, "name") ?: "Choose your area"
}
