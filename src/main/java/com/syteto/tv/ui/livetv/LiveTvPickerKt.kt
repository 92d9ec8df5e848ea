/*
 * Shows a modal dialog for picking channels: a search field, a "selected / total" counter and a
 * lazy list of the filtered lineup. The query lives here, and the visible list is rebuilt from
 * lineup and query by filterLineup. Focus moves in a fixed way. The search field is focused first.
 * Down moves focus to the top row. Clicking a row records its id as pending and calls onToggle,
 * and the effect keyed on the filtered list then focuses that row again, or falls back to the
 * search field. resetSearchFocus runs whenever focus or input returns to the search field; it
 * marks no row as focused and hides the soft keyboard.
 */
@file:JvmName("LiveTvPickerKt")

package com.syteto.tv.ui.livetv

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.syteto.tv.data.ChannelEntry
import kotlinx.coroutines.launch

/**
 * Modal channel picker: a search field above a list of the lineup,
 * where each row toggles the channel's selection.
 */
@Composable
fun LiveTvSurfaceContent(
    vm: LiveTvViewModel,
    lineup: List<ChannelEntry>,
    selected: Set<String>,
    onToggle: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // May be null, which is why resetSearchFocus hides the keyboard through a null-safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    val scope = rememberCoroutineScope()

    var query by remember { mutableStateOf("") }
    val searchFocused = remember { mutableStateOf(false) }
    // -1 means no row has focus; a row sets it to its index on focus, and SearchField receives it
    // as focusedRow.
    val focusedIndex = remember { mutableLongStateOf(-1L) }
    // Holds the id of the last clicked row until the effect keyed on filtered consumes it.
    val pendingFocusKey = remember { mutableStateOf<String?>(null) }

    // Recomputed only when lineup or query changes. filterLineup keeps the first entry for each id
    // and trims the query. A blank query matches every channel, because contains("") is true.
    // Results are sorted by lowercase name, with id breaking ties.
    val filtered = remember(lineup, query) { filterLineup(lineup, query) }

    val listState = rememberLazyListState()
    val searchFocusRequester = remember { FocusRequester() }
    val rowRequesters = remember { mutableMapOf<String, FocusRequester>() }

    // Runs once, after the first composition, so the search field's requester is attached before
    // focus is requested.
    LaunchedEffect(Unit) {
        scope.launch { searchFocusRequester.requestFocus() }
    }

    // Keep focus on the row that was just toggled once the list is rebuilt.
    LaunchedEffect(filtered) {
        // With nothing pending, the list changed because of typing or a new lineup, and focus is
        // left where it is.
        val key = pendingFocusKey.value ?: return@LaunchedEffect
        // Cleared before use, so each click restores focus at most once.
        pendingFocusKey.value = null
        val index = filtered.indexOfFirst { it.channel.id == key }
        // The toggled channel is no longer in the filtered list, so focus goes back to the search
        // field.
        if (index < 0) {
            searchFocusRequester.requestFocus()
            return@LaunchedEffect
        }
        scope.launch {
            // Scrolling first composes the row, so its requester is attached before requestFocus
            // is called.
            listState.scrollToItem(index)
            // Null-safe because a requester exists only for rows that have been composed at least
            // once.
            rowRequesters[key]?.requestFocus()
        }
    }

    Dialog(onDismissRequest = onDismiss) {
        Column(
            Modifier
                .fillMaxWidth()
                .background(surfaceColor, RoundedCornerShape(16.dp))
                .padding(16.dp)
        ) {
            SearchField(
                query = query,
                hasResults = filtered.isNotEmpty(),
                focusedRow = focusedIndex.longValue,
                onQueryChange = { newValue ->
                    // A toggle that did not rebuild the list leaves its key pending; typing drops it.
                    pendingFocusKey.value = null
                    query = newValue
                },
                onMoveDown = {
                    val first = filtered.firstOrNull()
                    if (first != null) {
                        scope.launch {
                            // Scrolling to the top composes the first row before its requester is
                            // used.
                            listState.scrollToItem(0)
                            rowRequesters[first.channel.id]?.requestFocus()
                        }
                    }
                },
                onResetFocus = { resetSearchFocus(keyboardController, searchFocused, focusedIndex) },
                onBack = onDismiss,
                focusRequester = searchFocusRequester,
            )

            Spacer(Modifier.height(8.dp))

            // The total counts unique ids, so a lineup of 5 entries where two share an id shows "n
            // / 4".
            Text(
                text = "${selected.size} / ${lineup.distinctBy { it.channel.id }.size}",
                color = hintColor,
                fontSize = 13.sp,
            )

            Spacer(Modifier.height(8.dp))

            LazyColumn(
                state = listState,
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // index is the position in the filtered list, not in lineup.
                itemsIndexed(filtered, key = { _, item -> item.channel.id }) { index, item ->
                    val requester = rowRequesters.getOrPut(item.channel.id) { FocusRequester() }
                    PickerChannelRow(
                        item = item,
                        selected = item.channel.id in selected,
                        modifier = Modifier
                            .focusRequester(requester)
                            .onFocusChanged { state ->
                                if (state.isFocused) {
                                    // Stored as a long for SearchField's focusedRow; it returns to
                                    // -1 only through resetSearchFocus.
                                    focusedIndex.longValue = index.toLong()
                                }
                            },
                        onClick = {
                            pendingFocusKey.value = item.channel.id
                            onToggle(item.channel.id)
                        },
                    )
                }
            }
        }
    }
}

