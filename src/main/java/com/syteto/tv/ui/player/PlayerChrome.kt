/*
 * Composes the player overlay as one layout node: it opens a reusable node, sets its measure
 * policy, composition locals, key hash and modifier, and then emits a content card, a header and
 * the playback controls as children before closing the node. The header text comes from the item
 * and the stream title and subtitle state, in one of three ways: live event, live channel, or
 * other content. Each callback handed to a child is cached in the composer's slot table inside its
 * own replace group. It is rebuilt only when an instance it captures (model, uiState, scope or
 * item) changes, so children get stable lambdas across recompositions.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package com.syteto.tv.ui.player

import android.content.Context
import androidx.compose.ui.platform.J1_2
import androidx.media3.exoplayer.ExoPlayer
import com.syteto.tv.LambdaAdapter
import com.syteto.tv.data.PlaybackSession
import com.syteto.tv.ui.browse.DispatchingFunction
import com.syteto.tv.ui.livetv.QualitySuffixStripper
import display.DisplayInfoReader
import app.util2.SharedHelpers

/** Content of the animated player chrome: content card, header and playback controls inside one box. */
internal class PlayerChrome(
    val item: J1_2,
    val titles: List<String>,
    val model: PlayerScreenState,
    val uiState: PlayerScreenState,
    val expanded: Boolean,
    val focusRequester: androidx.compose.ui.focus.FocusRequester,
    val scope: kotlinx.coroutines.CoroutineScope,
    val context: Context
) : Function3<androidx.compose.animation.K_2, androidx.compose.runtime.Composer, Int, Unit> {

    /**
     * Runs on every recomposition of the enclosing content; `changed` is never read, so the whole
     * body re-executes and only the remembered-slot checks below keep callback instances stable.
     */
    override fun invoke(
        visibilityScope: androidx.compose.animation.K_2,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        val modifier = androidx.compose.ui.Modifier
        val chromeModifier = Context.n(androidx.compose.foundation.layout.r0_2.c, "player_chrome")
        val topAlignment = androidx.compose.ui.Alignment.Center
        val measurePolicy = androidx.compose.foundation.layout.r_2.d(topAlignment, false)
        val composerImpl = composer as androidx.compose.runtime.Composer
        val keyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = androidx.compose.ui.a_2.d(composer, chromeModifier)
        val nodeFactory = androidx.compose.ui.node.p_2.b

        // Box node hosting the whole chrome
        composerImpl.startReusableNode()
        // On first composition a node is created from the factory; on recomposition the existing
        // node is reused, so the setters that follow must still run to push changed values into
        // it.
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
        androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
        val setKeyHash = androidx.compose.ui.node.p_2.f
        // The key hash is written only while inserting or when the remembered value differs from
        // the current hash, so an unchanged hash costs no update.
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            D0.c_2.x(keyHash, composerImpl, keyHash, setKeyHash)
        }
        androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
        val boxScope = androidx.compose.foundation.layout.x_2.a

        // Content card showing the currently selected title
        val state = model
        val selectedIndex = state.selectedTitleIndex.h()
        val session = item
        // An index outside the list falls back to the item's own title: with titles ["A", "B"],
        // index 1 shows "B" while index -1 or 2 shows item.title.
        val cardTitle = if (selectedIndex >= 0 && selectedIndex < titles.size) titles[selectedIndex] else session.title
        val cardSession = session.copy(title = cardTitle)
        val cardModifier = androidx.compose.foundation.layout.b_2.q(
            boxScope.a(modifier, androidx.compose.ui.Alignment.TopEnd), 0.0f, 100f, 48f, 0.0f, 9
        )
        // The integer is the group key; wrapping each cached block in its own replace group keeps
        // its slot position fixed whichever branches run elsewhere.
        composerImpl.startReplaceGroup(1774544003)
        val ui = uiState
        val uiChanged = composerImpl.changedInstance(ui)
        var semanticsBlock = composerImpl.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        // The lambda is rebuilt when uiState is a different instance than last time or the slot is
        // still empty on first composition; otherwise the stored instance is reused.
        if (uiChanged || semanticsBlock === empty) {
            semanticsBlock = PlayerCallbacks(ui, 7)
            composerImpl.updateRememberedValue(semanticsBlock)
        }
        val cardSemantics = androidx.compose.ui.semantics.H_2.d(
            composerImpl, false, cardModifier, semanticsBlock as (Any?) -> Unit, 1774546377
        )
        val stateChanged = composerImpl.changedInstance(state)
        var cardClick = composerImpl.rememberedValue()
        if (stateChanged || cardClick === empty) {
            cardClick = PlayerActionDispatch(state, 21)
            composerImpl.updateRememberedValue(cardClick)
        }
        val onCardClick = cardClick as () -> Unit
        composerImpl.endReplaceGroup()
        // Non-null cast: the state must hold a Boolean here, and a null value throws.
        val cardToggled = ui.cardToggled.value as Boolean
        composerImpl.startReplaceGroup(1774550230)
        val uiChangedForToggle = composerImpl.changedInstance(ui)
        var toggle = composerImpl.rememberedValue()
        if (uiChangedForToggle || toggle === empty) {
            toggle = PlayerCallbacks(ui, 11)
            composerImpl.updateRememberedValue(toggle)
        }
        val onToggle = toggle as (Any?) -> Unit
        composerImpl.endReplaceGroup()
        // The card gets a copy of the item whose title is the resolved selection, so the item
        // passed in stays unchanged.
        SharedHelpers.ContentCard(cardSession, cardSemantics, onCardClick, cardToggled, onToggle, composer, 8)

        // Header
        val isLive = session.isLive
        // Live items use the box's centered alignment; other items use a separate alignment plus
        // an extra layout call that takes a 220f argument.
        val headerModifier = if (isLive) {
            androidx.compose.foundation.layout.r0_2.d(boxScope.a(modifier, topAlignment), 1.0f)
        } else {
            androidx.compose.foundation.layout.b_2.q(
                androidx.compose.foundation.layout.r0_2.d(boxScope.a(modifier, androidx.compose.ui.c_2.q), 1.0f),
                0.0f, 0.0f, 0.0f, 220f, 7
            )
        }
        // The live-event check comes before the isLive check, so an item that is both takes the
        // event branch.
        val isLiveEvent = session.contentType == "live_event"
        val subtitleState = ui.streamSubtitle
        val titleState = ui.streamTitle
        val name = session.name
        val headerSession: J1_2
        if (isLiveEvent) {
            // eventName prefers a non-blank item name, then a non-blank stream title, then "Live".
            var streamTitle = titleState.value as String?
            val streamSubtitle = subtitleState.value as String?
            val eventName = name?.takeUnless { it.isBlank() }
                ?: streamTitle?.takeUnless { it.isBlank() }
                ?: "Live"
            // A stream title that is blank or repeats eventName, ignoring case, is dropped so the
            // header does not show the name twice.
            if (streamTitle == null || streamTitle.isBlank() || streamTitle.equals(eventName, ignoreCase = true)) {
                streamTitle = null
            }
            // Example: name "Final", title "final", subtitle "Round 2" gives eventName "Final",
            // drops the title and leaves "Round 2"; with title "Semi" kept it would read "Semi ·
            // Round 2".
            val joined = listOfNotNull(
                streamTitle,
                if (streamSubtitle == null || streamSubtitle.isBlank() ||
                    streamSubtitle.equals(eventName, ignoreCase = true) ||
                    streamSubtitle.equals(streamTitle, ignoreCase = true)
                ) null else streamSubtitle
            ).joinToString(" \u00b7 ")
            // When both parts are dropped the joined text is empty, and details becomes null
            // instead of "".
            val details = if (joined.isBlank()) null else joined
            val (headerName, headerDetails) = Pair(eventName, details)
            headerSession = session.copy(name = headerName, subtitle = headerDetails)
        } else if (isLive) {
            // A live channel's name is the stream title when present, otherwise the item name,
            // after stripQualitySuffix.
            val streamTitle = titleState.value as String?
            val channelName = QualitySuffixStripper.stripQualitySuffix(streamTitle ?: name)
            // The subtitle is kept only if, after stripQualitySuffix, it differs from the channel
            // name ignoring case; a null subtitle stays null.
            val streamSubtitle = subtitleState.value as String?
            headerSession = session.copy(
                name = channelName,
                subtitle = if (streamSubtitle != null &&
                    !QualitySuffixStripper.stripQualitySuffix(streamSubtitle).equals(channelName, ignoreCase = true)
                ) streamSubtitle else null
            )
        } else {
            headerSession = session
        }
        // The priority is statusMessage, then errorMessage, then a computed playback status, so a
        // non-null status message hides an error message.
        val status = state.statusMessage.value as String?
            ?: state.errorMessage.value as String?
            ?: playbackStatus(
                state.playbackState.h(),
                state.isPlaying(),
                state.statusDetail.value as String?,
                state.statusExtra(),
                state.bufferingFlag.value as Boolean?
            )
        val primaryValue = state.primaryHeaderValue.h()
        // Any value that is not positive falls back: primary 0 with fallback 5400 shows 5400, and
        // primary -1 also shows the fallback.
        val headerValue = if (primaryValue > 0) primaryValue else state.fallbackHeaderValue.h()
        val extraValue = state.headerExtraValue.h()
        // Unlike the other cached blocks, this one compares no input, so a different `context` on
        // a later composition does not cause a new read.
        composerImpl.startReplaceGroup(1774608143)
        var displayValue = composerImpl.rememberedValue()
        // PlaybackSession.read runs only while the slot holds `empty`. After that, the stored
        // result is reused, including null when no display info was returned.
        if (displayValue === empty) {
            val displayInfo = PlaybackSession.read(context)
            displayValue = displayInfo?.modeValue
            composerImpl.updateRememberedValue(displayValue)
        }
        val displayMode = displayValue as Int?
        composerImpl.endReplaceGroup()
        val badgeFlag = state.badgeFlag.value as Boolean
        // The label depends only on the item's stream info, whether it is live, and the badge
        // flag.
        val label = SharedHelpers.createPlaybackLabel(session.streamInfo, isLive, badgeFlag)
        PlayerHeader(headerSession, status, expanded, headerValue, headerModifier, extraValue, displayMode, label, composer, 1572872, 0)

        // Playback controls
        val controlsModifier = androidx.compose.foundation.layout.b_2.q(
            androidx.compose.foundation.layout.r0_2.d(boxScope.a(modifier, androidx.compose.ui.c_2.r), 1.0f),
            0.0f, 0.0f, if (expanded) 292f else 0f, 0.0f, 11
        )
        val requester = focusRequester
        // The focus requester is attached to the controls modifier so it can target the controls;
        // the modifier's layout argument is 292f when expanded and 0f otherwise.
        val focusedControls = androidx.compose.ui.focus.c_2.l(controlsModifier, requester)
        val playing = state.isPlaying()
        // The outer group always runs, while the inner cached block runs only for live items; for
        // other items onLiveAction stays null and the controls get no live action.
        composerImpl.startReplaceGroup(1774685350)
        val onLiveAction: (() -> Unit)?
        if (isLive) {
            composerImpl.startReplaceGroup(1774686531)
            val liveChanged = composerImpl.changedInstance(state)
            var liveAction = composerImpl.rememberedValue()
            if (liveChanged || liveAction === empty) {
                liveAction = PlayerActionDispatch(state, 16)
                composerImpl.updateRememberedValue(liveAction)
            }
            onLiveAction = liveAction as () -> Unit
            composerImpl.endReplaceGroup()
        } else {
            onLiveAction = null
        }
        composerImpl.endReplaceGroup()
        val player: Context = state.currentPlayer()
        // Controls show when the state forces them or the chrome is expanded, whichever holds.
        val showControls = state.controlsForced() || expanded
        val controlItems = ui.controlItems

        // Each PlayerActionDispatch instance carries a different integer with the same state and
        // is cached in its own slot, so it is rebuilt independently when state changes.
        composerImpl.startReplaceGroup(1774624230)
        val changed17 = composerImpl.changedInstance(state)
        var action17 = composerImpl.rememberedValue()
        if (changed17 || action17 === empty) {
            action17 = PlayerActionDispatch(state, 17)
            composerImpl.updateRememberedValue(action17)
        }
        val onAction17 = action17 as () -> Unit
        composerImpl.endReplaceGroup()

        composerImpl.startReplaceGroup(1774625606)
        val changed18 = composerImpl.changedInstance(state)
        var action18 = composerImpl.rememberedValue()
        if (changed18 || action18 === empty) {
            action18 = PlayerActionDispatch(state, 18)
            composerImpl.updateRememberedValue(action18)
        }
        val onAction18 = action18 as () -> Unit
        composerImpl.endReplaceGroup()

        composerImpl.startReplaceGroup(1774626982)
        val changed19 = composerImpl.changedInstance(state)
        var action19 = composerImpl.rememberedValue()
        if (changed19 || action19 === empty) {
            action19 = PlayerActionDispatch(state, 19)
            composerImpl.updateRememberedValue(action19)
        }
        val onAction19 = action19 as () -> Unit
        composerImpl.endReplaceGroup()

        composerImpl.startReplaceGroup(1774629118)
        // Non-short-circuiting `or` makes both changedInstance calls run each time; each call
        // reads and advances its own slot, so skipping one would misalign the rememberedValue read
        // that follows.
        val pairChanged = composerImpl.changedInstance(state) or composerImpl.changedInstance(ui)
        var pairAction = composerImpl.rememberedValue()
        if (pairChanged || pairAction === empty) {
            pairAction = PlayerStatePairAction(state, ui, 0)
            composerImpl.updateRememberedValue(pairAction)
        }
        val onPairAction = pairAction as () -> Unit
        composerImpl.endReplaceGroup()

        composerImpl.startReplaceGroup(1774650495)
        val stateChangedForScope = composerImpl.changedInstance(state)
        val coroutineScope = this.scope
        // As above, both checks always run; the action is rebuilt when either the state or the
        // coroutine scope instance changes.
        val scopeChanged = stateChangedForScope or composerImpl.changedInstance(coroutineScope)
        var scopeAction0 = composerImpl.rememberedValue()
        if (scopeChanged || scopeAction0 === empty) {
            scopeAction0 = PlayerScopeAction(state, coroutineScope, 0)
            composerImpl.updateRememberedValue(scopeAction0)
        }
        val onScopeAction0 = scopeAction0 as () -> Unit
        composerImpl.endReplaceGroup()

        composerImpl.startReplaceGroup(1774663051)
        val scopeChanged1 = composerImpl.changedInstance(state) or composerImpl.changedInstance(coroutineScope)
        var scopeAction1 = composerImpl.rememberedValue()
        if (scopeChanged1 || scopeAction1 === empty) {
            scopeAction1 = PlayerScopeAction(state, coroutineScope, 1)
            composerImpl.updateRememberedValue(scopeAction1)
        }
        val onScopeAction1 = scopeAction1 as () -> Unit
        composerImpl.endReplaceGroup()

        composerImpl.startReplaceGroup(1774674662)
        // This action is the one rebuilt when the item instance changes, besides state changes.
        val sessionChanged = composerImpl.changedInstance(session) or composerImpl.changedInstance(state)
        var sessionAction = composerImpl.rememberedValue()
        if (sessionChanged || sessionAction === empty) {
            sessionAction = PlayerSessionAction(session, state, 3)
            composerImpl.updateRememberedValue(sessionAction)
        }
        val onSessionAction = sessionAction as () -> Unit
        composerImpl.endReplaceGroup()

        composerImpl.startReplaceGroup(1774689933)
        val changed20 = composerImpl.changedInstance(state)
        var action20 = composerImpl.rememberedValue()
        if (changed20 || action20 === empty) {
            action20 = PlayerActionDispatch(state, 20)
            composerImpl.updateRememberedValue(action20)
        }
        val onAction20 = action20 as () -> Unit
        composerImpl.endReplaceGroup()

        composerImpl.startReplaceGroup(1774691966)
        val changedCallback8 = composerImpl.changedInstance(state)
        var callback8 = composerImpl.rememberedValue()
        if (changedCallback8 || callback8 === empty) {
            callback8 = PlayerCallbacks(state, 8)
            composerImpl.updateRememberedValue(callback8)
        }
        val onCallback8 = callback8 as (Any?) -> Unit
        composerImpl.endReplaceGroup()

        composerImpl.startReplaceGroup(1774717984)
        val changedCallback9 = composerImpl.changedInstance(state)
        var callback9 = composerImpl.rememberedValue()
        if (changedCallback9 || callback9 === empty) {
            callback9 = PlayerCallbacks(state, 9)
            composerImpl.updateRememberedValue(callback9)
        }
        val onCallback9 = callback9 as (Any?) -> Unit
        composerImpl.endReplaceGroup()

        composerImpl.startReplaceGroup(1774679342)
        // The focus action captures the requester but is keyed only on state, so a new
        // focusRequester instance alone does not rebuild it.
        val focusChanged = composerImpl.changedInstance(state)
        var focusAction = composerImpl.rememberedValue()
        if (focusChanged || focusAction === empty) {
            focusAction = Context(requester, 21, state)
            composerImpl.updateRememberedValue(focusAction)
        }
        val onFocusAction = focusAction as () -> Unit
        composerImpl.endReplaceGroup()

        composerImpl.startReplaceGroup(1774715770)
        val changedCallback10 = composerImpl.changedInstance(ui)
        var callback10 = composerImpl.rememberedValue()
        if (changedCallback10 || callback10 === empty) {
            callback10 = PlayerCallbacks(ui, 10)
            composerImpl.updateRememberedValue(callback10)
        }
        val onCallback10 = callback10 as (Any?) -> Unit
        composerImpl.endReplaceGroup()

        composerImpl.startReplaceGroup(1774706792)
        // The two-argument callback is keyed only on uiState, unlike most control callbacks, which
        // are keyed on state.
        val dispatchChanged = composerImpl.changedInstance(ui)
        var dispatch = composerImpl.rememberedValue()
        if (dispatchChanged || dispatch === empty) {
            dispatch = ExoPlayer(ui, 7)
            composerImpl.updateRememberedValue(dispatch)
        }
        val onDispatch = dispatch as (Any?, Any?) -> Unit
        composerImpl.endReplaceGroup()

        // All cached callbacks, the derived flags and the focus-carrying modifier go to the
        // controls in one call, which is the last child of the node.
        PlayerControls(
            playing, session.isLive, onAction17, onAction18, onAction19, onPairAction, onScopeAction0,
            onScopeAction1, onSessionAction, onAction20, onCallback8, player, state.controlsConfig, onCallback9,
            focusedControls, onFocusAction, onLiveAction, showControls, ui.controlsState, onCallback10,
            controlItems, onDispatch, composer, 0, 0, 0, 0
        )
        // Closes the node opened by startReusableNode; every child above is emitted inside it, and
        // leaving it out would unbalance the composer's node nesting.
        composerImpl.endNode()
    }
}
