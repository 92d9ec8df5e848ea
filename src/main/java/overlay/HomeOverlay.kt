package overlay

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.Profile
import com.syteto.tv.ui.search.SearchState
import theme.LocalAppPalette

/**
 * The search panel Home shows over its content while a search is handed to it ([searchState]
 * holds the handoff): the query, and Close (or Back), which ends the search through
 * [onCloseSearch] and gives focus back to [rootFocus]. The panel takes focus through
 * [searchFocus] when it opens. [onSearchResult] and [onOpenDetails] take a picked result once the
 * search results are shown here.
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
    val close = {
        onCloseSearch()
        runCatching { rootFocus.requestFocus() }
        Unit
    }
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
            Text("Search", color = palette.textPrimary, fontSize = 22.sp)
            if (handoff.text.isNotBlank()) {
                Text(handoff.text, color = palette.textSecondary, fontSize = 16.sp)
            }
            Surface(onClick = close, modifier = Modifier.focusRequester(searchFocus)) {
                Text("Close", Modifier.padding(horizontal = 20.dp, vertical = 10.dp), color = palette.textPrimary)
            }
        }
    }
    LaunchedEffect(handoff.serial) { runCatching { searchFocus.requestFocus() } }
}
