/*
 * Supplies two composable bodies behind one (receiver, composer, change flags) function type,
 * chosen by the caseIndex that each constructor fixes: the first builds a search button inside an
 * animated-visibility scope, and the second builds a search text field row. Both emit one layout
 * node: startReusableNode, then createNode or useNode depending on inserting, then the measure
 * policy, locals and modifier, with endNode after the content. Callbacks handed to the children
 * are cached in replace groups through rememberedValue and updateRememberedValue. Some are keyed
 * on the keyboard controller, scope, repository or onExit, and others are built only once. The
 * shared MutableStates for focus, query, suggestions, results and loading are read here for
 * styling and passed into those callback classes as constructor arguments.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package com.syteto.tv.ui.auth

import androidx.compose.foundation.layout.r0_2
import androidx.compose.foundation.text.KeyboardOptions as q0_2
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.SolidColor as W_2
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle as U0_2

import com.syteto.tv.SearchOpenAction
import com.syteto.tv.SearchSubmitLambda
import com.syteto.tv.data.ApiClient as Repository
import com.syteto.tv.ui.components.KeyHandlerLambda
import com.syteto.tv.ui.livetv.LiveTvKeyHandler3

class AuthSearchLambda : (Any?, Any?, Any?) -> Any? {

    /**
     * Set only by the constructor used, 0 by the first and 1 by the second; invoke treats any
     * value other than 0 as the text field branch.
     */
    @JvmField val caseIndex: Int
    @JvmField val focusRequester: androidx.compose.ui.focus.FocusRequester
    /**
     * May be null: case 0 then adds no extra lambda to the button modifier, while case 1 still
     * builds its key handler from it, keyed by changed(exitAction).
     */
    @JvmField val onExit: (() -> Unit)?
    @JvmField val colors: app.theme.AppColors
    @JvmField val focusedState: MutableState<*>
    @JvmField val queryState: MutableState<*>
    @JvmField val suggestionsState: MutableState<*>
    @JvmField val resultsState: MutableState<*>
    @JvmField val loadingState: MutableState<*>

    // Case 0: a state; case 1: the repository
    @JvmField val repositoryOrState: Any?

    // Case 0: a focus requester; case 1: the software keyboard controller
    @JvmField val keyboardOrFocus: Any?

    // Case 0: a focus requester; case 1: the coroutine scope
    @JvmField val scopeOrFocus: Any?

    constructor(
        focusRequester: androidx.compose.ui.focus.FocusRequester, onExit: (() -> Unit)?, colors: app.theme.AppColors, focusedState: MutableState<*>,
        queryState: MutableState<*>, suggestionsState: MutableState<*>, resultsState: MutableState<*>, loadingState: MutableState<*>,
        repositoryOrState: MutableState<*>, keyboardOrFocus: androidx.compose.ui.focus.FocusRequester, scopeOrFocus: androidx.compose.ui.focus.FocusRequester
    ) {
        // The first constructor stores a MutableState and two FocusRequesters in the Any? slots,
        // and case 0 of invoke casts them back to exactly these types.
        caseIndex = 0
        this.focusRequester = focusRequester
        this.onExit = onExit
        this.colors = colors
        this.focusedState = focusedState
        this.queryState = queryState
        this.suggestionsState = suggestionsState
        this.resultsState = resultsState
        this.loadingState = loadingState
        this.repositoryOrState = repositoryOrState
        this.keyboardOrFocus = keyboardOrFocus
        this.scopeOrFocus = scopeOrFocus
    }

    constructor(
        colors: app.theme.AppColors, focusedState: MutableState<*>, keyboardOrFocus: SoftwareKeyboardController?, scopeOrFocus: kotlinx.coroutines.CoroutineScope,
        repositoryOrState: Repository, focusRequester: androidx.compose.ui.focus.FocusRequester, onExit: (() -> Unit)?,
        queryState: MutableState<*>, suggestionsState: MutableState<*>, resultsState: MutableState<*>, loadingState: MutableState<*>
    ) {
        // The second constructor keeps the nullable keyboard controller, the coroutine scope and
        // the repository in the same Any? slots; case 1 casts them to nullable types, so a null
        // keyboard controller is passed through to the callbacks.
        caseIndex = 1
        this.colors = colors
        this.focusedState = focusedState
        this.keyboardOrFocus = keyboardOrFocus
        this.scopeOrFocus = scopeOrFocus
        this.repositoryOrState = repositoryOrState
        this.focusRequester = focusRequester
        this.onExit = onExit
        this.queryState = queryState
        this.suggestionsState = suggestionsState
        this.resultsState = resultsState
        this.loadingState = loadingState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Search button shown inside the animated visibility
                receiver as androidx.compose.animation.AnimatedVisibilityScope
                val composer = composerArg as androidx.compose.runtime.Composer
                (changedArg as Number).toInt()
                var modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
                val fillWidth = r0_2.d(modifier, 1.0f)
                val measurePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.Alignment.CenterEnd, false)
                val composerImpl = composer as androidx.compose.runtime.Composer
                val compositeKeyHash = composerImpl.compoundKeyHash
                val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                val boxModifier = androidx.compose.ui.a_2.d(composer, fillWidth)
                val constructor = androidx.compose.ui.node.p_2.b
                // Node emission runs in a fixed order: startReusableNode, then createNode while
                // inserting or useNode on recomposition, then the measure policy built from
                // Alignment.CenterEnd, the local map and the modifier. endNode after the Surface
                // must close the node, and nothing in between may return.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                val setCompositeKeyHash = androidx.compose.ui.node.p_2.f
                if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                    D0.c_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, boxModifier)
                composerImpl.startReplaceGroup(162589026)
                // SearchOpenAction is remembered with no keys, so it is built from the states and
                // focus requester seen on the first composition and reused while this group stays
                // in the composition.
                var openAction: Any? = composerImpl.rememberedValue()
                val empty: Any = androidx.compose.runtime.Composer.Empty
                if (openAction === empty) {
                    openAction = SearchOpenAction(
                        focusedState, queryState, suggestionsState, resultsState, loadingState,
                        repositoryOrState as MutableState<*>, keyboardOrFocus as androidx.compose.ui.focus.FocusRequester
                    )
                    composerImpl.updateRememberedValue(openAction)
                }
                val onClick = openAction as () -> Unit
                composerImpl.endReplaceGroup()
                val focusedModifier = androidx.compose.ui.focus.c_2.l(
                    androidx.compose.foundation.layout.b_2.q(modifier, 0.0f, 10f, 0.0f, 0.0f, 13), focusRequester
                )
                composerImpl.startReplaceGroup(162621889)
                // The outer group is opened whether or not onExit is null, so the conditional
                // inner group always sits at the same position. When onExit is null, modifier
                // stays the bare Modifier and the later then call adds nothing.
                if (onExit != null) {
                    composerImpl.startReplaceGroup(162624813)
                    var focusProperties: Any? = composerImpl.rememberedValue()
                    if (focusProperties === empty) {
                        // Built with the third focus requester and argument 9, with no keys, so a
                        // later change to scopeOrFocus does not replace the cached instance.
                        focusProperties = FocusRequesterLambda(scopeOrFocus as androidx.compose.ui.focus.FocusRequester, 9)
                        composerImpl.updateRememberedValue(focusProperties)
                    }
                    val properties = focusProperties as (Any?) -> Unit
                    composerImpl.endReplaceGroup()
                    modifier = androidx.compose.ui.focus.c_2.j(modifier, properties)
                }
                composerImpl.endReplaceGroup()
                val buttonModifier = focusedModifier.then(modifier)
                val shape = androidx.compose.foundation.shape.RoundedCornerShape(androidx.compose.ui.unit.Dp(8f))
                // The same 8 dp rounded shape is given for every state slot, so the button keeps
                // one shape whether idle, focused or pressed.
                val buttonShape = androidx.tv.material3.ClickableSurfaceDefaults.shape(shape, shape, shape, shape, shape)
                val containerColor = androidx.compose.ui.graphics.Color.Transparent
                // The focused container uses the theme border color at 60% alpha, and the idle
                // container is transparent. The content color switches from textSecondary to
                // accent on focus.
                val focusedContainerColor = colors.border.copy(alpha = 0.6f)
                composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Surface(
                    onClick, buttonModifier, shape = buttonShape,
                    colors = androidx.tv.material3.ClickableSurfaceDefaults.colors(containerColor, colors.textSecondary, focusedContainerColor, colors.accent),
                    content = AuthSingletons.searchButtonContent,
                ) }
                composerImpl.endNode()
                return Unit
            }
            else -> {
                // Search text field item with placeholder
                receiver as androidx.compose.foundation.lazy.LazyItemScope
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                // Worked mask: changed = 0x10 gives 16, so skipToGroupEnd runs when the composer
                // is skipping; changed = 0x11 gives 17, and the body always runs.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                } else {
                    val shape = androidx.compose.foundation.shape.RoundedCornerShape(androidx.compose.ui.unit.Dp(10f))
                    val modifierCompanion = androidx.compose.ui.Modifier
                    val sized = r0_2.f(r0_2.d(modifierCompanion, 1.0f), 52f)
                    val backgroundBase: Long
                    val backgroundAlpha: Float
                    // Both branches use white and only the alpha differs, 0.1 when focused and
                    // 0.05 otherwise, so focus only brightens the background.
                    if (focusedState.value as Boolean) {
                        backgroundBase = androidx.compose.ui.graphics.Color.White.value.toLong()
                        backgroundAlpha = 0.1f
                    } else {
                        backgroundBase = androidx.compose.ui.graphics.Color.White.value.toLong()
                        backgroundAlpha = 0.05f
                    }
                    val background = androidx.compose.foundation.s.g(
                        sized, androidx.compose.ui.graphics.Color((backgroundBase).toULong()).copy(alpha = backgroundAlpha).value.toLong(), shape
                    )
                    val focused = focusedState.value as Boolean
                    val accent = colors.accent.value.toLong()
                    // The border is 1.5 wide, drawn in accent when focused and in white at 0.18
                    // alpha otherwise, over the same 10 dp shape as the background.
                    val bordered = androidx.compose.foundation.layout.b_2.o(
                        androidx.compose.foundation.s.i(
                            background, 1.5f,
                            if (focused) accent else androidx.compose.ui.graphics.Color((androidx.compose.ui.graphics.Color.White.value.toLong()).toULong()).copy(alpha = 0.18f).value.toLong(),
                            shape
                        ),
                        20f, 0.0f, 2
                    )
                    val measurePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.Alignment.CenterStart, false)
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    val compositeKeyHash = composerImpl.compoundKeyHash
                    val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                    val boxModifier = androidx.compose.ui.a_2.d(composer, bordered)
                    val constructor = androidx.compose.ui.node.p_2.b
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.p_2.f
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        D0.c_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, boxModifier)
                    val query = queryState.value as androidx.compose.ui.text.input.TextFieldValue
                    val fontSize = androidx.work.impl.s.w(16)
                    val fontWeight = androidx.compose.ui.text.font.FontWeight.Medium
                    val textColor = colors.textPrimary
                    val textStyle = U0_2(color = textColor, fontSize = fontSize, fontWeight = fontWeight)
                    // The cursor brush reuses the packed accent value read above, so the cursor
                    // always matches the focused border color.
                    val cursorBrush = W_2(androidx.compose.ui.graphics.Color(accent.toULong()))
                    val keyboardOptions = q0_2(imeAction = androidx.compose.ui.text.input.ImeAction.Search)
                    composerImpl.startReplaceGroup(1993897392)
                    val keyboard = keyboardOrFocus as SoftwareKeyboardController?
                    val keyboardChanged = composerImpl.changed(keyboard)
                    val scope = scopeOrFocus as kotlinx.coroutines.CoroutineScope?
                    val scopeChanged = keyboardChanged or composerImpl.changedInstance(scope)
                    val repository = repositoryOrState as Repository?
                    val searchInvalid = scopeChanged or composerImpl.changedInstance(repository)
                    var searchLambda: Any? = composerImpl.rememberedValue()
                    val empty: Any = androidx.compose.runtime.Composer.Empty
                    // SearchSubmitLambda is rebuilt when the keyboard controller, scope or
                    // repository instance changes, or on first composition; otherwise the cached
                    // one keeps the seven arguments it was built with.
                    if (searchInvalid || searchLambda === empty) {
                        searchLambda = SearchSubmitLambda(queryState, suggestionsState, resultsState, loadingState, keyboard, repository, scope)
                        composerImpl.updateRememberedValue(searchLambda)
                    }
                    val onSearch = searchLambda as (Any?) -> Unit
                    composerImpl.endReplaceGroup()
                    // The IME Search action calls the remembered callback, passing the
                    // KeyboardActionScope as its argument.
                    val keyboardActions = androidx.compose.foundation.text.KeyboardActions(onSearch = { onSearch(this) })
                    val fieldModifier = r0_2.d(androidx.compose.ui.focus.c_2.l(modifierCompanion, focusRequester), 1.0f)
                    composerImpl.startReplaceGroup(1993907031)
                    val exitAction = onExit
                    val exitChanged = composerImpl.changed(exitAction)
                    var keyLambda: Any? = composerImpl.rememberedValue()
                    // The exit handler is keyed only on onExit: passing a different lambda, or
                    // switching between null and non-null, rebuilds KeyHandlerLambda.
                    if (exitChanged || keyLambda === empty) {
                        keyLambda = KeyHandlerLambda(exitAction, 4)
                        composerImpl.updateRememberedValue(keyLambda)
                    }
                    val onExitKey = keyLambda as (Any?) -> Boolean
                    composerImpl.endReplaceGroup()
                    // onExitKey is attached before the submit handler in the chain, so it sees
                    // preview key events first, and a true result stops an event before
                    // onSubmitKey sees it.
                    val exitKeyModifier = fieldModifier.onPreviewKeyEvent { onExitKey(it) }
                    composerImpl.startReplaceGroup(1993924708)
                    val keyboardChangedForFocus = composerImpl.changed(keyboard)
                    var focusLambda: Any? = composerImpl.rememberedValue()
                    if (keyboardChangedForFocus || focusLambda === empty) {
                        // Keyed on the keyboard controller only, so a different focusedState alone
                        // does not rebuild KeyboardFocusLambda.
                        focusLambda = KeyboardFocusLambda(keyboard, focusedState, 5)
                        composerImpl.updateRememberedValue(focusLambda)
                    }
                    val focusChangeModifier = androidx.compose.ui.semantics.H_2.d(
                        composerImpl, false, exitKeyModifier, focusLambda as (Any?) -> Unit, 1993932713
                    )
                    // Uses the same three keys as the search callback, again joined with or so
                    // that each check runs; LiveTvKeyHandler3 receives the same seven arguments as
                    // SearchSubmitLambda.
                    val submitInvalid = composerImpl.changed(keyboard) or composerImpl.changedInstance(scope) or composerImpl.changedInstance(repository)
                    var submitKeyLambda: Any? = composerImpl.rememberedValue()
                    if (submitInvalid || submitKeyLambda === empty) {
                        submitKeyLambda = LiveTvKeyHandler3(queryState, suggestionsState, resultsState, loadingState, keyboard, repository, scope)
                        composerImpl.updateRememberedValue(submitKeyLambda)
                    }
                    val onSubmitKey = submitKeyLambda as (Any?) -> Boolean
                    composerImpl.endReplaceGroup()
                    val textFieldModifier = focusChangeModifier.onPreviewKeyEvent { onSubmitKey(it) }
                    composerImpl.startReplaceGroup(1993877342)
                    var valueChangeLambda: Any? = composerImpl.rememberedValue()
                    // Built once with the query and suggestions states and argument 8; it has no
                    // keys, so it keeps the first pair it saw.
                    if (valueChangeLambda === empty) {
                        valueChangeLambda = StateUpdateLambda(queryState, suggestionsState, 8)
                        composerImpl.updateRememberedValue(valueChangeLambda)
                    }
                    val onValueChange = valueChangeLambda as (Any?) -> Unit
                    composerImpl.endReplaceGroup()
                    // The field displays whatever TextFieldValue queryState holds, so typed text
                    // appears only once onValueChange writes it back into that state. It is
                    // single-line and shows the IME Search action.
                    composebridge.ComposeBridge.run(composer, 0) { androidx.compose.foundation.text.BasicTextField(
                        query, { onValueChange(it) }, textFieldModifier, textStyle = textStyle, keyboardOptions = keyboardOptions, keyboardActions = keyboardActions, singleLine = true,
                        cursorBrush = cursorBrush,
                    ) }
                    composerImpl.startReplaceGroup(1993962787)
                    // The hint is emitted after the field inside the CenterStart box, so it draws
                    // over the empty field at the same start position. The check rereads
                    // queryState.value, and empty text gives length 0.
                    if ((queryState.value as androidx.compose.ui.text.input.TextFieldValue).text.length == 0) {
                        val hintSize = androidx.work.impl.s.w(16)
                        composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Text(text = "Search YouTube\u2026", color = colors.textSecondary, fontSize = hintSize) }
                    }
                    composerImpl.endReplaceGroup()
                    // endNode closes the node opened by startReusableNode; the skipping path never
                    // opened one and so never reaches it.
                    composerImpl.endNode()
                }
                return Unit
            }
        }
    }
}
