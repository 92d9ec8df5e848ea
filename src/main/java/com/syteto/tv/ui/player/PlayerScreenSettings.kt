@file:JvmName("PlayerScreenKt")
@file:JvmMultifileClass

package com.syteto.tv.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.C
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.theme.AppColors
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.PlaybackItem
import com.syteto.tv.data.SourceOption
import com.syteto.tv.data.VersionOption
import com.syteto.tv.data.fetchSourcesList
import com.syteto.tv.data.resolveSources
import com.syteto.tv.data.titleItem
import composebridge.ComposeBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.Expressive3Colors
import theme.LocalAppColors

/*
 * The player's settings panel over the picture: switch source (the sources' status, the title's
 * releases, ranked, the playing one NOW PLAYING), the versions, the quality of what plays, audio track, subtitles with Off. Its rows are the tree's item lambdas
 * (SwitchSourceRowItem, AudioSettingsRowsContent, SubtitleRowItem, subtitlesOffItem) on the rows
 * written here under the names they call.
 */

/** [firstFocus] on the row the panel focuses first: the first of [target]'s rows when [firstTarget] is [target]. */
fun `PlayerSettingsPanel$focusIf`(firstTarget: TrackKind, firstFocus: FocusRequester, target: TrackKind, index: Int): Modifier =
    if (firstTarget == target && index == 0) Modifier.focusRequester(firstFocus) else Modifier

fun playerSettingsPanelFocusIf(firstTarget: TrackKind, firstFocus: FocusRequester, target: TrackKind, index: Int): Modifier =
    `PlayerSettingsPanel$focusIf`(firstTarget, firstFocus, target, index)

/** The single-row form (the subtitles' Off row). */
fun focusIf(firstTarget: TrackKind, firstFocus: FocusRequester, target: TrackKind): Modifier =
    `PlayerSettingsPanel$focusIf`(firstTarget, firstFocus, target, 0)

/** A section's title in the panel (its compiled-form callers reach it through the bridge below). */
@Composable
@JvmName("SettingsSectionHeaderContent")
fun SettingsSectionHeader(title: String) {
    Text(
        title.uppercase(),
        Modifier.padding(start = 4.dp, top = 12.dp, bottom = 2.dp),
        color = LocalAppColors.current.textSecondary,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
    )
}

fun SettingsSectionHeader(title: String, composer: Composer, changed: Int) =
    ComposeBridge.run(composer, 0) { SettingsSectionHeader(title) }

