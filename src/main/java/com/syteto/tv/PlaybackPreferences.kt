package com.syteto.tv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.PreferenceStore
import kotlinx.coroutines.flow.map

/**
 * The root's playback preferences, as the player route's body and the source picker's pick take
 * them (LiveTvPlayerContent, ComposeLambda kind 0): the preferred audio language (the session's
 * until one is stored), the preferred release variant ("" for none) and whether camera copies may
 * be picked.
 */
@Composable
fun rememberPlaybackPreferences(activity: MainActivity): Triple<State<String>, State<String>, State<Boolean>> {
    val store = remember(activity) { PreferenceStore(activity) }
    val language = remember(store) { store.preferredLanguageFlow.map { it ?: AuthSession.language } }
        .collectAsState(AuthSession.language)
    val variant = remember(store) { store.preferredLabelFlow.map { it.orEmpty() } }.collectAsState("")
    val camCopies = store.playCamQualitySourcesFlow.collectAsState(false)
    return Triple(language, variant, camCopies)
}
