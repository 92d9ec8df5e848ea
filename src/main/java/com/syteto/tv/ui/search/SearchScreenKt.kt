/*
 * Builds a TV search screen, with a replay badge overlay for result cards and two lowercase lists
 * of sports terms. SearchScreen turns the view model's state flow into one SearchUiState for
 * SearchContent, wraps the view model in handler objects that carry user actions back, and lays
 * HeyMiraPanel over the top of the screen. SearchContent keeps its own focus and text-field state,
 * copies the state's query into the field, and drives a speech holder for voice input. Its body
 * shows exactly one of five states: two typing hints, an error, a status line, or a lazy list of
 * live rows followed by a grid of result cards. Focus moves to the results on open when results
 * exist, and again once after an answer arrives.
 */
@file:JvmName("SearchScreenKt")

package com.syteto.tv.ui.search

import android.os.SystemClock
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.delay
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import assistant.HeyMiraPanel
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.LiveChannel
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.ui.components.LocalRailFocusRequester
import com.syteto.tv.ui.components.premiumFocusMotion as focusGlow
import com.syteto.tv.ui.components.rememberCachedListState
import com.syteto.tv.ui.components.tvFocusFeedback as tvFocusable
import theme.Skin as ContentKind
import theme.LocalAppColors
import theme.LocalSkin as LocalContentKind

/**
 * Single-word terms, all lowercase. A Set gives exact whole-token lookup, so "espn2" and "espn"
 * are separate entries, and the spelling variants "niners" and "49ers" are both listed.
 */
val sportsKeywords: Set<String> = setOf(
    "nba", "nfl", "mlb", "nhl", "mls", "ncaa",
    "wnba", "ufc", "wwe", "aew", "f1", "motogp", "nascar", "indycar", "pga", "lpga", "atp", "wta", "fifa",
    "uefa", "epl", "ipl", "nrl", "afl", "boxing", "formula1", "espn", "espn2", "espnu", "fs1", "fs2", "tnt",
    "tbs", "nbatv", "btn", "accn", "dazn", "willow", "tsn", "sportsnet", "lakers", "celtics", "warriors",
    "knicks", "heat", "bulls", "cowboys", "eagles", "chiefs", "packers", "49ers", "niners", "patriots", "bills",
    "yankees", "dodgers", "mets", "barcelona", "liverpool", "arsenal", "chelsea", "juventus", "psg", "bayern",
)

/**
 * Every entry here holds a space, so none could match as a single token against sportsKeywords; a
 * List is enough because the phrases are scanned rather than looked up. All are lowercase.
 */
val sportsPhrases: List<String> = listOf(
    "premier league", "champions league", "la liga",
    "serie a", "world cup", "super bowl", "red sox", "man city", "man united", "real madrid", "formula 1",
    "formula one", "grand prix", "stanley cup", "march madness",
)

/**
 * The badge appears only when the item has a replay label; with no label the content is shown
 * unwrapped, with no extra Box around it.
 */
