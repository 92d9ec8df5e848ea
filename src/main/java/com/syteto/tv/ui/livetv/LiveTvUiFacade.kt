/*
 * Gathers the Live TV composables and helpers under one object, so Kotlin callers reach them as
 * members and Java callers as static methods (@JvmStatic) and plain fields (@JvmField). Each
 * function only forwards its arguments unchanged, in the same order, to a top-level function in
 * this package, sometimes under another name. It keeps no state of its own. Among the colours, two
 * are stored once when the object is first touched, and the other three are getters that read the
 * top-level value on every access.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.ChannelEntry
import com.syteto.tv.data.GuideProgramme
import com.syteto.tv.data.LiveChannel2
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.LiveTeam
import com.syteto.tv.ui.components.ChipMetrics
import org.json.JSONObject

/**
 * LiveTvUi, as its callers write it (Kotlin `LiveTvUi.X`, Java `LiveTvUi.X(..., composer, changed)`,
 * `LiveTvUi.INSTANCE` and its colour fields): the parts of Live TV in LiveTvUi.kt, some under the names
 * the callers use (LiveTvHome = LiveHome, TeamTitle = TeamRow, TileHeader = TileArtwork,
 * TeamLogo = ChannelLogoImage, FilterChip = HeaderChip).
 */
object LiveTvUi {
    /**
     * Holds the same map object as the top-level teamColors and is exposed to Java as a bare
     * field, with no getter.
     */
    @JvmField
    val teamColors: Map<String, Color> = com.syteto.tv.ui.livetv.teamColors

    /** The screen's background as Java reads it (a Color's packed value). */
    @JvmField
    val backgroundColor: Long = ChannelBackground.value.toLong()

    /**
     * Unlike the fields above, this is a getter, so each read returns the current TileColor rather
     * than a value captured when the object was initialised.
     */
    val tileColor: Color get() = TileColor

    val focusBorderColor: Color get() = FocusBorderColor

    val secondaryTextColor: Color get() = SecondaryTextColor

    /**
     * The call is package-qualified because the member has the same name; inside the object an
     * unqualified call would resolve to this member and recurse. ProgressBar, WaitingScreen,
     * AreaDialog, AreaLanguageHeader and restoreScrollPosition are qualified for the same reason.
     */
    @JvmStatic
    @Composable
    fun ChannelLogo(ch: ChannelEntry, modifier: Modifier) = com.syteto.tv.ui.livetv.ChannelLogo(ch, modifier)

    /**
     * The modifier has no default here, so every caller must pass one.
     */
    @JvmStatic
    @Composable
    fun TeamLogo(channel: LiveChannel2, modifier: Modifier) = ChannelLogoImage(channel, modifier)

    /**
     * All three arguments may be null and reach TeamRow as they are.
     */
    @JvmStatic
    @Composable
    fun TeamTitle(name: String?, logoUrl: String?, team: LiveTeam?) = TeamRow(name, logoUrl, team)

    @JvmStatic
    @Composable
    fun TileHeader(tile: LiveTileItem) = TileArtwork(tile)

    @JvmStatic
    @Composable
    fun ProgressBar(programme: GuideProgramme?, now: Long) = com.syteto.tv.ui.livetv.ProgressBar(programme, now)

    /**
     * Defaults: unselected, with the minimum width taken from ChipMetrics.minWidth.
     */
    @JvmStatic
    @Composable
    fun FilterChip(
        label: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        selected: Boolean = false,
        minWidth: Dp = ChipMetrics.minWidth,
    ) = HeaderChip(label, onClick, modifier, selected, minWidth)

    @JvmStatic
    @Composable
    fun WaitingScreen(failed: Boolean, onRetry: () -> Unit, onHome: () -> Unit) =
        com.syteto.tv.ui.livetv.WaitingScreen(failed, onRetry, onHome)

    @JvmStatic
    @Composable
    fun AreaDialog(area: JSONObject, api: ApiClient, firstRun: Boolean, onDismiss: () -> Unit, onSaved: () -> Unit) =
        com.syteto.tv.ui.livetv.AreaDialog(area, api, firstRun, onDismiss, onSaved)

    /**
     * A caller that passes no client gets one built on the first composition at that call site,
     * then kept across recompositions rather than rebuilt each time.
     */
    @JvmStatic
    @Composable
    fun AreaLanguageHeader(api: ApiClient = remember { ApiClient() }) = com.syteto.tv.ui.livetv.AreaLanguageHeader(api)

    /**
     * The arguments go to LiveHome by position, so any reordering here must match LiveHome's
     * parameter order exactly, especially among the many lambdas of the same type.
     */
    @JvmStatic
    @Composable
    fun LiveTvHome(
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
    ) = LiveHome(
        vm, rails, now, onPlay, onGuide, onBrowse, onArea, onHome, focusRail, searchOpen, onSearch, onSearchPlayChannel,
        onSearchPlayEvent, updating,
    )

    /**
     * A suspend function, not a composable, so callers must run it inside a coroutine, such as a
     * LaunchedEffect.
     */
    @JvmStatic
    suspend fun restoreScrollPosition(
        rails: List<LiveRail>,
        rowStates: MutableMap<String, LazyListState>,
        columnState: LazyListState,
        focusRequesters: Map<String, FocusRequester>,
        railIndex: Int,
        itemIndex: Int,
        skipIfVisible: Boolean,
    ) = com.syteto.tv.ui.livetv.restoreScrollPosition(rails, rowStates, columnState, focusRequesters, railIndex, itemIndex, skipIfVisible)
}
