package com.syteto.tv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.ui.settings.collectPlayCamQuality
import kotlinx.coroutines.flow.map

/**
 * The root's playback preferences, as the player route's body and the source picker's pick take
 * them (LiveTvPlayerContent, ComposeLambda kind 0): the preferred audio language (the session's
 * until one is stored), the preferred release variant ("" for none) and whether camera copies may
 * be picked. They are the root's states (MutableState, as ItemClickHandler takes them), kept in
 * step with the stored settings (the camera-copy switch through Settings' collectPlayCamQuality).
 */
@Composable
fun rememberPlaybackPreferences(activity: MainActivity): Triple<MutableState<String>, MutableState<String>, MutableState<Boolean>> {
    val store = remember(activity) { PreferenceStore(activity) }
    val language = remember(store) { mutableStateOf(AuthSession.language) }
    val variant = remember(store) { mutableStateOf("") }
    val camCopies = remember(store) { mutableStateOf(false) }
    LaunchedEffect(store) { store.preferredLanguageFlow.map { it ?: AuthSession.language }.collect { language.value = it } }
    LaunchedEffect(store) { store.preferredLabelFlow.map { it.orEmpty() }.collect { variant.value = it } }
    LaunchedEffect(store) { collectPlayCamQuality(store, camCopies) }
    return Triple(language, variant, camCopies)
}
