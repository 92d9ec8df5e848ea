/*
 * Hosts the settings page as one full-screen, vertically scrolling column and hands all of its
 * content to SettingsContent through ComposeBridge. The class only carries the API client, the
 * preference and profile stores, callbacks, focus requesters and many shared MutableState holders
 * that the content reads and writes; it creates no state of its own. The supplied ScrollState
 * drives scrolling. The supplied BringIntoViewSpec decides how the column scrolls when a child
 * inside it requests to be brought into view.
 */
package com.syteto.tv.ui.settings

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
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
import com.syteto.tv.data.Profile
import com.syteto.tv.data.ProfileRepository
import com.syteto.tv.data.QualitySnapshot
import com.syteto.tv.data.ServiceCatalogEntry
import com.syteto.tv.ui.player.VideoQuality
import composebridge.ComposeBridge
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import app.theme.AppColors
import theme.LocalScreenInsets

/**
 * Every state holder, store and callback is forwarded unchanged to SettingsContent in constructor
 * order. Adding or reordering a dependency therefore means changing the forwarding call to match.
 */
internal class SettingsScreen(
    private val theme: AppColors,
    private val scrollState: ScrollState,
    private val bringIntoViewSpec: BringIntoViewSpec,
    preferences: PreferenceStore,
    private val api: ApiClient,
    private val accountName: String,
    private val subscribed: Boolean,
    private val onSwitchProfile: () -> Unit,
    private val scope: CoroutineScope,
    private val focusRequester: androidx.compose.ui.focus.FocusRequester,
    private val onSignOut: () -> Unit,
    private val creatorCodeBound: MutableState<Boolean?>,
    private val creatorDialogOpen: MutableState<Boolean>,
    private val context: Context,
    private val howToConnectFocus: androidx.compose.ui.focus.FocusRequester,
    private val servicesSaveStatus: MutableState<String?>,
    private val servicesCatalog: MutableState<List<ServiceCatalogEntry>>,
    private val servicesLoading: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val selectedServices: MutableState<Set<Int>>,
    private val parentalStore: PreferenceStore,
    private val settingsConfig: QualitySnapshot,
    private val maxQuality: MutableState<VideoQuality>,
    private val matchFilmFrameRate: MutableState<Boolean>,
    private val playCamQuality: MutableState<Boolean>,
    private val preferredLanguage: MutableState<String>,
    private val languages: MutableState<List<LangOption>>,
    private val kidsProfile: Profile?,
    private val profileStore: ProfileRepository,
    private val showPinSetup: MutableState<Boolean>,
    private val parentalPin: MutableState<String?>,
    private val pinStatus: MutableState<String?>,
    private val lockKids: MutableState<Boolean>,
    private val kidsSportsMessage: MutableState<String?>,
    private val pendingSportsChange: MutableState<Pair<Profile, Boolean>?>,
    private val categoriesLoading: MutableState<Boolean>,
    private val categories: MutableState<List<JSONObject>>,
    private val lockedCategories: MutableState<Set<String>>,
) {
    // The opt-in is required because LocalBringIntoViewSpec is an experimental foundation API.
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke() {
        // Insets are read from the surrounding composition, so the padding follows whatever
        // LocalScreenInsets provides at this point in the tree.
        val insets = LocalScreenInsets.current
        // Modifier order matters here. The background comes before verticalScroll, so it fills the
        // whole viewport without moving. The insets padding comes after verticalScroll, so it sits
        // inside the scrolled content and scrolls away with it; placing it earlier would shrink
        // the viewport instead. The 24 dp spacing applies only between layout nodes that the
        // bridged content emits directly into this column.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(theme.background, RectangleShape)
                .verticalScroll(scrollState)
                .padding(start = insets.start, top = insets.top, end = insets.end, bottom = insets.bottom),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            // Providing the spec here scopes it to everything inside this column, so
            // scroll-into-view requests from nested focusable items use it instead of the default
            // behaviour.
            CompositionLocalProvider(LocalBringIntoViewSpec provides bringIntoViewSpec) {
                // The trailing () invokes whatever ComposeBridge.composable returns, inside this
                // composition. The arguments are positional, so their order must match
                // SettingsContent's constructor exactly.
                ComposeBridge.composable(SettingsContent(
                    theme,
                    api,
                    accountName,
                    subscribed,
                    onSwitchProfile,
                    scrollState,
                    scope,
                    focusRequester,
                    onSignOut,
                    creatorCodeBound,
                    creatorDialogOpen,
                    context,
                    howToConnectFocus,
                    servicesSaveStatus,
                    servicesCatalog,
                    servicesLoading,
                    coroutineScope,
                    selectedServices,
                    parentalStore,
                    settingsConfig,
                    maxQuality,
                    matchFilmFrameRate,
                    playCamQuality,
                    preferredLanguage,
                    languages,
                    kidsProfile,
                    profileStore,
                    showPinSetup,
                    parentalPin,
                    pinStatus,
                    lockKids,
                    kidsSportsMessage,
                    pendingSportsChange,
                    categoriesLoading,
                    categories,
                    lockedCategories,
                ))()
            }
        }
    }
}
