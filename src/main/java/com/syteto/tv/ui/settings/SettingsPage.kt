@file:JvmName("SettingsScreenKt")

package com.syteto.tv.ui.settings

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import com.syteto.tv.R
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.DisplayCapabilities
import com.syteto.tv.data.FeedbackReports
import com.syteto.tv.data.KidsSportsSaveTask
import com.syteto.tv.data.LiveCategory
import com.syteto.tv.data.cachedLiveCategories
import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.data.ProfileRepository
import com.syteto.tv.loadProfileCache
import com.syteto.tv.ui.player.MaxQualityOwnerToken
import com.syteto.tv.ui.player.PlaybackQualityStore
import com.syteto.tv.ui.player.VideoQuality
import dialogs.CreatorCodeDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import theme.LocalAppColors

/**
 * The settings page (its compiled-form body SettingsContent and the holder SettingsScreen are
 * not in the build): the title and, in SettingsContent's order, the sections whose logic the
 * tree has: Playback (the max-quality cap: syncMaxQualityState, LanguageRowCallback kind 14,
 * saveWireQuality; film frame-rate match: collectFilmFrameRateMatch, ParentalStoreSync; camera
 * copies: collectPlayCamQuality, ParentalLockUpdate), parental controls (the PIN: submitPin, collectPinStatus; the kids lock:
 * collectKidsLock, UiCallbackHandler's toggle; the kids profile's sports access:
 * SaveKidsSportsAction, savePin; the locked live categories: collectLockedGroups, saveBlockedList),
 * the Live TV section's creator-code row (CreatorCodeLookup; its dialog binds the code through
 * SubmitCreatorCode), the preferred language (PreferredLanguageCollector, LangOption.syncLanguage)
 * and Support (SupportCodeLoader, the last report
 * through ReportDialogLoader as ContentLambda kind 4 shows them, and Report a problem, whose
 * dialog sends the report through submitReport). Sources has no body in the build.
 */
