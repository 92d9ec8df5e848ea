/*
 * Builds the Live TV guide screen and its channel picker panel from state holders the caller owns.
 * LiveTvGuideContent reads current values out of the clock, picker-open, focus-index and UI
 * states, wraps the rest in remembered handler objects and passes everything to
 * LiveTvChannelGuide. LiveTvPickerContent draws a fixed-width panel with a title, a selection
 * count, a Done button, a search field, and then either an empty message or a lazy list of channel
 * rows. The search handlers and the list content receive the same searchActiveState,
 * lastInputMillis and focusedRowState objects, so a change made by the search field is visible to
 * the rows and the reverse. Reading a state's value during composition makes the composable
 * recompose when that value changes.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import androidx.work.F_2
import com.syteto.tv.StateAction
import com.syteto.tv.data.ChannelEntry
import com.syteto.tv.ui.browse.ChannelListContent
import com.syteto.tv.ui.detail.StateValueSetter
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun LiveTvGuideContent(
    viewModel: LiveTvViewModel,
    channels: ArrayList<ChannelEntry>,
    onChannelKey: Function2<*, *, *>,
    onChannelSelected: Function1<*, *>,
    onBack: () -> Unit,
    clockMillis: MutableLongState,
    pickerOpen: MutableState<Boolean>,
    selectionState: MutableState<*>,
    focusState: MutableState<*>,
    primaryActionState: MutableState<*>,
    secondaryActionState: MutableState<*>,
    dismissState: MutableState<*>,
    focusIndexState: MutableIntState,
    uiState: MutableState<LiveTvUiState>,
) {
    // Integer division drops the milliseconds, so 90500 ms becomes 90 seconds.
    val nowSeconds = clockMillis.longValue / 1000
    // The handler is rebuilt only when one of the two callbacks changes; the state holders it
    // captures are not keys, so new state objects alone do not replace it.
    val onChannelFocused = remember(onChannelKey, onChannelSelected) {
        GuideSelectHandler(onChannelKey, onChannelSelected, pickerOpen, selectionState, clockMillis, focusState)
    }
    // Both actions are keyed only on viewModel and differ only in their state holder and trailing
    // number.
    val onPrimaryAction = remember(viewModel) { ViewModelStateAction(viewModel, primaryActionState, 2) }
    val onSecondaryAction = remember(viewModel) { ViewModelStateAction(viewModel, secondaryActionState, 3) }
    // With no keys this object is created once and keeps the dismissState it first received for as
    // long as it stays in the composition.
    val onDismiss = remember { StateAction(dismissState, 21) }
    val focusIndex = focusIndexState.intValue
    val isPickerOpen = pickerOpen.value
    // Like onDismiss, this is created once and keeps the first pickerOpen holder.
    val onPickerToggle = remember { StateAction(pickerOpen, 22) }
    val onGuideFocus = remember(onChannelKey) { GuideFocusHandler(onChannelKey, focusState) }
    // The guide counts as busy while either a load or a refresh is running.
    val isBusy = uiState.value.isLoading || uiState.value.isRefreshing
    // The arguments are positional, so their order must match the parameter order of
    // LiveTvChannelGuide.
    LiveTvChannelGuide(
        viewModel,
        channels,
        nowSeconds,
        onChannelFocused,
        onPrimaryAction,
        onSecondaryAction,
        onDismiss,
        onBack,
        focusIndex,
        isPickerOpen,
        onPickerToggle,
        onChannelSelected,
        onGuideFocus,
        isBusy,
    )
}

@Suppress("FunctionNaming")
@Composable
internal fun LiveTvPickerContent(
    keyboardController: SoftwareKeyboardController?,
    scope: CoroutineScope,
    pickerItems: List<*>,
    listState: LazyListState,
    rowFocusRequesters: Map<*, *>,
    searchFocus: FocusRequester,
    selectedIds: Set<String>,
    onToggle: (String) -> Unit,
    onClose: () -> Unit,
    availableChannels: List<ChannelEntry>,
    queryState: MutableState<String>,
    searchActiveState: MutableState<Boolean>,
    lastInputMillis: MutableLongState,
    focusedRowState: MutableState<*>,
) {
    Column(
        modifier = F_2.G(Modifier.width(680.dp))
            .background(MiraPanel, RoundedCornerShape(12.dp))
            .padding(24.dp)
            .testTag("your_channels_picker"),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                Text(
                    text = "Your channels",
                    color = Color.White,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // Selected ids are counted as given, while lineup entries are deduplicated by
                // channel id; entries with ids a, a and b give a lineup count of 2.
                val selectedCount = selectedIds.size
                // Lineup entries that share a channel id are counted once.
                val lineupCount = availableChannels.distinctBy { channel -> channel.channel.id }.size
                Text(
                    text = "$selectedCount of $lineupCount selected",
                    color = MiraTextDim,
                    fontSize = 13.sp,
                )
            }
            MiraPrimaryButton(
                text = "Done",
                onClick = onClose,
                modifier = Modifier.testTag("picker_done"),
            )
        }
        // These reads subscribe the panel to the query, search-active and last-input states.
        val query = queryState.value
        val searchActive = searchActiveState.value
        val lastInput = lastInputMillis.longValue
        // Created once with no keys, so it keeps writing to the queryState it first received.
        val onQueryChange = remember { StateValueSetter(queryState, 24) }
        // The focused and cleared actions use the same class with the same holders and differ only
        // in the trailing 0 or 1; both are rebuilt when the keyboard controller changes.
        val onSearchFocused = remember(keyboardController) {
            SearchKeyboardAction(keyboardController, searchActiveState, lastInputMillis, 0)
        }
        val onSearchCleared = remember(keyboardController) {
            SearchKeyboardAction(keyboardController, searchActiveState, lastInputMillis, 1)
        }
        // The submit action is rebuilt whenever the items, scope, list state or row requesters
        // change, so it works on the list that is currently shown.
        val onSearchSubmit = remember(keyboardController, scope, pickerItems, listState, rowFocusRequesters) {
            SearchSubmitAction(
                pickerItems,
                searchActiveState,
                keyboardController,
                lastInputMillis,
                focusedRowState,
                scope,
                listState,
                rowFocusRequesters,
            )
        }
        LiveTvSearchField(
            query,
            searchActive,
            lastInput,
            onQueryChange,
            onSearchFocused,
            onSearchCleared,
            onSearchSubmit,
            searchFocus,
        )
        // The message depends only on whether the query is blank: an empty or all-space query
        // gives the lineup message, while "news" gives: No channels match "news".
        if (pickerItems.isEmpty()) {
            val message = if (queryState.value.isBlank()) {
                "No channels in your lineup yet."
            } else {
                "No channels match \"${queryState.value}\"."
            }
            Text(
                text = message,
                modifier = Modifier.testTag("picker_empty"),
                color = MiraTextDim,
                fontSize = 14.sp,
            )
        } else {
            // The item builder is remembered on the data and callbacks; the state holders it
            // receives are not keys.
            val listContent = remember(pickerItems, selectedIds, rowFocusRequesters, keyboardController, scope, onToggle) {
                ChannelListContent(
                    pickerItems,
                    selectedIds,
                    rowFocusRequesters,
                    keyboardController,
                    scope,
                    onToggle,
                    focusedRowState,
                    searchActiveState,
                    lastInputMillis,
                    searchFocus,
                )
            }
            // The fixed 280 dp height keeps scrolling inside the panel, and listState is the same
            // object the submit action is given.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(280.dp),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(6.dp),
                content = listContent,
            )
        }
        Text(
            text = "OK adds or removes · Back returns to Live TV",
            color = MiraTextDim,
            fontSize = 12.sp,
        )
    }
}