const val ZERO = 0
/**
 * primaryColor fills unfocused rows, surfaceColor the dialog background, accentColor the focus
 * borders, cursor and selection dot, and hintColor the counter and the placeholder.
 */
val primaryColor = Color(0xFF10141C)
val surfaceColor = Color(0xFF1C2230)
val accentColor = Color(0xFFE8B84B)
val hintColor = Color(0xFFC6CBD4)

/** De-duplicates the lineup, keeps the channels matching [rawQuery] and sorts them by name. */
internal fun filterLineup(lineup: List<ChannelEntry>, rawQuery: String): List<ChannelEntry> =
    lineup.asSequence()
        .distinctBy { it.channel.id }
        .filter { it.channel.name.contains(rawQuery.trim(), ignoreCase = true) }
        .sortedWith(compareBy<ChannelEntry>({ it.channel.name.lowercase() }, { it.channel.id }))
        .toList()

/**
 * A fixed-height clickable row tagged "picker_row_" plus the channel id. Its focused scale is 1,
 * so focus shows only through the container colour and the accent border; selection shows as a dot
 * at the right end.
 */
@Composable
fun PickerChannelRow(
    item: ChannelEntry,
    selected: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(8.dp)
    Surface(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .testTag("picker_row_" + item.channel.id),
        shape = ClickableSurfaceDefaults.shape(shape = shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = primaryColor,
            focusedContainerColor = Color(0xFF253044),
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(BorderStroke(2.dp, accentColor)),
        ),
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) takes the remaining width, so the dot stays at the right end and long
            // names are cut to one line.
            Text(
                text = item.channel.name,
                color = Color.White,
                fontSize = 15.sp,
                maxLines = 1,
                modifier = Modifier.weight(1f),
            )
            if (selected) {
                Box(
                    Modifier
                        .size(10.dp)
                        .background(accentColor, CircleShape)
                )
            }
        }
    }
}

/**
 * A single-line search box whose colours and placeholder follow its own focus flag. Edits are
 * forwarded to onQueryChange, Down moves into the list when there are results, and Back dismisses
 * the picker.
 */
@Composable
fun SearchField(
    query: String,
    hasResults: Boolean,
    focusedRow: Long,
    onQueryChange: (String) -> Unit,
    onMoveDown: () -> Unit,
    onResetFocus: () -> Unit,
    onBack: () -> Unit,
    focusRequester: FocusRequester,
) {
    val shape = RoundedCornerShape(8.dp)
    var isFocused by remember { mutableStateOf(false) }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(
                if (isFocused) Color(0xFF253044) else Color.White.copy(alpha = 0.06f),
                shape,
            )
            .border(
                if (isFocused) 2.dp else 1.dp,
                if (isFocused) accentColor else Color(0xFF536176),
                shape,
            )
            .padding(horizontal = 16.dp)
            .testTag("picker_search"),
        contentAlignment = Alignment.CenterStart,
    ) {
        BasicTextField(
            value = query,
            onValueChange = { newValue ->
                if (focusedRow < 0L || newValue != query) {
                    // While a row has focus (focusedRow at least 0), a change event with unchanged
                    // text is dropped; with focusedRow at -1, every change is forwarded.
                    onQueryChange(newValue)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onFocusChanged { state ->
                    isFocused = state.isFocused
                    // Gaining focus with results present clears the focused row index and hides
                    // the keyboard.
                    if (state.isFocused && hasResults) {
                        onResetFocus()
                    }
                }
                .onKeyEvent { event ->
                    if (event.type != KeyEventType.KeyDown) {
                        // Only key-down is handled, so key-up events pass on untouched.
                        false
                    } else {
                        when (event.key) {
                            // With results, Down clears the focused index, then moves to the first
                            // row; with no results, it is not consumed, so default handling
                            // applies.
                            Key.DirectionDown -> if (hasResults) {
                                onResetFocus()
                                onMoveDown()
                                true
                            } else {
                                false
                            }
                            // Back is consumed here, so it closes the picker instead of going to
                            // the field.
                            Key.Back -> {
                                onBack()
                                true
                            }
                            else -> false
                        }
                    }
                },
            textStyle = TextStyle(
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
            ),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(
                onDone = { onResetFocus() },
                onSearch = { onResetFocus() },
            ),
            singleLine = true,
            cursorBrush = SolidColor(accentColor),
        )
        // The placeholder appears only when the field is empty and unfocused, so it never overlaps
        // the cursor.
        if (query.isEmpty() && !isFocused) {
            Text(
                text = "Search channels",
                color = hintColor,
                fontSize = 15.sp,
            )
        }
    }
}

/** Leaves the search field's editing state and hides the soft keyboard. */
fun resetSearchFocus(
    keyboardController: SoftwareKeyboardController?,
    searchFocused: MutableState<Boolean>,
    focusedIndex: MutableLongState,
) {
    searchFocused.value = false
    // -1 marks no row as focused, so SearchField forwards every text change.
    focusedIndex.longValue = -1L
    // Does nothing when there is no keyboard controller.
    keyboardController?.hide()
}
