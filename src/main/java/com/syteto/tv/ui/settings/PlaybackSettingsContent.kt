package com.syteto.tv.ui.settings

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.theme.AppColors
import com.syteto.tv.ActionLambda
import com.syteto.tv.LanguageRowCallback
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.DeviceCaps
import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.ui.player.VideoQuality
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Settings › Playback, as SettingsContent builds it (`new PlaybackSettingsContent(...)`; no file
 * of the tree holds its body): the max-quality cap (each press steps to the next, LanguageRowCallback
 * kind 14, saved by saveWireQuality), film frame-rate match (kept on the device, ParentalStoreSync),
 * camera copies (also sent to the account, ParentalLockUpdate) and the preferred language, picked
 * from the list of [languages] (languageListItem: kept on the device, then sent to the account).
 * [deviceCaps] is the display the frame-rate default was read for (collectFilmFrameRateMatch).
 */
internal class PlaybackSettingsContent(
    private val colors: AppColors,
    private val scope: CoroutineScope,
    private val parentalStore: PreferenceStore,
    private val api: ApiClient,
    private val context: Context,
    private val deviceCaps: DeviceCaps,
    private val maxQuality: MutableState<VideoQuality>,
    private val matchFilmFrameRate: MutableState<Boolean>,
    private val playCamQuality: MutableState<Boolean>,
    private val preferredLanguage: MutableState<String>,
    private val languages: MutableState<List<LangOption>>,
) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            CycleOptionPill("Max quality: " + maxQuality.value.label, { LanguageRowCallback(context, scope, maxQuality, api, 14).invoke() })
            CycleOptionPill("Match film frame rate: " + if (matchFilmFrameRate.value) "On" else "Off", {
                ActionLambda(scope, 25, parentalStore)(!matchFilmFrameRate.value)
            })
            CycleOptionPill("Play camera copies: " + if (playCamQuality.value) "On" else "Off", {
                scope.launch { ParentalLockUpdate(parentalStore, !playCamQuality.value, api) }
            })
            Text("Preferred language", color = colors.textSecondary)
            val options = languages.value
            LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                items(options.size, itemContent = languageListItem(options, colors, scope, parentalStore, api, preferredLanguage))
            }
        }
    }
}
