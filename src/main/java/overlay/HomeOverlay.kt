package overlay

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.tv.material3.Button
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.Profile
import com.syteto.tv.ui.search.SearchState
import com.syteto.tv.ui.search.SearchViewModel2
import com.syteto.tv.ui.search.SpeechRecognizerHolder
import com.syteto.tv.ui.search.VoiceButtonContent
import com.syteto.tv.ui.search.VoiceInputState
import theme.LocalAppColors
import theme.LocalAppPalette

/**
 * The search panel Home shows over its content while a search is handed to it ([searchState]
 * holds the handoff, from the SEARCH key or an assistant query): the tree's voice search
 * ([SearchViewModel2]) with the handed-off text as its query, the voice button
 * ([VoiceButtonContent], the system's speech activity), the query field and the results; a picked
 * result goes to [onSearchResult]. Close (or Back) ends the search through [onCloseSearch] and
 * gives focus back to [rootFocus]. The panel takes focus through [searchFocus] when it opens.
 */
@Composable
fun HomeOverlay(
    context: Context,
    profile: Profile?,
    rootFocus: FocusRequester,
    searchState: SearchState,
    onCloseSearch: () -> Unit,
    onSearchResult: (HomeItem) -> Unit,
    onOpenDetails: (HomeItem) -> Unit,
    atTop: Boolean,
    headerFocus: FocusRequester,
    searchFocus: FocusRequester,
) {
    val handoff = searchState.value ?: return
    val palette = LocalAppPalette.current
    val colors = LocalAppColors.current
    val search: SearchViewModel2 = viewModel(key = "home-search-" + (profile?.id ?: "default"))
    val state by search.state.collectAsState()
    val close = {
        onCloseSearch()
        runCatching { rootFocus.requestFocus() }
        Unit
    }
    val voice = remember(search) {
        SpeechRecognizerHolder(
            context.applicationContext, search::onVoicePartial, search::onVoiceStateChange, search::onTranscript,
            search::onVoiceEnd, search::showError, preferOffline = false, partialResults = true,
        )
    }
    val speechLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        voice.handleActivityResult(result.resultCode, result.data, search::onTranscript)
    }
    val parkedAnswer = remember { mutableStateOf(false) }
    Box(
        Modifier
            .fillMaxHeight()
            .width(420.dp)
            .background(palette.surface)
            .onPreviewKeyEvent { event ->
                if (event.type == KeyEventType.KeyDown && event.key == Key.Back) {
                    close()
                    true
                } else {
                    false
                }
            }
            .padding(24.dp),
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Text("Search", color = palette.textPrimary, fontSize = 22.sp)
                val listening = state.voicePhase == VoiceInputState.Listening
                Button(onClick = { if (listening) voice.stop() else voice.start(context, speechLauncher) }) {
                    VoiceButtonContent(listening, true, colors, false, parkedAnswer).invoke(this, currentComposer, 0)
                }
            }
            BasicTextField(
                value = state.query,
                onValueChange = search::onQueryChange,
                singleLine = true,
                textStyle = TextStyle(color = palette.textPrimary, fontSize = 18.sp),
                cursorBrush = SolidColor(palette.accent),
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(searchFocus)
                    .background(palette.surfaceVariant, RoundedCornerShape(10.dp))
                    .padding(horizontal = 14.dp, vertical = 10.dp),
                decorationBox = { field ->
                    if (state.query.isEmpty()) Text(state.voicePartial ?: "Say or type a title", color = palette.textSecondary, fontSize = 18.sp)
                    field()
                },
            )
            val status = state.voiceError ?: state.error ?: when {
                state.isLoading -> "Searching\u2026"
                state.query.trim().length >= 2 && state.results.isEmpty() -> "No results"
                else -> null
            }
            if (status != null) Text(status, color = palette.textSecondary, fontSize = 14.sp)
            state.results.take(6).forEach { item ->
                Surface(
                    onClick = {
                        search.onResultSelected(item)
                        onSearchResult(item)
                        close()
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(item.title, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), color = palette.textPrimary, maxLines = 1) }
            }
            Surface(onClick = close) {
                Text("Close", Modifier.padding(horizontal = 20.dp, vertical = 10.dp), color = palette.textPrimary)
            }
        }
    }
    // A new handoff: its text (a spoken query) is searched at once; an empty one waits for typing or the voice button.
    LaunchedEffect(handoff.serial) {
        if (handoff.text.isNotBlank()) search.onTranscript(handoff.text) else search.onQueryChange("")
        runCatching { searchFocus.requestFocus() }
    }
}