/** One choice of the panel: its label, a check while [selected]; [onFocusChanged] follows its focus. */
@Composable
@JvmName("SettingsRowContent")
fun SettingsRow(label: String, selected: Boolean, modifier: Modifier, onClick: () -> Unit, onFocusChanged: (Boolean) -> Unit) {
    val colors = LocalAppColors.current
    Surface(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().onFocusChanged { onFocusChanged(it.hasFocus) },
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(10.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color.Transparent,
            contentColor = colors.textPrimary,
            focusedContainerColor = colors.surfaceElevated,
            focusedContentColor = colors.textPrimary,
        ),
    ) {
        Row(Modifier.padding(horizontal = 14.dp, vertical = 10.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            Text(if (selected) "\u2713" else " ", color = colors.accent, fontSize = 14.sp)
            Text(label, fontSize = 14.sp, maxLines = 1)
        }
    }
}

fun SettingsRow(
    label: String,
    selected: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    composer: Composer,
    changed: Int,
) = ComposeBridge.run(composer, 0) { SettingsRow(label, selected, modifier, onClick, onFocusChanged) }

/**
 * A release of the switch-source list ([number] from 1): SwitchSourceRowContent's badge, name,
 * NOW PLAYING or pending mark and chips (quality, HDR, size, the ranked label), focused in colour.
 */
fun SwitchSourceRow(
    source: SourceOption,
    number: Int,
    nowPlaying: Boolean,
    switching: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    rankLabel: String?,
    composer: Composer,
    changed: Int,
    default: Int,
) = ComposeBridge.run(composer, 0) {
    val colors = LocalAppColors.current
    val focused = remember { mutableStateOf(false) }
    Surface(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().onFocusChanged {
            focused.value = it.hasFocus
            onFocusChanged(it.hasFocus)
        },
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(12.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = colors.surface.copy(alpha = 0.6f),
            focusedContainerColor = colors.surfaceElevated,
        ),
    ) {
        SwitchSourceRowContent(
            colors, nowPlaying, source.releaseTitle, switching && !nowPlaying, focused, number, source.quality,
            source.hdr, "%.1f GB".format(source.sizeMb / 1024.0), null, rankLabel, source,
        )
    }
}

/** One chip of a release's line: [text] in [color]. */
@Composable
@JvmName("sourceMetaChip")
fun SourceMetaChip(text: String, color: Color) {
    Text(
        text,
        Modifier.background(color.copy(alpha = 0.14f), RoundedCornerShape(6.dp)).padding(horizontal = 6.dp, vertical = 2.dp),
        color = color,
        fontSize = 10.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

/** A quality chip's colour: 4K in the highlight colour, HD in the accent, lower ones muted. */
fun chipTint(palette: AppColors, quality: String): Color = when {
    quality.contains("2160") || quality.contains("4k", ignoreCase = true) -> palette.highlight
    quality.contains("1080") || quality.contains("720") -> palette.accent
    else -> palette.textMuted
}

/**
 * The settings panel on the right of the picture: the title's releases (fetched as the panel
 * opens; one picked is resolved on the server and plays from the position), the audio tracks and
 * the subtitles with Off. BACK closes it.
 */
@Composable
internal fun BoxScope.PlayerSettingsPanel(item: PlaybackItem, state: PlayerScreenState, api: ApiClient, scope: CoroutineScope) {
    if (!state.settingsVisible.value) return
    val colors = LocalAppColors.current
    val sources = remember(item) { mutableStateOf<List<SourceOption>>(emptyList()) }
    val switching = remember(item) { mutableStateOf(false) }
    val checking = remember(item) { mutableStateOf(true) }
    val failed = remember(item) { mutableStateOf(false) }
    val tmdbId = item.tmdbId
    LaunchedEffect(item) {
        if (!item.isLive && tmdbId != null) {
            val result = runCatching { api.fetchSourcesList(item.titleItem(tmdbId.toString()), state.preferredLanguage) }
            sources.value = result.getOrDefault(emptyList())
            failed.value = result.isFailure
        }
        checking.value = false
    }
    val firstFocus = remember { FocusRequester() }
    val firstTarget = if (sources.value.isNotEmpty()) TrackKind.SOURCE else TrackKind.AUDIO
    LaunchedEffect(firstTarget, state.audioOptions.value.isNotEmpty()) { FocusRequestEffect2(firstFocus) }
    val currentId = state.fallbackUrls.value.getOrNull(state.sourceIndex.intValue)?.let { state.candidateMetas()[it]?.candidateId }
    val playing = sources.value.indexOfFirst { it.candidateId != null && it.candidateId == currentId }
    val onFocus: (Boolean) -> Unit = {}
    val selectSource: (SourceOption) -> Unit = { source -> switchSource(item, state, api, scope, source, switching) }
    // The title's versions (its cuts): each its release in the playing quality (else its first); one picked plays as a picked release does.
    val now = sources.value.getOrNull(playing)
    val versions = sources.value.filter { it.variant != null }.groupBy { it.variant!! }.map { (variant, list) ->
        VersionOption(variant, list.first().variantLabel ?: variant, list.firstOrNull { it.quality == now?.quality } ?: list.first(), variant == now?.variant)
    }
    // The quality of what plays: the picture's height (or the release's) with the cap.
    val cap = PlaybackQualityStore.effectiveCap().takeIf { it.capHeight != null }
    val height = state.videoHeight.intValue.takeIf { it > 0 }
        ?: now?.quality?.let { if (it.contains("4k", ignoreCase = true)) 2160 else it.filter(Char::isDigit).toIntOrNull() } ?: 0
    val close = { state.setSettingsVisible(false) }
    // The rows are the tree's panel body (PlayerOverlayLambda3 over showPlayerSettingsPanel).
    @Suppress("UNCHECKED_CAST")
    LazyColumn(
        Modifier.align(Alignment.CenterEnd).width(420.dp).fillMaxHeight().background(Color(0xEE101014)).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        content = PlayerOverlayLambda3(
            null, !item.isLive && tmdbId != null, failed.value, sources.value, versions, state.audioOptions.value, state.textOptions.value,
            { subtitlesOff(state) }, colors, checking.value, switching.value, state.subtitlesEnabled.value, playing,
            cap?.let { qualityLabel(height) + " \u00b7 Max " + it.label }, selectSource, onFocus, RankedTracks(emptyList(), emptyList()), firstTarget, firstFocus,
            versions.size > 1, { version: VersionOption -> selectSource(version.source) }, { audio: AudioOption -> playerScreenActiveTrack(state, audio) },
            now != null, close, { subtitle: SubtitleOption -> playerScreenActiveSeek(state, subtitle) }, null, height,
        ) as LazyListScope.() -> Unit,
    )
}

/**
 * The panel's rows (PlayerOverlayLambda3's body): the sources' status and releases when [showSources],
 * the versions when [showVersions], the quality of what plays when [showQuality], the audio tracks,
 * then Subtitles with Off. An audio or subtitle track picked closes the panel ([onClose]).
 * [selectedLabel] and [label] are the two texts the tree's panel hands over; this version's rows read neither.
 */
fun showPlayerSettingsPanel(
    selectedLabel: String?,
    showSources: Boolean,
    sourcesFailed: Boolean,
    sources: List<SourceOption>,
    versions: List<VersionOption>,
    audio: List<AudioOption>,
    subtitles: List<SubtitleOption>,
    onSubtitlesOff: () -> Unit,
    colors: AppColors,
    checking: Boolean,
    switching: Boolean,
    subtitlesEnabled: Boolean,
    playing: Int,
    capLabel: String?,
    onSelectSource: (SourceOption) -> Unit,
    onFocus: (Boolean) -> Unit,
    ranked: RankedTracks,
    firstTarget: TrackKind,
    firstFocus: FocusRequester,
    showVersions: Boolean,
    onSelectVersion: (VersionOption) -> Unit,
    onSelectAudio: (AudioOption) -> Unit,
    showQuality: Boolean,
    onClose: () -> Unit,
    onSelectSubtitle: (SubtitleOption) -> Unit,
    label: String?,
    height: Int,
    scope: LazyListScope,
): Any = with(scope) {
    if (showSources) {
        // The sources' status (SourcesListItem: which of them plays, checking, none or failed), then the releases.
        item { SourcesListItem(sources, playing, selectedLabel, sourcesFailed, checking, switching, Expressive3Colors(colors)) }
        rows(sources.size, SwitchSourceRowItem(sources, playing, switching, onSelectSource, onFocus, ranked, firstTarget, firstFocus))
    }
    if (showVersions) {
        item { SettingsSectionHeader("Version") }
        rows(versions.size, VersionRowItem(versions, switching, onSelectVersion, onFocus, firstTarget, firstFocus))
    }
    sources.getOrNull(playing)?.takeIf { showQuality }?.let { source ->
        // The quality of what plays (TrackInfoContent) and the release's row.
        item(content = qualityHeaderItem(capLabel, colors, height))
        item { Box(Modifier.fillMaxWidth().height(40.dp), content = sourceRowContent(playing + 1, colors, source)) }
    }
    if (audio.isNotEmpty()) {
        item { SettingsSectionHeader("Audio") }
        rows(audio.size, AudioSettingsRowsContent(audio, { onSelectAudio(it); onClose() }, onFocus, firstTarget, firstFocus))
    }
    item(content = ComposeBridge.content<@Composable LazyItemScope.() -> Unit>(PlayerComposables.subtitlesHeader))
    // The Off row (ChannelCardContent's subtitlesOffItem).
    item(content = subtitlesOffItem(subtitlesEnabled, onSubtitlesOff, onFocus, firstTarget, firstFocus))
    rows(subtitles.size, SubtitleRowItem(subtitles, subtitlesEnabled, { onSelectSubtitle(it); onClose() }, onFocus))
    Unit
}

/** A picture height's label in the panel: 4K, 1080p, 720p..., Auto while none is known. */
fun qualityLabel(height: Int): String = when {
    height >= 2160 -> "4K"
    height > 0 -> "${height}p"
    else -> "Auto"
}

/** [count] rows drawn by [row] (a compiled-form item lambda of the rows). */
private fun LazyListScope.rows(count: Int, row: Function4<androidx.compose.foundation.lazy.LazyItemScope, Int, Composer, Int, Unit>) =
    items(count) { index -> row.invoke(this, index, currentComposer, 0) }

/** Subtitles off: the player shows no text track, and the title's saved choice is off. */
private fun subtitlesOff(state: PlayerScreenState) {
    val player = state.player ?: return
    player.trackSelectionParameters = player.trackSelectionParameters.buildUpon().setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true).build()
    state.setSubtitlesEnabled(false)
    saveTextChoice(state, "off")
    state.setSettingsVisible(false)
}

/**
 * A release picked: it is resolved on the server (its info hash) and its stream plays from the
 * position, as the source now tried (the list of tried sources grows by it); the panel closes.
 */
private fun switchSource(
    item: PlaybackItem,
    state: PlayerScreenState,
    api: ApiClient,
    scope: CoroutineScope,
    source: SourceOption,
    switching: androidx.compose.runtime.MutableState<Boolean>,
) {
    val player = state.player ?: return
    val tmdbId = item.tmdbId ?: return
    switching.value = true
    scope.launch {
        val result = runCatching {
            api.resolveSources(
                item.titleItem(tmdbId.toString()), infoHash = source.infoHash, releaseTitle = source.releaseTitle,
                allowCam = state.compatibilityMode.value, preferredLanguage = state.preferredLanguage, preferredVariant = null,
            )
        }.getOrNull()
        switching.value = false
        val url = result?.urls?.firstOrNull { it.isNotBlank() } ?: return@launch state.setMessage("This source can't be played right now")
        val urls = state.fallbackUrls.value
        if (url !in urls) state.fallbackUrls.value = urls + url
        state.candidateMeta.value = state.candidateMeta.value + result.urls.zip(result.candidateMeta).toMap()
        state.setCurrentUrlIndex(state.fallbackUrls.value.indexOf(url))
        state.setSettingsVisible(false)
        replaceVodSource(item, state, state, player, url, player.currentPosition)
    }
}
