@file:JvmName("SettingsScreenKt")

package com.syteto.tv.ui.settings

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.LocalBringIntoViewSpec
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.AuthStore
import com.syteto.tv.data.DisplayCapabilities
import com.syteto.tv.data.FeedbackReports
import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.ui.detail.setCategoryLocked
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.syteto.tv.data.Profile
import com.syteto.tv.data.ProfileRepository
import com.syteto.tv.data.ServiceCatalogEntry
import com.syteto.tv.data.SourceHealthRow
import com.syteto.tv.data.SupportedLanguages
import com.syteto.tv.ui.detail.setKidsSportsAllowed
import com.syteto.tv.ui.player.PlaybackQualityStore
import com.syteto.tv.ui.player.VideoQuality
import kotlinx.coroutines.flow.first
import org.json.JSONObject
import theme.LocalAppColors
import java.util.Locale

/**
 * Settings: the states and loaders of the page, which no file of the tree holds (its compiled-form
 * outer lambda is missing), handed to the tree's holder SettingsScreen (the scrolling, inset column)
 * and through it to SettingsContent, which lays out the sections: Live TV (the area header,
 * LiveTvContent's account rows: plan, creator code, Switch profile ([onSwitchProfile]), Sign out
 * ([onSignOut])), Sources (SourcesStatusContent: source health, links, the streaming-services
 * grid), Playback (PlaybackSettingsContent), Parental controls (DetailContent's KidsModeSection)
 * and Support, with the report dialog.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SettingsScreen(api: ApiClient, onSwitchProfile: () -> Unit, onSignOut: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val parentalStore = remember { PreferenceStore(context) }
    val profileStore = remember { ProfileRepository(context) }
    val deviceCaps = remember { DisplayCapabilities.getSnapshot(context) }
    val creatorCodeBound: MutableState<Boolean?> = remember { mutableStateOf(null) }
    val servicesSaveStatus: MutableState<String?> = remember { mutableStateOf(null) }
    val servicesCatalog = remember { mutableStateOf(emptyList<ServiceCatalogEntry>()) }
    val servicesLoading = remember { mutableStateOf(false) }
    val selectedServices = remember { mutableStateOf(emptySet<Int>()) }
    val maxQuality = remember { mutableStateOf(PlaybackQualityStore.effectiveCap()) }
    val matchFilmFrameRate = remember { mutableStateOf(false) }
    val playCamQuality = remember { mutableStateOf(false) }
    val preferredLanguage = remember { mutableStateOf("") }
    // The app's languages (SupportedLanguages), named in English.
    val languages = remember {
        mutableStateOf(SupportedLanguages.supportedLanguages.map { (it as String).let { code -> LangOption(code, Locale(code).getDisplayLanguage(Locale.ENGLISH)) } })
    }
    val accountProfiles = remember { mutableStateOf(emptyList<Profile>()) }
    val parentalPin: MutableState<String?> = remember { mutableStateOf(null) }
    val lockKids = remember { mutableStateOf(false) }
    val categoriesLoading = remember { mutableStateOf(false) }
    val categories = remember { mutableStateOf(emptyList<JSONObject>()) }
    val lockedCategories = remember { mutableStateOf(emptySet<String>()) }
    LaunchedEffect(api) { CreatorCodeLookup(api, creatorCodeBound).run { invoke() } }
    LaunchedEffect(api) { loadSettingsCatalog(servicesLoading, api, servicesCatalog, selectedServices, categoriesLoading, categories) }
    LaunchedEffect(api) { syncMaxQualityState(context, api, maxQuality as MutableState<VideoQuality?>) }
    LaunchedEffect(Unit) { collectFilmFrameRateMatch(parentalStore, deviceCaps, matchFilmFrameRate) }
    LaunchedEffect(Unit) { collectPlayCamQuality(parentalStore, playCamQuality) }
    LaunchedEffect(api) { syncParentalState(parentalStore, api) }
    LaunchedEffect(Unit) { PreferredLanguageCollector(parentalStore, preferredLanguage).run { invoke() } }
    LaunchedEffect(Unit) { collectAccountProfiles(profileStore, accountProfiles) }
    LaunchedEffect(Unit) { parentalStore.dataStore.data.collect { parentalPin.value = it[parentalStore.pinHashKey] } }
    LaunchedEffect(Unit) { collectKidsLock(parentalStore, lockKids) }
    LaunchedEffect(Unit) { collectLockedGroups(parentalStore, lockedCategories) }
    // The account's e-mail as the sign-in stored it; LiveTvContent shows it above the plan.
    val accountEmail = remember { AuthStore(context).email }.collectAsState(null)
    val scrollState = rememberScrollState()
    SettingsScreen(
        LocalAppColors.current, scrollState, LocalBringIntoViewSpec.current, parentalStore, api,
        accountEmail.value.orEmpty(), AuthSession.premium, onSwitchProfile, scope, remember { FocusRequester() }, onSignOut,
        creatorCodeBound, remember { mutableStateOf(false) }, context, remember { FocusRequester() },
        servicesSaveStatus, servicesCatalog, servicesLoading, scope, selectedServices, parentalStore, deviceCaps,
        maxQuality, matchFilmFrameRate, playCamQuality, preferredLanguage, languages,
        accountProfiles.value.firstOrNull { it.isKids }, profileStore,
        remember { mutableStateOf(false) }, parentalPin, remember { mutableStateOf(null) }, lockKids, remember { mutableStateOf(null) },
        remember { mutableStateOf(null) }, categoriesLoading, categories, lockedCategories,
    )()
}

/**
 * Sends the kids-sports change waiting in [pendingKidsSports] for the account's kids profile with the
 * adult [pin], as Parental controls does (setKidsSportsAllowed: KidsSportsSaveTask, then the profiles
 * reloaded from the server); [kidsSportsSaveState] tells whether it was saved.
 */
