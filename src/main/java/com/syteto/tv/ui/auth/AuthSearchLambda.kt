package com.syteto.tv.ui.auth

import androidx.compose.foundation.layout.r0_2
import androidx.compose.foundation.text.q0_2
import androidx.compose.runtime.C0_2
import androidx.compose.runtime.h0_2
import androidx.compose.runtime.p0_2
import androidx.compose.ui.graphics.W_2
import androidx.compose.ui.platform.w2_2
import androidx.compose.ui.text.U0_2
import androidx.tv.material3.Z_2

import com.syteto.tv.SearchOpenAction
import com.syteto.tv.SearchSubmitLambda
import com.syteto.tv.data.Repository
import com.syteto.tv.ui.components.KeyHandlerLambda
import com.syteto.tv.ui.livetv.SearchKeyLambda

/**
 * One lambda class holds two composable bodies. The constructor used fixes caseIndex, and with it
 * how the three shared Any? fields are cast in invoke.
 */
class AuthSearchLambda : (Any?, Any?, Any?) -> Any? {

    @JvmField val caseIndex: Int
    @JvmField val focusRequester: androidx.compose.ui.focus.C_2
    @JvmField val onExit: (() -> Unit)?
    @JvmField val colors: s3.g_2
    @JvmField val focusedState: p0_2<*>
    @JvmField val queryState: p0_2<*>
    @JvmField val suggestionsState: p0_2<*>
    @JvmField val resultsState: p0_2<*>
    @JvmField val loadingState: p0_2<*>

    // Case 0: a state; case 1: the repository
    @JvmField val repositoryOrState: Any?

    // Case 0: a focus requester; case 1: the software keyboard controller
    @JvmField val keyboardOrFocus: Any?

    // Case 0: a focus requester; case 1: the coroutine scope
    @JvmField val scopeOrFocus: Any?

