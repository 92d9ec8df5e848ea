/*
 * Lets the user pick one of a title's sources. An effect keyed on the route and a retry counter
 * runs loadSourceOptions with the loading, error and options states, and the body reads those
 * states back. Loading wins over error, error wins over an empty result, and the list is built
 * only after all three are ruled out. One focus requester is shared by the rows and by a follow-up
 * effect that requests focus.
 */
package com.syteto.tv.ui.sources

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import com.syteto.tv.Route
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.SourceOption
import com.syteto.tv.loadSourceOptions
import theme.LocalAppColors

/**
 * The source picker's screen (the route's composable is not in the tree): the title's releases
 * from the server (loadSourceOptions), listed by SourceListItems; the first takes the focus. A
 * failed load offers Retry.
 */
@Composable
fun SourcePickerScreen(route: Route.SourcePicker, api: ApiClient, onPick: (SourceOption) -> Unit) {
    val context = LocalContext.current
    // Starts true so the first frame shows the loading text, not "No sources found", before the
    // effect has run.
    val loading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf(false) }
    val options: MutableState<List<Any>> = remember { mutableStateOf(emptyList()) }
    // Held as a state rather than used as an effect key, so the loader can read the current
    // language but a language change alone does not reload.
    val language = rememberUpdatedState(AuthSession.language)
    // This is an effect key: each Retry press bumps it, say from 0 to 1, which cancels the running
    // load and starts a new one.
    var attempt by remember { mutableIntStateOf(0) }
    LaunchedEffect(route, attempt) { loadSourceOptions(loading, error, api, route, context, language, options) }
    val colors = LocalAppColors.current
    val focusRequester = remember { FocusRequester() }
    Column(Modifier.fillMaxSize().padding(48.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(route.item.title, color = colors.textPrimary, fontSize = 28.sp)
        Text(listOfNotNull("Choose a source", route.item.subtitle).joinToString(" · "), color = colors.textSecondary)
        // Entries of any other type are dropped, so a result holding no SourceOption reads as
        // empty.
        val items = options.value.filterIsInstance<SourceOption>()
        when {
            loading.value -> Text("Loading sources\u2026", color = colors.textSecondary)
            error.value -> Button(onClick = { attempt++ }) { Text("Retry") }
            items.isEmpty() -> Text("No sources found", color = colors.textSecondary)
            else -> {
                // SourceListItems is the list's item content in compiled form.
                @Suppress("UNCHECKED_CAST")
                val itemContent = SourceListItems(ArrayList(items), false, onPick, focusRequester) as @Composable LazyItemScope.(Int) -> Unit
                // One row per option, each given its index; itemContent holds its own ArrayList
                // copy of the options.
                LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) { items(items.size, itemContent = itemContent) }
                // The rows exist from the next frame on.
                LaunchedEffect(items) { withFrameNanos {}; runCatching { focusRequester.requestFocus() } }
            }
        }
    }
}