suspend fun savePin(
    api: ApiClient,
    profileStore: ProfileRepository,
    pendingKidsSports: MutableState<Boolean?>,
    kidsSportsSaveState: MutableState<Boolean?>,
    pin: String,
) {
    val allow = pendingKidsSports.value ?: return
    val kids = profileStore.profilesFlow.first().firstOrNull { it.isKids } ?: return
    val saved = profileStore.setKidsSportsAllowed(api, kids, allow, pin) == null
    pendingKidsSports.value = null
    kidsSportsSaveState.value = saved
}

/** The report-a-problem dialog: ReportProblemContent's form, opened on the screen [surfaceSlug] names. */
@Composable
fun SurfaceSettingsDialog(
    api: ApiClient,
    surfaceSlug: String?,
    titleRef: String?,
    tmdbRef: String?,
    channelRef: String?,
    supportCode: String,
    onDismiss: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }
    val surfaces = FeedbackReports.surfaces
    val surfaceSelection = remember(surfaceSlug) { mutableIntStateOf(surfaces.indexOfFirst { it.second == surfaceSlug }.coerceAtLeast(0)) }
    val categorySelection = remember { mutableIntStateOf(0) }
    val severitySelection = remember { mutableIntStateOf(0) }
    val reportId: MutableState<Int?> = remember { mutableStateOf(null) }
    val detail = remember { mutableStateOf(TextFieldValue()) }
    val email = remember { mutableStateOf(TextFieldValue()) }
    val sendError: MutableState<String?> = remember { mutableStateOf(null) }
    val sending = remember { mutableStateOf(false) }
    Dialog(onDismissRequest = onDismiss) {
        ReportProblemContent(
            LocalAppColors.current, titleRef, supportCode, onDismiss, focusRequester,
            surfaces, surfaceSelection.intValue, FeedbackReports.categories, categorySelection.intValue,
            FeedbackReports.severities, severitySelection.intValue, channelRef, scope, api, tmdbRef, reportId,
            surfaceSelection, categorySelection, severitySelection, detail, email, sendError, sending,
        )()
    }
}

/**
 * A settings button of the given [height], its [label] (when given) before its [content]; [focusRequester] lets a
 * screen move the focus to it. The parameters and JVM name are those of the tree's compiled call (SettingsItemContent2).
 */
@Composable
@JvmName("TvButton")
fun TvButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester? = null,
    enabled: Boolean = true,
    height: Dp,
    label: String? = null,
    content: @Composable RowScope.() -> Unit,
) {
    Button(onClick, (focusRequester?.let { modifier.focusRequester(it) } ?: modifier).height(height), enabled = enabled) {
        label?.let { Text(it) }
        content()
    }
}

/** A pill showing the current option; each press steps to the next. */
@Composable
fun CycleOptionPill(label: String, onClick: () -> Unit, requester: FocusRequester? = null) {
    TvButton(onClick, focusRequester = requester, height = 40.dp) { Text(label) }
}