@Composable
fun SettingsScreen(api: ApiClient) {
    val context = LocalContext.current
    val colors = LocalAppColors.current
    val scope = rememberCoroutineScope()
    val parentalStore = remember { PreferenceStore(context) }
    val maxQuality = remember { mutableStateOf(PlaybackQualityStore.effectiveCap()) }
    val pinSet = remember { mutableStateOf(false) }
    val pin = remember { mutableStateOf(TextFieldValue()) }
    val kidsLock = remember { mutableStateOf(false) }
    val kidsEditorUnlocked = remember { mutableStateOf(false) }
    val pinPromptVisible = remember { mutableStateOf(false) }
    val pinStatus: MutableState<String?> = remember { mutableStateOf(null) }
    val showPinDialog = remember { mutableStateOf(false) }
    val supportCode = remember { mutableStateOf("") }
    val reports: MutableState<List<*>> = remember { mutableStateOf(emptyList<Any>()) }
    val dialogVisible = remember { mutableStateOf(false) }
    val matchFilmFrameRate = remember { mutableStateOf(false) }
    val playCamQuality = remember { mutableStateOf(false) }
    val profileStore = remember { ProfileRepository(context) }
    val kidsProfile = profileStore.profilesFlow.collectAsState(emptyList()).value.firstOrNull { it.isKids }
    val pendingKidsSports: MutableState<Boolean?> = remember { mutableStateOf(null) }
    val kidsSportsSaveState: MutableState<Boolean?> = remember { mutableStateOf(null) }
    val sportsPin = remember { mutableStateOf(TextFieldValue()) }
    val categories = remember { mutableStateOf(emptyList<LiveCategory>()) }
    val lockedGroups = remember { mutableStateOf(emptySet<String>()) }
    LaunchedEffect(api) { categories.value = runCatching { api.cachedLiveCategories() }.getOrElse { emptyList() } }
    LaunchedEffect(Unit) { collectLockedGroups(parentalStore, lockedGroups) }
    val saveKidsSports = remember(api) { SaveKidsSportsAction(api, profileStore, pendingKidsSports, kidsSportsSaveState) }
    LaunchedEffect(api) { syncMaxQualityState(context, api, maxQuality as MutableState<VideoQuality?>) }
    LaunchedEffect(Unit) {
        collectFilmFrameRateMatch(parentalStore, withContext(Dispatchers.Default) { DisplayCapabilities.getSnapshot(context) }, matchFilmFrameRate)
    }
    LaunchedEffect(Unit) { collectPlayCamQuality(parentalStore, playCamQuality) }
    LaunchedEffect(Unit) { collectPinStatus(parentalStore, pinSet) }
    LaunchedEffect(Unit) { collectKidsLock(parentalStore, kidsLock) }
    LaunchedEffect(api) { SupportCodeLoader(api, supportCode).run { invoke() } }
    val creatorCodeBound: MutableState<Boolean?> = remember { mutableStateOf(null) }
    val creatorDialogOpen = remember { mutableStateOf(false) }
    LaunchedEffect(api) { CreatorCodeLookup(api, creatorCodeBound).run { invoke() } }
    val preferredLanguage = remember { mutableStateOf("") }
    LaunchedEffect(Unit) { PreferredLanguageCollector(parentalStore, preferredLanguage).run { invoke() } }
    val surfaceSlug: MutableState<String?> = remember { mutableStateOf("other") }
    val titleRef: MutableState<String?> = remember { mutableStateOf(null) }
    val tmdbRef: MutableState<Int?> = remember { mutableStateOf(null) }
    val channelRef: MutableState<String?> = remember { mutableStateOf(null) }
    LaunchedEffect(api, dialogVisible.value) {
        ReportDialogLoader(dialogVisible, surfaceSlug, titleRef, tmdbRef, channelRef, api, reports).run { invoke() }
    }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(48.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.settings_title), color = colors.textPrimary, fontSize = 28.sp)
        Text(stringResource(R.string.settings_live_tv), color = colors.accent, fontSize = 20.sp)
        Text(
            if (AuthSession.premium) "Plan: Active \u00b7 Nimbus Stream" else "Plan: Playback locked - subscribe to unlock",
            color = if (AuthSession.premium) colors.accent else colors.error, fontSize = 14.sp,
        )
        // Only an explicit false (no code bound yet) shows the row; null (unknown) and true hide it.
        if (creatorCodeBound.value == false) TvButton(onClick = { creatorDialogOpen.value = true }, height = 44.dp) { Text("Creator code") }
        Text(stringResource(R.string.settings_playback), color = colors.accent, fontSize = 20.sp)
        // Each press steps to the next cap (LanguageRowCallback kind 14).
        CycleOptionPill("Max quality: " + maxQuality.value.label, { cycleMaxQuality(context, scope, maxQuality, api) })
        // The frame-rate flag is kept on the device only; the camera-copies flag also goes to the account.
        CycleOptionPill("Match film frame rate: " + if (matchFilmFrameRate.value) "On" else "Off", {
            scope.launch { ParentalStoreSync(parentalStore, !matchFilmFrameRate.value) }
        })
        CycleOptionPill("Play camera copies: " + if (playCamQuality.value) "On" else "Off", {
            scope.launch { ParentalLockUpdate(parentalStore, !playCamQuality.value, api) }
        })
        // Each press stores the next language on the device, then on the account (syncLanguage).
        // Until a language is stored the session's default (English) shows.
        val language = preferredLanguages.firstOrNull { it.code == preferredLanguage.value } ?: preferredLanguages.first()
        CycleOptionPill("Preferred language: " + language.label, {
            val next = preferredLanguages[(preferredLanguages.indexOf(language) + 1) % preferredLanguages.size]
            scope.launch { next.syncLanguage(parentalStore, api) }
        })
        Text(stringResource(R.string.settings_parental), color = colors.accent, fontSize = 20.sp)
        Text(if (pinSet.value) "PIN is set" else "No PIN set", color = colors.textPrimary)
        // UiCallbackHandler's kids-lock toggle: while the editor is locked it asks for the PIN,
        // and the toggle is repeated once the PIN has unlocked it.
        CycleOptionPill("Kids lock: " + if (kidsLock.value) "On" else "Off", {
            if (!kidsEditorUnlocked.value) pinPromptVisible.value = true
            else scope.launch { parentalStore.setKidsLockEnabled(!kidsLock.value) }
        })
        val unlocking = pinPromptVisible.value && pinSet.value
        if (unlocking) Text("Enter your PIN to change the kids lock", color = colors.textSecondary)
        TextFieldPlaceholder(pin.value, { pin.value = it.copy(text = it.text.filter(Char::isDigit).take(4)) }, "PIN (4 digits)", ImeAction.Done)
        TvButton(onClick = {
            val entered = pin.value.text
            if (entered.length == 4) scope.launch {
                pin.value = TextFieldValue()
                if (!unlocking) {
                    submitPin(parentalStore, entered, pinStatus, showPinDialog)
                } else if (parentalStore.verifyPin(entered)) {
                    kidsEditorUnlocked.value = true
                    pinPromptVisible.value = false
                } else {
                    pinStatus.value = "Wrong PIN"
                }
            }
        }, height = 44.dp) { Text(if (unlocking) "Unlock" else if (pinSet.value) "Change PIN" else "Set PIN") }
        pinStatus.value?.let { Text(it, color = colors.error) }
        // Each change of the kids profile's sports access asks for an adult profile PIN (SaveKidsSportsAction).
        CycleOptionPill("Allow sports in Kids: " + if (kidsProfile?.kidsAllowSports == true) "On" else "Off", {
            if (kidsProfile != null) {
                kidsSportsSaveState.value = null
                pendingKidsSports.value = !kidsProfile.kidsAllowSports
            }
        })
        if (kidsProfile == null) Text("No Kids profile on this account yet. Off by default.", color = colors.textSecondary, fontSize = 12.sp)
        if (pendingKidsSports.value != null) {
            TextFieldPlaceholder(sportsPin.value, { sportsPin.value = it.copy(text = it.text.filter(Char::isDigit).take(4)) }, "Adult profile PIN", ImeAction.Done)
            TvButton(onClick = {
                val entered = sportsPin.value.text
                sportsPin.value = TextFieldValue()
                scope.launch { saveKidsSports(entered) }
            }, height = 44.dp) { Text("Change Kids sports access") }
        }
        if (kidsSportsSaveState.value == false) Text("Not saved - check the adult profile PIN.", color = colors.error)
        // The live categories blocked on this device, by name (collectLockedGroups, saveBlockedList).
        Text("Locked Categories", color = colors.textSecondary)
        if (categories.value.isEmpty()) Text("No Live TV categories available - check the backend connection.", color = colors.textSecondary, fontSize = 12.sp)
        categories.value.forEach { category ->
            val locked = category.name in lockedGroups.value
            CycleOptionPill(category.name + " (" + category.channelCount + "): " + if (locked) "Locked" else "Unlocked", {
                scope.launch { saveBlockedList(parentalStore, if (locked) lockedGroups.value - category.name else lockedGroups.value + category.name) }
            })
        }
        Text(stringResource(R.string.settings_support), color = colors.accent, fontSize = 20.sp)
        if (supportCode.value.isNotBlank()) {
            Text("Support code: " + supportCode.value, color = colors.accent, fontSize = 14.sp)
            Text("Email support@orbitstream.example with this code for faster help.", color = colors.textSecondary, fontSize = 12.sp)
        }
        (reports.value.firstOrNull() as? Pair<*, *>)?.let { (id, status) ->
            val statusText = when (status) {
                "resolved" -> "resolved - thanks for the report"
                "wont_fix" -> "reviewed - outside what we can fix from your side"
                "new" -> "received - the team can already see your device logs"
                "reproduced" -> "reproduced by the team"
                "fix_shipped" -> "a fix shipped - try updating soon"
                "replied" -> "the team replied (check email)"
                "triaging" -> "being worked on"
                else -> "received"
            }
            Text("Last report #$id: $statusText", color = colors.textSecondary, fontSize = 12.sp)
        }
        TvButton(onClick = remember { SettingsFlagAction(dialogVisible, 5) }::invoke, height = 44.dp) {
            Text("Report a problem", color = colors.textPrimary)
        }
    }
    if (creatorDialogOpen.value) {
        CreatorCodeDialog(
            onSubmit = remember(api) { SubmitCreatorCode(api, creatorCodeBound, null) },
            onDismiss = remember { { creatorDialogOpen.value = false } },
        )
    }
    if (dialogVisible.value) {
        SurfaceSettingsDialog(
            api, surfaceSlug.value, titleRef.value, tmdbRef.value?.toString(), channelRef.value, supportCode.value,
            remember { SettingsFlagAction(dialogVisible, 0) }::invoke,
        )
    }
}