@Composable
fun ReplayBadge(item: HomeItem, content: @Composable () -> Unit) {
    // Read once into a local so the null check below smart-casts it to a non-null String for the
    // Text.
    val badge = item.replayLabel
    if (badge == null) {
        content()
        return
    }
    // Colors are read only on the badge path, because the no-label path returns before this line.
    val colors = LocalAppColors.current
    Box {
        // Content is drawn first so the badge, drawn later in the same Box, sits on top of it.
        content()
        // The outer 8dp padding is applied before the background and acts as a margin from the
        // card's corner; the padding after the background is the pill's inner spacing around the
        // text.
        Text(
            text = badge,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(8.dp)
                .background(colors.surface.copy(alpha = 0.92f), RoundedCornerShape(6.dp))
                .padding(horizontal = 8.dp, vertical = 3.dp)
                .testTag("replay_badge"),
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * The caller's onSearch receives a selection made while a Hey MIRA answer is showing, and onSelect
 * receives every other selection. A change in query is pushed to the view model before anything
 * else.
 */
@Composable
fun SearchScreen(
    onSelect: (HomeItem) -> Unit,
    onSearch: (HomeItem) -> Unit,
    onClear: (LiveChannel) -> Unit,
    onBack: (LiveEventCard) -> Unit,
    query: String?,
    onDismiss: () -> Unit,
    viewModel: SearchViewModel2 = viewModel(),
) {
    // Keyed on query, so the initial query is set again whenever the caller passes a different
    // value, and is not set again on recomposition.
    LaunchedEffect(query) {
        viewModel.setInitialQuery(query)
    }
    // The State is held rather than delegated, so each .value read below, including reads inside
    // click lambdas, sees the latest state at the moment of the read.
    val uiState = viewModel.uiState.collectAsState()
    DisposableEffect(Unit) { // AppState.refreshKey is not in the build
        // Runs once when the screen enters composition; the empty onDispose means nothing is
        // undone when it leaves.
        viewModel.search()
        onDispose { }
    }
    // The Box stacks its children, so the panel declared after SearchContent is drawn over it.
    Box {
        // SearchContent's onSearch is wired to askHeyMira here. The onSelect lambda first reports
        // the pick to the view model, then chooses the callback by whether a Hey MIRA turn exists
        // at click time.
        SearchContent(
            state = uiState.value,
            onQueryChange = QueryChangeHandler(viewModel),
            onSearch = { viewModel.askHeyMira() },
            onVoiceEnd = VoiceIdleAction(viewModel),
            onVoicePartial = VoicePartialHandler(viewModel),
            onVoiceStateChange = viewModel::onVoiceStateChange,
            onVoiceResult = VoiceTranscriptHandler(viewModel),
            onRetry = SearchActionDispatcher(viewModel, 0) as () -> Unit,
            onVoiceError = VoiceErrorHandler(viewModel),
            onSelect = { item ->
                viewModel.onResultSelected(item)
                if (uiState.value.heyMiraTurn != null) onSearch(item) else onSelect(item)
            },
            onClear = onClear,
            onDismiss = onDismiss,
            onBack = onBack,
        )
        // Pins the panel to the top centre, 48dp down, above the search content.
        Box(
            Modifier
                .align(Alignment.TopCenter)
                .padding(top = 48.dp)
        ) {
            // The panel receives the current Hey MIRA turn along with the caller's two selection
            // callbacks.
            HeyMiraPanel(uiState.value.heyMiraTurn, onSearch, onSelect, false, SearchActionDispatcher(viewModel, 1) as () -> Unit)
        }
    }
}

/**
 * Stateless apart from local focus, text-field and voice state. Every change to the data goes out
 * through the callbacks, and the text field is refilled from state.query.
 */
@Composable
fun SearchContent(
    state: SearchUiState,
    onQueryChange: (String) -> Unit,
    onSearch: () -> Unit,
    onVoiceEnd: () -> Unit,
    onVoicePartial: (String) -> Unit,
    onVoiceStateChange: (VoiceInputState) -> Unit,
    onVoiceResult: (String) -> Unit,
    onRetry: () -> Unit,
    onVoiceError: (String) -> Unit,
    onSelect: (HomeItem) -> Unit,
    onClear: (LiveChannel) -> Unit,
    onDismiss: () -> Unit,
    onBack: (LiveEventCard) -> Unit,
) {
    val colors = LocalAppColors.current
    // Kids mode enlarges the field, padding, fonts and corner radii, and changes the column count
    // and card heights below.
    val isKids = LocalContentKind.current == ContentKind.Kids
    val context = LocalContext.current
    // Each of the four requesters is remembered, so the same requester survives recomposition and
    // can be targeted from effects and key handlers.
    val inputFocus = remember { FocusRequester() }
    val voiceFocus = remember { FocusRequester() }
    val askFocus = remember { FocusRequester() }
    val resultsFocus = remember { FocusRequester() }
    // Starts true so the field is drawn in its focused style before the first focus event arrives.
    var inputFocused by remember { mutableStateOf(true) }
    var voiceFocused by remember { mutableStateOf(false) }
    var askFocused by remember { mutableStateOf(false) }
    // Local field state keeps the cursor and selection, which a plain query string cannot hold.
    var fieldValue by remember { mutableStateOf(TextFieldValue("")) }
    val keyboard = LocalSoftwareKeyboardController.current
    val query = state.query

    // Keeps the text field in sync with the query held by the view model.
    LaunchedEffect(query, state.partialTranscript) {
        // Copies only when the texts differ, so typing, which already set fieldValue, does not
        // move the cursor. An outside query of "bat" replaces the field and puts the cursor at
        // offset 3.
        if (fieldValue.text != state.query) {
            fieldValue = TextFieldValue(state.query, TextRange(state.query.length))
        }
    }

    // remember without keys builds the holder once, so it keeps the callbacks passed on the first
    // composition for the life of the screen.
    val voice = remember {
        SpeechRecognizerHolder(
            context.applicationContext,
            onVoicePartial,
            onVoiceStateChange,
            onVoiceResult,
            onVoiceEnd,
            onVoiceError,
            true,
            false,
        )
    }
    DisposableEffect(Unit) {
        // Releases the recognizer when SearchContent leaves composition.
        onDispose { voice.release() }
    }
    // Activity results are handed to the holder together with the result callback, so a transcript
    // from the launched activity ends up in the same place as a transcript from the in-process
    // recognizer.
    val speechLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        voice.handleActivityResult(result.resultCode, result.data, onVoiceResult)
    }
    val orientation = LocalConfiguration.current.orientation
    // Results are chunked into rows of this many cards: 5 in kids mode, 6 otherwise.
    val columns = if (isKids) 5 else 6
    // Large cards are 260dp tall in kids mode and 300dp otherwise; normal cards are 200dp in kids
    // mode and 210dp otherwise.
    val cardHeight = (if (state.largeCards) (if (isKids) 260 else 300) else (if (isKids) 200 else 210)).dp
    val gridFocus = remember { FocusRequester() }
    // Holds -1 after any edit, and the uptime in milliseconds whenever the field gains focus.
    var lastFocusAt by remember { mutableLongStateOf(-1L) }
    val voiceState = state.voiceState
    // The Ask button appears only when this is true or a request is in flight. For example "  a "
    // trims to length 1, so it is false, while "up" with voice idle gives true.
    val canAsk = query.trim().length >= 2 && voiceState == VoiceInputState.Idle

    // Initial focus when the screen opens.
    LaunchedEffect(Unit) {
        // Runs once on open, judged by the results present in the first state.
        if (state.results.isNotEmpty()) {
            withFrameNanos { } // the first card's requester is attached by the grid's first layout
            // requestFocus on a requester with no attached node throws, so the call is wrapped.
            // Any failure, or a false result, sends focus to the text field instead.
            if (!runCatching { resultsFocus.requestFocus() }.getOrDefault(false)) inputFocus.requestFocus() // refresh() may have cleared the grid
        } else {
            // With no results the field gets focus and the soft keyboard opens so the user can
            // type at once.
            inputFocus.requestFocus()
            keyboard?.show()
        }
    }

    // A one-shot guard: once set, this screen never moves focus to the results again on its own.
    var movedToResults by remember { mutableStateOf(false) }
    val isAsking = state.isAskingHeyMira
    val results = state.results
    val heyMiraTurn = state.heyMiraTurn
    // Moves focus to the results once an answer has arrived.
    LaunchedEffect(heyMiraTurn, isAsking, results.size) {
        // The condition requires that asking has finished, an answer exists and results are
        // present. The effect reruns when the turn, the asking flag or the result count changes.
        if (!state.isAskingHeyMira && state.heyMiraTurn != null && state.results.isNotEmpty() && !movedToResults) {
            movedToResults = true
            keyboard?.hide()
            // Tries up to 20 times with 50ms between tries, about one second in all, and stops at
            // the first focus request that succeeds. If a key changes, the effect restarts and the
            // running loop is cancelled.
            for (attempt in 0 until 20) { // the pick's card takes the requester once the grid has laid out
                if (runCatching { resultsFocus.requestFocus() }.getOrDefault(false)) break
                delay(50)
            }
        }
    }

    Box(
        Modifier
            .fillMaxSize()
            .background(colors.background)
    ) {
        Column(Modifier.fillMaxSize()) {
            // Kids mode rounds the field corners to 16dp, other modes to 10dp.
            val fieldShape = RoundedCornerShape(if (isKids) 16.dp else 10.dp)
            // Up from the text field targets this requester.
            val railFocus = LocalRailFocusRequester.current
            // Also used as the voice button's size, so the round button matches the field's
            // height.
            val fieldHeight = if (isKids) 60.dp else 52.dp
            val listening = voiceState == VoiceInputState.Listening
            val transcribing = voiceState == VoiceInputState.Transcribing
            val borderWidth = 1.5.dp
            Row(
                modifier = Modifier
                    .padding(
                        start = colors.screenPadding,
                        top = colors.topPadding + 8.dp,
                        end = colors.screenPadding,
                        bottom = 16.dp,
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The accent border shows when listening or when the field has focus; otherwise
                // the border is a faint secondary colour.
                val fieldBorderColor = if (listening) {
                    colors.accent
                } else if (inputFocused) {
                    colors.accent
                } else {
                    colors.textSecondary.copy(alpha = 0.25f)
                }
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(fieldHeight)
                        .background(if (inputFocused) colors.inputFocusedBackground else colors.inputBackground, fieldShape)
                        .border(borderWidth, fieldBorderColor, fieldShape)
                        .padding(horizontal = if (isKids) 24.dp else 20.dp),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // Each edit updates the local value, resets lastFocusAt to -1 and forwards the
                    // plain text to the view model.
                    BasicTextField(
                        value = fieldValue,
                        onValueChange = { value ->
                            fieldValue = value
                            lastFocusAt = -1L
                            onQueryChange(value.text)
                        },
                        modifier = Modifier
                            .tvFocusable()
                            .fillMaxWidth()
                            .focusRequester(inputFocus)
                            .focusProperties { if (canAsk) down = askFocus }
                            .onFocusChanged {
                                // Losing focus hides the keyboard, and gaining focus stamps
                                // lastFocusAt with the current uptime.
                                inputFocused = it.isFocused
                                if (it.isFocused) lastFocusAt = SystemClock.uptimeMillis() else keyboard?.hide()
                            }
                            .onPreviewKeyEvent { event ->
                                if (event.type != KeyEventType.KeyDown) return@onPreviewKeyEvent false
                                // Only KeyDown is handled, so the matching KeyUp falls through to
                                // default handling.
                                when (event.key) {
                                    Key.DirectionUp -> {
                                        keyboard?.hide()
                                        runCatching { railFocus.requestFocus() } // no rail beside Search: nothing holds it
                                        true
                                    }
                                    // Back is consumed here and closes the screen through
                                    // onDismiss, so the default back handling never sees it.
                                    Key.Back -> {
                                        keyboard?.hide()
                                        onDismiss()
                                        true
                                    }
                                    // The check repeats canAsk but reads state at event time. When
                                    // the check fails it returns false, so D-pad down keeps its
                                    // normal movement.
                                    Key.DirectionDown -> if (state.query.trim().length >= 2 && state.voiceState == VoiceInputState.Idle) {
                                        keyboard?.hide()
                                        askFocus.requestFocus()
                                        true
                                    } else {
                                        false
                                    }
                                    else -> false
                                }
                            },
                        textStyle = colors.bodyStyle.copy(color = colors.textPrimary, fontWeight = FontWeight.Medium),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(onSearch = {
                            onSearch()
                            keyboard?.hide()
                        }),
                        singleLine = true,
                        cursorBrush = SolidColor(colors.accent),
                    )
                    // The hint is hidden while listening, so only the Listening label below speaks
                    // for the field.
                    if (fieldValue.text.isEmpty() && !listening) {
                        Text(
                            "Search movies and series\u2026",
                            color = colors.textSecondary,
                            style = colors.bodyStyle,
                        )
                    }
                }
                // A press while idle starts voice input; a press in any other voice state stops
                // it. The keyboard is hidden first in both cases.
                Surface(
                    onClick = {
                        keyboard?.hide()
                        if (state.voiceState == VoiceInputState.Idle) voice.start(context, speechLauncher) else voice.stop()
                    },
                    modifier = Modifier
                        .tvFocusable()
                        .size(fieldHeight)
                        .focusRequester(voiceFocus)
                        .focusProperties { if (canAsk) down = askFocus }
                        .onPreviewKeyEvent { event ->
                            if (event.type == KeyEventType.KeyDown && event.key == Key.DirectionDown &&
                                state.query.trim().length >= 2 && state.voiceState == VoiceInputState.Idle
                            ) {
                                // Same D-pad down jump to the Ask button as from the text field,
                                // with the same length and idle checks.
                                keyboard?.hide()
                                askFocus.requestFocus()
                                true
                            } else {
                                false
                            }
                        }
                        .onFocusChanged { voiceFocused = it.isFocused }
                        .focusGlow(focused = voiceFocused, shape = CircleShape),
                    shape = ClickableSurfaceDefaults.shape(CircleShape),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = if (listening) colors.accent.copy(alpha = 0.18f) else colors.background,
                        focusedContainerColor = if (listening) colors.accent.copy(alpha = 0.28f) else colors.surface,
                    ),
                    border = ClickableSurfaceDefaults.border(
                        border = Border(
                            BorderStroke(
                                if (listening) 2.dp else borderWidth,
                                if (listening) colors.accent else colors.textSecondary.copy(alpha = 0.25f),
                            ),
                            shape = CircleShape,
                        ),
                        focusedBorder = Border(BorderStroke(2.dp, colors.accent), shape = CircleShape),
                    ),
                ) {
                    Row(Modifier.align(Alignment.Center)) { VoiceButtonContent(listening, transcribing, colors, isKids, mutableStateOf(voiceFocused)).invoke(this, currentComposer, 0) }
                }
            }

            // Exactly one line of voice status shows: listening, transcribing, or a voice error
            // when neither is active.
            if (listening) {
                // A blank partial counts as none. A partial of "space" gives the label Listening…
                // "space".
                val partial = state.partialTranscript?.takeIf { !it.isBlank() }
                val label = if (partial != null) {
                    "Listening\u2026 \"" + partial + "\""
                } else {
                    "Listening\u2026 say a title or vibe"
                }
                Text(
                    text = label,
                    modifier = Modifier
                        .padding(horizontal = colors.screenPadding)
                        .padding(bottom = 12.dp),
                    color = colors.accent,
                    fontSize = if (isKids) 16.sp else 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                )
            } else if (transcribing) {
                Text(
                    text = "Transcribing\u2026",
                    modifier = Modifier
                        .padding(horizontal = colors.screenPadding)
                        .padding(bottom = 12.dp),
                    color = colors.textSecondary,
                    fontSize = if (isKids) 16.sp else 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                )
            } else {
                // The error is shown only when it is non-blank, and only while voice input is
                // neither listening nor transcribing.
                val voiceError = state.voiceError
                if (voiceError != null && !voiceError.isBlank()) {
                    Text(
                        text = voiceError,
                        modifier = Modifier
                            .padding(horizontal = colors.screenPadding)
                            .padding(bottom = 12.dp),
                        color = colors.error,
                        fontSize = if (isKids) 16.sp else 14.sp,
                        fontWeight = FontWeight.Medium,
                        maxLines = 2,
                    )
                }
            }

            val error = state.error
            // Stays visible while a request is in flight, even after canAsk turns false.
            if (canAsk || isAsking) {
                val askShape = RoundedCornerShape(if (!isKids) 12.dp else 16.dp)
                // The label is chosen in priority order: thinking, then a failure when an error
                // exists and no turn arrived, then the prompt. For a query of " dune " the prompt
                // reads Ask Hey MIRA · "dune".
                val askLabel = if (isAsking) {
                    "Hey MIRA is thinking\u2026"
                } else if (error != null && !error.isBlank() && heyMiraTurn == null) {
                    "Couldn't ask MIRA. Try again."
                } else {
                    "Ask Hey MIRA \u00b7 \"" + query.trim() + "\""
                }
                // Pressing the button asks Hey MIRA through onSearch. The key filter ignores the
                // event type, so both KeyDown and KeyUp of left and right are consumed.
                Surface(
                    onClick = { onSearch() },
                    modifier = Modifier
                        .tvFocusable()
                        .padding(horizontal = colors.screenPadding)
                        .padding(bottom = 12.dp)
                        .focusRequester(askFocus)
                        // Keeps D-pad left/right from leaving the button.
                        .onPreviewKeyEvent { event ->
                            event.key == Key.DirectionLeft || event.key == Key.DirectionRight
                        }
                        .onFocusChanged { askFocused = it.isFocused }
                        .focusGlow(focused = askFocused, shape = askShape),
                    shape = ClickableSurfaceDefaults.shape(askShape),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = colors.background,
                        focusedContainerColor = colors.surface,
                    ),
                    border = ClickableSurfaceDefaults.border(
                        focusedBorder = Border(BorderStroke(2.dp, colors.accent), shape = askShape),
                    ),
                ) {
                    // Focus swaps the text from accent to primary while the container changes to
                    // the surface colour.
                    Text(
                        text = askLabel,
                        modifier = Modifier.padding(
                            horizontal = if (isKids) 20.dp else 16.dp,
                            vertical = if (isKids) 14.dp else 10.dp,
                        ),
                        color = if (askFocused) colors.textPrimary else colors.accent,
                        fontSize = if (isKids) 16.sp else 14.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }

            // A non-blank notice shows up to three lines and is cut with an ellipsis past that.
            val notice = state.notice
            if (notice != null && !notice.isBlank()) {
                Text(
                    text = state.notice,
                    modifier = Modifier
                        .padding(horizontal = colors.screenPadding)
                        .padding(bottom = 12.dp),
                    color = colors.textSecondary,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                )
            }

            // The branch order matters. The two hints require no results and no channels, so a
            // short query that still has older results falls through to the later branches.
            val channels = state.channels
            // A blank query shows the first hint. For example a query of "a" with nothing found
            // skips this branch and shows the two-character hint next.
            if (query.isBlank() && results.isEmpty() && channels.isEmpty()) {
                Text(
                    "Keep typing to search\u2026",
                    modifier = Modifier.padding(horizontal = colors.screenPadding, vertical = 24.dp),
                    color = colors.textSecondary,
                    style = colors.bodyStyle,
                )
            } else if (query.trim().length < 2 && results.isEmpty() && channels.isEmpty()) {
                Text(
                    "Type 2 or more characters\u2026",
                    modifier = Modifier.padding(horizontal = colors.screenPadding, vertical = 24.dp),
                    color = colors.textSecondary,
                    style = colors.bodyStyle,
                )
            } else if (error != null && !state.hasResults) {
                Text(
                    "Error: " + error,
                    modifier = Modifier.padding(horizontal = colors.screenPadding, vertical = 24.dp),
                    color = colors.error,
                    style = colors.bodyStyle,
                )
            } else if (!state.hasResults) {
                // Falls back to a fixed searching message when the state has no status line.
                Text(
                    state.statusLine ?: "Searching your channels\u2026",
                    modifier = Modifier
                        .padding(horizontal = colors.screenPadding, vertical = 24.dp)
                        .testTag("search_status_line"),
                    color = colors.textSecondary,
                    style = colors.bodyStyle,
                )
            } else {
                // The list state is taken from a helper under the "search" key rather than built
                // by remember here.
                val listState = rememberCachedListState("search")
                LazyColumn(
                    state = listState,
                    contentPadding = PaddingValues(
                        start = colors.screenPadding,
                        top = 8.dp,
                        end = colors.screenPadding,
                        bottom = colors.topPadding + 44.dp,
                    ),
                    verticalArrangement = Arrangement.spacedBy(colors.itemSpacing),
                ) {
                    // Live rows come before the result grid and receive the same resultsFocus
                    // requester.
                    searchLiveRows(state, colors, onClear, onBack, resultsFocus) // the tree's rows of live games and channels
                    // For example 14 results with 6 columns give rows of 6, 6 and 2. Because each
                    // card has weight 1f, the two cards in the last row each take half of its
                    // width.
                    val rows = state.results.chunked(columns)
                    itemsIndexed(rows) { rowIndex, row ->
                        Row(horizontalArrangement = Arrangement.spacedBy(colors.itemSpacing)) {
                            row.forEachIndexed { index, item ->
                                SearchResultCard(
                                    item = item,
                                    height = cardHeight,
                                    modifier = Modifier
                                        .weight(1f)
                                        .then(
                                            if (rowIndex == 0 && index == 0) {
                                                // Only the first card of the first grid row carries
                                                // resultsFocus; this is the card that the opening
                                                // and after-answer focus moves land on.
                                                Modifier.focusRequester(resultsFocus)
                                            } else {
                                                Modifier
                                            }
                                        ),
                                    onClick = { onSelect(item) },
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * When enabled, a small dot appears before the text and both use the highlight colour; when
 * disabled there is no dot and the text is muted.
 */
@Composable
fun SectionHeader(text: String, enabled: Boolean) {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier.padding(top = 4.dp, bottom = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (enabled) {
            Box(
                Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(colors.highlight)
            )
        }
        Text(
            text,
            color = if (enabled) colors.highlight else colors.textMuted,
            fontWeight = FontWeight.SemiBold,
            style = colors.labelStyle,
        )
    }
}