    constructor(
        focusRequester: androidx.compose.ui.focus.C_2, onExit: (() -> Unit)?, colors: s3.g_2, focusedState: p0_2<*>,
        queryState: p0_2<*>, suggestionsState: p0_2<*>, resultsState: p0_2<*>, loadingState: p0_2<*>,
        repositoryOrState: p0_2<*>, keyboardOrFocus: androidx.compose.ui.focus.C_2, scopeOrFocus: androidx.compose.ui.focus.C_2
    ) {
        // Case 0 stores a state and two focus requesters in the shared fields, and invoke casts
        // them back to exactly those types.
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

    /**
     * In case 1, keyboardOrFocus may be null and is cast as nullable, so a null keyboard passes
     * through to SearchSubmitLambda, KeyboardFocusLambda and SearchKeyLambda.
     */
    constructor(
        colors: s3.g_2, focusedState: p0_2<*>, keyboardOrFocus: w2_2?, scopeOrFocus: kotlinx.coroutines.C_2,
        repositoryOrState: Repository, focusRequester: androidx.compose.ui.focus.C_2, onExit: (() -> Unit)?,
        queryState: p0_2<*>, suggestionsState: p0_2<*>, resultsState: p0_2<*>, loadingState: p0_2<*>
    ) {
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
                receiver as androidx.compose.animation.K_2
                val composer = composerArg as androidx.compose.runtime.n_2
                (changedArg as Number).toInt()
                var modifier: androidx.compose.ui.s = androidx.compose.ui.p_2.a
                val fillWidth = r0_2.d(modifier, 1.0f)
                val measurePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.c_2.p, false)
                val composerImpl = composer as androidx.compose.runtime.u_2
                val compositeKeyHash = composerImpl.P
                val localMap: C0_2 = composerImpl.m()
                val boxModifier = androidx.compose.ui.a_2.d(composer, fillWidth)
                val constructor = androidx.compose.ui.node.p_2.b
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                val setCompositeKeyHash = androidx.compose.ui.node.p_2.f
                if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                    D0.c_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, boxModifier)
                composerImpl.Y(162589026)
                // The open action is built only when the slot holds the empty marker, then stored
                // with j0. Later passes reuse it without comparing any inputs.
                var openAction: Any? = composerImpl.M()
                val empty: h0_2 = androidx.compose.runtime.m_2.a
                if (openAction === empty) {
                    openAction = SearchOpenAction(
                        focusedState, queryState, suggestionsState, resultsState, loadingState,
                        repositoryOrState as p0_2<*>, keyboardOrFocus as androidx.compose.ui.focus.C_2
                    )
                    composerImpl.j0(openAction)
                }
                val onClick = openAction as () -> Unit
                composerImpl.p(false)
                // focusRequester is attached to the padded base here. The focus properties go on
                // the separate modifier chain joined below.
                val focusedModifier = androidx.compose.ui.focus.c_2.l(
                    androidx.compose.foundation.layout.b_2.q(modifier, 0.0f, 10f, 0.0f, 0.0f, 13), focusRequester
                )
                composerImpl.Y(162621889)
                // Focus properties are added only when onExit is non-null; otherwise modifier
                // stays the bare companion.
                if (onExit != null) {
                    composerImpl.Y(162624813)
                    var focusProperties: Any? = composerImpl.M()
                    if (focusProperties === empty) {
                        // scopeOrFocus is cast as a focus requester, which holds only for an
                        // instance made with the case 0 constructor.
                        focusProperties = FocusRequesterLambda(scopeOrFocus as androidx.compose.ui.focus.C_2, 9)
                        composerImpl.j0(focusProperties)
                    }
                    val properties = focusProperties as (Any?) -> Unit
                    composerImpl.p(false)
                    modifier = androidx.compose.ui.focus.c_2.j(modifier, properties)
                }
                composerImpl.p(false)
                // The padded, focus-requested modifier comes first in the chain, followed by the
                // optional focus properties.
                val buttonModifier = focusedModifier.c(modifier)
                val shape = r.f_2.a(8)
                val buttonShape = androidx.tv.material3.h(shape, shape, shape, shape, shape)
                val containerColor = androidx.compose.ui.graphics.s.f
                // The focused container is colors.f at 0.6 alpha; the unfocused one is s.f.
                val focusedContainerColor = androidx.compose.ui.graphics.s.c(0.6f, colors.f)
                androidx.tv.material3.K_2.a(
                    onClick, buttonModifier, null, false, 0.0f, buttonShape,
                    androidx.tv.material3.e_2.b(containerColor, colors.n, focusedContainerColor, colors.g, 0L, 0L, 0L, composer, 6, 240),
                    null, null, null, null, AuthSingletons.searchButtonContent, composer, 0, 48, 1948
                )
                composerImpl.p(true)
                return Unit
            }
            else -> {
                // Search text field item with placeholder
                receiver as androidx.compose.foundation.lazy.c_2
                val composer = composerArg as androidx.compose.runtime.n_2
                val changed = (changedArg as Number).toInt()
                // This is the same short path as elsewhere: changed and 0x11 equal to 16, with C()
                // true, skips the whole field.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.u_2).C()) {
                    (composer as androidx.compose.runtime.u_2).S()
                } else {
                    val shape = r.f_2.a(10)
                    val modifierCompanion = androidx.compose.ui.p_2.a
                    // The field takes full width and is 52 high.
                    val sized = r0_2.f(r0_2.d(modifierCompanion, 1.0f), 52f)
                    val backgroundBase: Long
                    val backgroundAlpha: Float
                    // Both branches share the base colour; only the alpha differs, 0.1 when
                    // focused and 0.05 when not.
                    if (focusedState.value as Boolean) {
                        backgroundBase = androidx.compose.ui.graphics.s.c
                        backgroundAlpha = 0.1f
                    } else {
                        backgroundBase = androidx.compose.ui.graphics.s.c
                        backgroundAlpha = 0.05f
                    }
                    val background = androidx.compose.foundation.s.g(
                        sized, androidx.compose.ui.graphics.s.c(backgroundAlpha, backgroundBase), shape
                    )
                    val focused = focusedState.value as Boolean
                    val accent = colors.g
                    // The border is 1.5 wide: the accent when focused, otherwise the base colour
                    // at 0.18 alpha.
                    val bordered = androidx.compose.foundation.layout.b_2.o(
                        androidx.compose.foundation.s.i(
                            background, 1.5f,
                            if (focused) accent else androidx.compose.ui.graphics.s.c(0.18f, androidx.compose.ui.graphics.s.c),
                            shape
                        ),
                        20f, 0.0f, 2
                    )
                    val measurePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.c_2.n, false)
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    val compositeKeyHash = composerImpl.P
                    val localMap: C0_2 = composerImpl.m()
                    val boxModifier = androidx.compose.ui.a_2.d(composer, bordered)
                    val constructor = androidx.compose.ui.node.p_2.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.p_2.f
                    if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                        D0.c_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, boxModifier)
                    val query = queryState.value as androidx.compose.ui.text.input.D_2
                    val fontSize = androidx.work.impl.s.w(16)
                    val fontWeight = androidx.compose.ui.text.font.E_2.q
                    val textColor = colors.m
                    val textStyle = U0_2(textColor, fontSize, fontWeight, null, 0L, null, 0, 0L, null, null, 16777208)
                    val cursorBrush = W_2(accent)
                    val keyboardOptions = q0_2(0, 3, 119)
                    composerImpl.Y(1993897392)
                    val keyboard = keyboardOrFocus as w2_2?
                    val keyboardChanged = composerImpl.g(keyboard)
                    val scope = scopeOrFocus as kotlinx.coroutines.C_2?
                    val scopeChanged = keyboardChanged or composerImpl.i(scope)
                    val repository = repositoryOrState as Repository?
                    val searchInvalid = scopeChanged or composerImpl.i(repository)
                    var searchLambda: Any? = composerImpl.M()
                    val empty: h0_2 = androidx.compose.runtime.m_2.a
                    // SearchSubmitLambda is rebuilt when any of the three inputs changed or the
                    // slot is empty, so a new keyboard, scope or repository yields a new handler.
                    if (searchInvalid || searchLambda === empty) {
                        searchLambda = SearchSubmitLambda(queryState, suggestionsState, resultsState, loadingState, keyboard, repository, scope)
                        composerImpl.j0(searchLambda)
                    }
                    val onSearch = searchLambda as (Any?) -> Unit
                    composerImpl.p(false)
                    val keyboardActions = androidx.compose.foundation.text.p0_2(null, null, null, onSearch, null, 47)
                    val fieldModifier = r0_2.d(androidx.compose.ui.focus.c_2.l(modifierCompanion, focusRequester), 1.0f)
                    composerImpl.Y(1993907031)
                    val exitAction = onExit
                    // KeyHandlerLambda is rebuilt whenever g reports that onExit changed. A null
                    // onExit is passed through unchanged.
                    val exitChanged = composerImpl.g(exitAction)
                    var keyLambda: Any? = composerImpl.M()
                    if (exitChanged || keyLambda === empty) {
                        keyLambda = KeyHandlerLambda(exitAction, 4)
                        composerImpl.j0(keyLambda)
                    }
                    val onExitKey = keyLambda as (Any?) -> Boolean
                    composerImpl.p(false)
                    val exitKeyModifier = androidx.compose.ui.input.key.a_2.b(fieldModifier, onExitKey)
                    composerImpl.Y(1993924708)
                    // The keyboard is checked again here for the focus handler, because each
                    // remembered value compares its own inputs.
                    val keyboardChangedForFocus = composerImpl.g(keyboard)
                    var focusLambda: Any? = composerImpl.M()
                    if (keyboardChangedForFocus || focusLambda === empty) {
                        focusLambda = KeyboardFocusLambda(keyboard, focusedState, 5)
                        composerImpl.j0(focusLambda)
                    }
                    val focusChangeModifier = androidx.compose.ui.semantics.H_2.d(
                        composerImpl, false, exitKeyModifier, focusLambda as (Any?) -> Unit, 1993932713
                    )
                    // The submit key handler repeats the same three checks with non-short-circuit
                    // or. Since they match SearchSubmitLambda's inputs, both handlers are rebuilt
                    // under the same conditions.
                    val submitInvalid = composerImpl.g(keyboard) or composerImpl.i(scope) or composerImpl.i(repository)
                    var submitKeyLambda: Any? = composerImpl.M()
                    if (submitInvalid || submitKeyLambda === empty) {
                        submitKeyLambda = SearchKeyLambda(queryState, suggestionsState, resultsState, loadingState, keyboard, repository, scope)
                        composerImpl.j0(submitKeyLambda)
                    }
                    val onSubmitKey = submitKeyLambda as (Any?) -> Boolean
                    composerImpl.p(false)
                    val textFieldModifier = androidx.compose.ui.input.key.a_2.b(focusChangeModifier, onSubmitKey)
                    composerImpl.Y(1993877342)
                    var valueChangeLambda: Any? = composerImpl.M()
                    // The value-change handler uses only the two states fixed at construction, so
                    // it is built only while the slot is empty and reused after that.
                    if (valueChangeLambda === empty) {
                        valueChangeLambda = StateUpdateLambda(queryState, suggestionsState, 8)
                        composerImpl.j0(valueChangeLambda)
                    }
                    val onValueChange = valueChangeLambda as (Any?) -> Unit
                    composerImpl.p(false)
                    androidx.compose.foundation.text.p_2.a(
                        query, onValueChange, textFieldModifier, false, false, textStyle, keyboardOptions, keyboardActions, true, 0, 0,
                        null, null, null, cursorBrush, null, composer, 102236208, 0, 48664
                    )
                    composerImpl.Y(1993962787)
                    // The hint reads queryState again, after the field has been emitted, and shows
                    // only while its text has length 0. It is emitted after the text field inside
                    // the same box.
                    if ((queryState.value as androidx.compose.ui.text.input.D_2).a.l.length == 0) {
                        val hintSize = androidx.work.impl.s.w(16)
                        Z_2.b(
                            "Search YouTube\u2026", null, colors.n, hintSize, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 3078, 0, 131058
                        )
                    }
                    // p(false) closes Y(1993962787); p(true) then closes the box opened by c0().
                    composerImpl.p(false)
                    composerImpl.p(true)
                }
                return Unit
            }
        }
    }
}