/** The preferred-language choices: the app's two languages (English, Spanish). */
private val preferredLanguages = listOf(LangOption("en", "English"), LangOption("es", "Spanish"))

/**
 * The max-quality pill's press (LanguageRowCallback kind 14): the next cap, wrapping, is committed
 * locally as the session's explicit choice under a new commit generation, then saved to the
 * account by saveWireQuality with the owner token taken before the commit.
 */
private fun cycleMaxQuality(context: Context, scope: CoroutineScope, maxQuality: MutableState<VideoQuality>, api: ApiClient) {
    val values = VideoQuality.entries
    val newQ = values[(values.indexOf(maxQuality.value) + 1) % values.size]
    maxQuality.value = newQ
    val token = synchronized(PlaybackQualityStore.lock) {
        MaxQualityOwnerToken(
            PlaybackQualityStore.ownerId, PlaybackQualityStore.lastSeenEpoch, PlaybackQualityStore.commitSeq,
            ++PlaybackQualityStore.lastIssuedReadSeq,
        )
    }
    val newCommitSeq = synchronized(PlaybackQualityStore.lock) {
        PlaybackQualityStore.sessionCap = newQ
        PlaybackQualityStore.persistedCap = newQ
        context.getSharedPreferences("mira_playback_quality", Context.MODE_PRIVATE).edit()
            .putString("max_quality", newQ.wire)
            .putString("max_quality_explicit", newQ.wire)
            .remove("max_quality_retry")
            .remove("max_quality_retry_owner")
            .apply()
        PlaybackQualityStore.commitSeq += 1L
        PlaybackQualityStore.commitSeq
    }
    scope.launch { saveWireQuality(context, token, newCommitSeq, newQ, api, maxQuality) }
}

/**
 * Sends the kids-sports change waiting in [pendingKidsSports] for the account's kids profile with the
 * adult [pin] (KidsSportsSaveTask); once the server has it, the profiles are reloaded from the server
 * (loadProfileCache) so the guide sees it. [kidsSportsSaveState] tells whether it was saved.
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
    val saved = runCatching { withContext(Dispatchers.IO) { KidsSportsSaveTask(kids.id, api, allow, pin)(this) } }.isSuccess
    pendingKidsSports.value = null
    if (saved) loadProfileCache(api, profileStore)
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

/** A settings button of the given [height]; [focusRequester] lets a screen move the focus to it. */
@Composable
fun TvButton(onClick: () -> Unit, focusRequester: FocusRequester? = null, height: Dp, content: @Composable RowScope.() -> Unit) {
    Button(onClick, (focusRequester?.let { Modifier.focusRequester(it) } ?: Modifier).height(height), content = content)
}

/** A pill showing the current option; each press steps to the next. */
@Composable
fun CycleOptionPill(label: String, onClick: () -> Unit, requester: FocusRequester? = null) {
    TvButton(onClick, requester, 40.dp) { Text(label) }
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
