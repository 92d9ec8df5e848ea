package com.syteto.tv.ui.settings

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.LocalBringIntoViewSpec
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.data.PreferencesRepository
import com.syteto.tv.data.ProfileRepository
import com.syteto.tv.data.QualitySnapshot
import kotlinx.coroutines.CoroutineScope
import app.theme.AppColors
import theme.LocalScreenInsets

/**
 * Holds every settings state holder and dependency, and renders them through SettingsContent
 * inside a scrolling, inset-padded column.
 */
internal class SettingsScreen(
    private val theme: AppColors,
    private val scrollState: ScrollState,
    private val bringIntoViewSpec: BringIntoViewSpec,
    preferences: PreferencesRepository,
    private val api: ApiClient,
    private val profileId: String?,
    private val isKidsMode: Boolean,
    private val onBack: () -> Unit,
    private val scope: CoroutineScope,
    private val focusRequester: androidx.compose.ui.focus.C_2,
    private val onClose: () -> Unit,
    private val pendingKidsSports: MutableState<Boolean?>,
    private val kidsSportsSaveState: MutableState<Boolean?>,
    private val context: Context,
    private val parentFocusRequester: androidx.compose.ui.focus.C_2,
    private val supportCodeState: MutableState<String>,
    private val creatorCodeState: MutableState<String>,
    private val creatorCodeBound: MutableState<Boolean?>,
    private val coroutineScope: CoroutineScope,
    private val preferredLanguage: MutableState<String>,
    private val parentalStore: PreferenceStore,
    private val settingsConfig: QualitySnapshot,
    private val showReportDialog: MutableState<Boolean>,
    private val reportSurfaceSlug: MutableState<String?>,
    private val reportTitleRef: MutableState<String?>,
    private val reportTmdbRef: MutableState<Int?>,
    private val reportChannelRef: MutableState<String?>,
    private val preferenceStore: PreferencesRepository,
    private val profileStore: ProfileRepository,
    private val myReports: MutableState<List<*>>,
    private val selectedProfile: MutableState<String?>,
    private val editMode: MutableState<Boolean>,
    private val focusedItem: MutableState<String?>,
    private val saveState: MutableState<Boolean?>,
    private val kidsSportsDraft: MutableState<Boolean?>,
    private val supportCodeDraft: MutableState<String>,
    private val creatorCodeDraft: MutableState<String>,
    private val statusMessage: MutableState<String?>,
) {
    @Composable
    operator fun invoke() {
        // Read during composition, so a change in the provided insets recomposes this screen with
        // the new padding.
        val insets = LocalScreenInsets.current
        // Modifier order matters. The background is applied before verticalScroll, so it fills the
        // viewport and stays put. The inset padding comes after the scroll, so it is part of the
        // scrolled content and moves with it rather than staying fixed on screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(theme.background, RectangleShape)
                .verticalScroll(scrollState)
                .padding(start = insets.start, top = insets.top, end = insets.end, bottom = insets.bottom),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            // Overrides how focused children are scrolled into view, so focus moves inside
            // SettingsContent follow the supplied spec instead of the default. The provider adds
            // no layout node of its own, so Column's 24dp spacing still applies between the items
            // SettingsContent emits.
            CompositionLocalProvider(LocalBringIntoViewSpec provides bringIntoViewSpec) {
                SettingsContent(
                    theme = theme,
                    api = api,
                    profileId = profileId,
                    isKidsMode = isKidsMode,
                    onBack = onBack,
                    scrollState = scrollState,
                    scope = scope,
                    focusRequester = focusRequester,
                    onClose = onClose,
                    pendingKidsSports = pendingKidsSports,
                    kidsSportsSaveState = kidsSportsSaveState,
                    context = context,
                    parentFocusRequester = parentFocusRequester,
                    supportCodeState = supportCodeState,
                    creatorCodeState = creatorCodeState,
                    creatorCodeBound = creatorCodeBound,
                    coroutineScope = coroutineScope,
                    preferredLanguage = preferredLanguage,
                    parentalStore = parentalStore,
                    settingsConfig = settingsConfig,
                    showReportDialog = showReportDialog,
                    reportSurfaceSlug = reportSurfaceSlug,
                    reportTitleRef = reportTitleRef,
                    reportTmdbRef = reportTmdbRef,
                    reportChannelRef = reportChannelRef,
                    preferenceStore = preferenceStore,
                    profileStore = profileStore,
                    myReports = myReports,
                    selectedProfile = selectedProfile,
                    editMode = editMode,
                    focusedItem = focusedItem,
                    saveState = saveState,
                    kidsSportsDraft = kidsSportsDraft,
                    supportCodeDraft = supportCodeDraft,
                    creatorCodeDraft = creatorCodeDraft,
                    statusMessage = statusMessage,
                )
            }
        }
    }
}