/** A one-line text field that shows [placeholder] while empty; [requester] lets a form move the focus to it. */
@Composable
fun TextFieldPlaceholder(value: TextFieldValue, onValueChange: (TextFieldValue) -> Unit, placeholder: String, imeAction: ImeAction, requester: FocusRequester? = null) {
    val colors = LocalAppColors.current
    val focusManager = LocalFocusManager.current
    // Up and down leave the field for the form's other controls.
    val moveFocus = Modifier.onPreviewKeyEvent { e ->
        e.type == KeyEventType.KeyDown && when (e.key) {
            Key.DirectionDown -> focusManager.moveFocus(FocusDirection.Down)
            Key.DirectionUp -> focusManager.moveFocus(FocusDirection.Up)
            else -> false
        }
    }
    BasicTextField(
        value, onValueChange, (requester?.let { moveFocus.focusRequester(it) } ?: moveFocus).widthIn(min = 320.dp).background(colors.inputBackground).padding(12.dp),
        textStyle = TextStyle(color = colors.textPrimary), singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = imeAction), cursorBrush = SolidColor(colors.accent),
        decorationBox = { field -> if (value.text.isEmpty()) Text(placeholder, color = colors.textMuted); field() },
    )
}

fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/** A section of the page: its [title], then its rows. */
@Composable
fun SectionHeader(title: String, content: @Composable () -> Unit) {
    val colors = LocalAppColors.current
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title, color = colors.accent, fontSize = 20.sp)
        content()
    }
}

/**
 * A row of the page that runs [onClick]: [content] in a button, tagged [tag] (its test tag); a
 * [destructive] row (Sign out) is drawn in the error colour; [focusRequester] lets the page move
 * the focus to it.
 */
@Composable
fun SettingsActionRow(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester? = null,
    destructive: Boolean = false,
    tag: String,
    content: @Composable RowScope.() -> Unit,
) {
    val colors = LocalAppColors.current
    Button(
        onClick,
        (focusRequester?.let { modifier.focusRequester(it) } ?: modifier).testTag(tag).height(44.dp),
        colors = if (destructive) ButtonDefaults.colors(containerColor = colors.error.copy(alpha = 0.25f)) else ButtonDefaults.colors(),
        content = content,
    )
}

/**
 * A row with a switch: [title] (and [trailingText] beside it), [checked] on the switch; OK on the
 * row runs [onClick], the switch itself [onCheckedChange]. [highlight] tints the row and its icon,
 * [compact] makes it smaller (SettingsItemContent draws its inside).
 */
@Composable
fun SettingsToggleRow(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onClick: () -> Unit,
    highlight: Color? = null,
    icon: ImageVector? = null,
    trailingText: String? = null,
    compact: Boolean = false,
) {
    val colors = LocalAppColors.current
    val focused = remember { mutableStateOf(false) }
    Surface(
        onClick = onClick,
        modifier = Modifier.widthIn(max = 560.dp).height(if (compact) 44.dp else 56.dp).onFocusChanged { focused.value = it.isFocused },
        colors = ClickableSurfaceDefaults.colors(
            containerColor = highlight ?: colors.surface,
            focusedContainerColor = colors.surfaceFocused,
        ),
    ) {
        SettingsItemContent(checked, onCheckedChange, icon, colors, highlight, compact, title, trailingText, focused)
    }
}

/** A Boolean state's value: whether the row it marks (a set PIN, a chosen option) is on. */
fun isSelected(state: MutableState<*>): Boolean = state.value as Boolean

/**
 * A live category's lock pressed while a PIN is set (PlaybackLambda kind 5): [name] is locked, or
 * unlocked when [lockedCategories] holds it, in [prefs], and the state takes the stored set.
 */
fun toggleSelection(scope: CoroutineScope, lockedCategories: MutableState<*>, prefs: PreferenceStore, name: String) {
    @Suppress("UNCHECKED_CAST")
    val locked = lockedCategories as MutableState<Set<String>>
    scope.launch { locked.value = prefs.setCategoryLocked(name, name !in locked.value) }
}

/** Whether a parental PIN is set: [parentalPin] holds the stored PIN's hash, null while none is. */
fun hasParentalPin(parentalPin: MutableState<String?>): Boolean = !parentalPin.value.isNullOrEmpty()

/** A streaming service's tile in the services grid: its name, marked while [selected]. */
@Composable
fun SelectableOption(entry: ServiceCatalogEntry, selected: Boolean, onClick: () -> Unit, modifier: Modifier) {
    val colors = LocalAppColors.current
    Surface(
        onClick = onClick,
        modifier = modifier.height(56.dp),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (selected) colors.accent.copy(alpha = 0.35f) else colors.surface,
            focusedContainerColor = colors.surfaceFocused,
        ),
    ) {
        Row(Modifier.padding(horizontal = 12.dp).align(Alignment.CenterStart), verticalAlignment = Alignment.CenterVertically) {
            if (selected) Icon(Icons.Default.Check, contentDescription = "Selected", tint = colors.accent)
            Text(entry.name, color = colors.textPrimary, maxLines = 1)
        }
    }
}

/** A source's name in the Sources section; one without a name is named by its kind. */
fun providerLabel(row: SourceHealthRow): String = row.name.ifBlank { row.kind.uppercase(Locale.ROOT) }
