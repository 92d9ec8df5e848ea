/*
 * Draws a playback item's no-source panel in Compose: the title on one line, the message with a
 * line cap, then a row of buttons. The row always holds an action button and, when showActions is
 * true, a retry button before it. Each button keeps a remembered focus flag that starts false, is
 * handed to that button's focus handler object and is read back for its scale, border and label
 * content. The row is emitted as a layout node by hand, opened before its children and closed
 * after the action button. Variant 0 and every other value build the same tree with different line
 * caps, arguments and group keys.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package com.syteto.tv.ui.player

import androidx.compose.ui.platform.testTag
import com.syteto.tv.data.PlaybackItem
import com.syteto.tv.ui.auth.AuthContentLambda
import com.syteto.tv.ui.components.focusEffect
import com.syteto.tv.ui.components.SurfaceTextContent2
import app.theme.AppColors

/**
 * Content of the no-source message: the item title, the message text and a row holding an
 * optional retry button and an action button. The two variants differ in line count, spacing
 * and composition keys.
 */
class NoSourceMessageContent(
    val item: PlaybackItem,
    val colors: AppColors,
    val message: String,
    val showActions: Boolean,
    val onRetry: Function1<Any?, Unit>,
    val primaryFocus: androidx.compose.ui.focus.FocusRequester,
    val shape: androidx.compose.foundation.shape.RoundedCornerShape,
    val onAction: Function0<Unit>,
    val secondaryFocus: androidx.compose.ui.focus.FocusRequester,
    val buttonLabel: String,
    val variant: Int,
) : Function2<Any?, Any?, Unit> {

    /**
     * p1 must be the Composer and p2 a Number carrying change flags; either cast throws
     * ClassCastException on anything else. Only variant 0 takes the first branch, so 1, 2 or -1
     * all render the second layout.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (variant) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                // When the low two bits of p2 equal 2 and the composer reports it can skip, the
                // group is skipped and the content from the last pass is kept; for example p2 = 6
                // gives 6 and 3 = 2, while p2 = 0 gives 0 and always recomposes.
                if ((p2 as Number).toInt() and 3 == 2 && (composer as androidx.compose.runtime.Composer).skipping) {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                } else {
                    // The title is limited to a single line and ends in an ellipsis when it does
                    // not fit.
                    composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Text(text = item.title, color = colors.textPrimary, fontSize = androidx.work.impl.s.w(26), fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold, overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis, maxLines = 1) }
                    val messageSize = androidx.work.impl.s.w(15)
                    val modifier = androidx.compose.ui.Modifier
                    // The test tag lets UI tests find the message node; only the message carries
                    // it, not the title or the buttons.
                    val messageModifier = modifier.testTag("no_source_message")
                    // Variant 0 allows up to 3 message lines before the ellipsis; the other
                    // variant allows 4.
                    composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Text(text = message, modifier = messageModifier, color = colors.textSecondary, fontSize = messageSize, overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis, maxLines = 3) }
                    androidx.compose.foundation.layout.b_2.d(composer, androidx.compose.foundation.layout.r0_2.f(modifier, 8f))
                    // spacing is used twice: as the 12 dp gap between row children and as the
                    // focused glow size of both buttons, so changing it changes both.
                    val spacing = 12f
                    // Row children are spaced by spacing and centred vertically; rowPolicy is
                    // computed before the node is opened because it is passed to that node below.
                    val rowPolicy = androidx.compose.foundation.layout.n0_2.a(
                        androidx.compose.foundation.layout.Arrangement.spacedBy(androidx.compose.ui.unit.Dp(spacing)),
                        androidx.compose.ui.Alignment.CenterVertically, composer, 54,
                    )
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    // compoundKeyHash and currentCompositionLocalMap are read before
                    // startReusableNode, and both are used in the node setup steps below.
                    val compoundKey = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val rowModifier = androidx.compose.ui.a_2.d(composer, modifier)
                    val nodeFactory = androidx.compose.ui.node.p_2.b
                    // startReusableNode opens the row node and must be balanced by the endNode
                    // after the action button; an early return between them would leave the
                    // composer's node stack out of step.
                    composerImpl.startReusableNode()
                    // On first composition the node is created from nodeFactory; on later passes
                    // the existing node is reused, which is why the setup steps below run on every
                    // pass.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    // rowPolicy, localMap and rowModifier are passed in that order, with the
                    // key-hash step between localMap and rowModifier.
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, rowPolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                    val setKeyHash = androidx.compose.ui.node.p_2.f
                    // The key-hash step runs only when the node is new or the remembered value
                    // differs from compoundKey; when neither holds, recomposition skips it.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKey) {
                        D0.c_2.x(compoundKey, composerImpl, compoundKey, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, rowModifier)
                    composerImpl.startReplaceGroup(1787138631)
                    // Composer.Empty is what rememberedValue returns for a slot that has never
                    // been written, so each comparison with empty below detects the first pass.
                    val empty = androidx.compose.runtime.Composer.Empty
                    // accent and glow are read once and shared by both buttons.
                    val accent = colors.accent
                    val glow = colors.glow
                    // showActions gates only the retry button; the action button after this block
                    // is emitted whether it is true or false.
                    if (showActions) {
                        composerImpl.startReplaceGroup(1787138444)
                        // The retry focus flag is created once, starting false, and kept across
                        // recomposition through the remembered slot; the cast to
                        // MutableState<Boolean> fails if another value ever occupies that slot.
                        var retryFocusState = composerImpl.rememberedValue()
                        if (retryFocusState === empty) {
                            retryFocusState = androidx.compose.runtime.b_2.v(false)
                            composerImpl.updateRememberedValue(retryFocusState)
                        }
                        val retryFocused = retryFocusState as androidx.compose.runtime.MutableState<Boolean>
                        composerImpl.endReplaceGroup()
                        composerImpl.startReplaceGroup(1787141834)
                        // Using or instead of || evaluates both change checks on every pass, so
                        // each check's stored comparison is refreshed even when onRetry already
                        // differs. A new onRetry or item rebuilds the click object; unchanged
                        // inputs reuse the remembered one.
                        val retryChanged = composerImpl.changed(onRetry) or composerImpl.changedInstance(item)
                        var retryClick = composerImpl.rememberedValue()
                        if (retryChanged || retryClick === empty) {
                            // PlayerItemLambda takes onRetry and this item with case 2 (case 3 in
                            // the other variant), and the result is cast to the Function0 that
                            // Surface takes as onClick.
                            retryClick = PlayerItemLambda(onRetry, item, 2)
                            composerImpl.updateRememberedValue(retryClick)
                        }
                        composerImpl.endReplaceGroup()
                        // primaryFocus goes into the retry button's modifier, so the caller's
                        // FocusRequester is tied to retry, not to the action button.
                        val retryModifier = androidx.compose.ui.focus.c_2.l(modifier, primaryFocus)
                        composerImpl.startReplaceGroup(1787147928)
                        var retryFocusHandler = composerImpl.rememberedValue()
                        // The focus handler is built once around retryFocused and never rebuilt;
                        // it needs no change check because the state it holds is itself remembered
                        // for the life of this slot.
                        if (retryFocusHandler === empty) {
                            retryFocusHandler = PlayerStateLambda(retryFocused, 7)
                            composerImpl.updateRememberedValue(retryFocusHandler)
                        }
                        composerImpl.endReplaceGroup()
                        // The retry Surface has no long-click handler, is enabled and has 0 dp
                        // tonal elevation. Its container is accent at 18% alpha, rising to 32%
                        // when focused, and its border is 2 wide in accent when retryFocused is
                        // true, otherwise 0 wide and transparent. The same shape is given for all
                        // five interaction states.
                        composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Surface(
                            retryClick as Function0<Unit>,
                            with(
                                androidx.compose.ui.focus.c_2.w(retryModifier, retryFocusHandler as Function1<Any?, Unit>),
                            ) { focusEffect(retryFocused.value as Boolean, 1.05f, 3, shape) },
                            null, true, androidx.compose.ui.unit.Dp(0f),
                            androidx.tv.material3.ClickableSurfaceDefaults.shape(shape, shape, shape, shape, shape),
                            androidx.tv.material3.ClickableSurfaceDefaults.colors(
                                containerColor = accent.copy(alpha = 0.18f),
                                focusedContainerColor = accent.copy(alpha = 0.32f),
                            ),
                            androidx.tv.material3.ClickableSurfaceDefaults.scale(),
                            androidx.tv.material3.ClickableSurfaceDefaults.border(
                                androidx.tv.material3.Border(
                                    androidx.compose.foundation.s.a(
                                        if (retryFocused.value as Boolean) 2f else 0f,
                                        if (retryFocused.value as Boolean) accent.value.toLong() else androidx.compose.ui.graphics.Color.Transparent.value.toLong(),
                                    ),
                                    androidx.compose.ui.unit.Dp(0f), shape,
                                ),
                            ),
                            androidx.tv.material3.ClickableSurfaceDefaults.glow(focusedGlow = androidx.tv.material3.Glow(glow, androidx.compose.ui.unit.Dp(spacing))),
                            null,
                            composebridge.ComposeBridge.content(androidx.compose.runtime.internal.i_2.e(
                                101689652, composer,
                                SurfaceTextContent2(colors, buttonLabel, retryFocused, 2),
                            ),
                            ),
                        ) }
                    }
                    // The action focus flag follows the same first-pass rule as retry: it starts
                    // false and is stored only when the slot reads back as Composer.Empty.
                    var actionFocusState = androidx.compose.ui.semantics.H_2.f(composerImpl, false, 1787206316)
                    if (actionFocusState === empty) {
                        actionFocusState = androidx.compose.runtime.b_2.v(false)
                        composerImpl.updateRememberedValue(actionFocusState)
                    }
                    val actionFocused = actionFocusState as androidx.compose.runtime.MutableState<Boolean>
                    composerImpl.endReplaceGroup()
                    // secondaryFocus goes into the action button's modifier, the counterpart of
                    // primaryFocus on retry.
                    val actionModifier = androidx.compose.ui.focus.c_2.l(modifier, secondaryFocus)
                    composerImpl.startReplaceGroup(1787214295)
                    var actionFocusHandler = composerImpl.rememberedValue()
                    // Case 8 here and 10 in the other variant; like the retry handler it is
                    // created once and kept.
                    if (actionFocusHandler === empty) {
                        actionFocusHandler = PlayerStateLambda(actionFocused, 8)
                        composerImpl.updateRememberedValue(actionFocusHandler)
                    }
                    composerImpl.endReplaceGroup()
                    // focusEffect gets the same 1.05f and 3 as retry, but each button passes its
                    // own focus flag.
                    val actionButtonModifier = composebridge.ComposeBridge.value(composer) { with(
                        androidx.compose.ui.focus.c_2.w(actionModifier, actionFocusHandler as Function1<Any?, Unit>),
                    ) { focusEffect(actionFocused.value as Boolean, 1.05f, 3, shape) } }
                    val buttonShape = androidx.tv.material3.ClickableSurfaceDefaults.shape(shape, shape, shape, shape, shape)
                    val neutral = androidx.compose.ui.graphics.Color.White
                    // The action button uses white at 8% alpha, 16% when focused, instead of the
                    // accent tint used for retry, so the two buttons differ even when neither has
                    // focus.
                    val actionColors = composebridge.ComposeBridge.value(composer) { androidx.tv.material3.ClickableSurfaceDefaults.colors(
                        containerColor = neutral.copy(alpha = 0.08f),
                        focusedContainerColor = neutral.copy(alpha = 0.16f),
                    ) }
                    // The border follows retry's rule on actionFocused: 2 wide in accent when
                    // focused, otherwise 0 wide and transparent.
                    val actionBorder = composebridge.ComposeBridge.value(composer) { androidx.tv.material3.ClickableSurfaceDefaults.border(
                        androidx.tv.material3.Border(
                            androidx.compose.foundation.s.a(
                                if (actionFocused.value as Boolean) 2f else 0f,
                                if (actionFocused.value as Boolean) accent.value.toLong() else androidx.compose.ui.graphics.Color.Transparent.value.toLong(),
                            ),
                            androidx.compose.ui.unit.Dp(0f), shape,
                        ),
                    ) }
                    val actionGlow = androidx.tv.material3.ClickableSurfaceDefaults.glow(focusedGlow = androidx.tv.material3.Glow(glow, androidx.compose.ui.unit.Dp(spacing)))
                    // The label content receives colors and actionFocused with case 8 (9 in the
                    // other variant); only the retry label receives buttonLabel, so buttonLabel is
                    // used only for retry.
                    val actionContent = androidx.compose.runtime.internal.i_2.e(
                        -164635025, composer,
                        AuthContentLambda(colors, actionFocused, 8),
                    )
                    // onAction is passed straight through without a remembered wrapper, so a new
                    // onAction instance takes effect on the next pass that is not skipped.
                    composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Surface(
                        onAction, actionButtonModifier, null, true, androidx.compose.ui.unit.Dp(0f), buttonShape, actionColors, androidx.tv.material3.ClickableSurfaceDefaults.scale(),
                        actionBorder, actionGlow, null, composebridge.ComposeBridge.content(actionContent),
                    ) }
                    // Closes the row node opened by startReusableNode; it must stay after the last
                    // child so both buttons are emitted inside the row.
                    composerImpl.endNode()
                }
            }
            else -> {
                // Every variant other than 0 comes here; the tree matches variant 0 step for step
                // except for the message line cap, the 10f argument, the group keys and the case
                // numbers given to the helper objects.
                val composer = p1 as androidx.compose.runtime.Composer
                if ((p2 as Number).toInt() and 3 == 2 && (composer as androidx.compose.runtime.Composer).skipping) {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                } else {
                    composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Text(text = item.title, color = colors.textPrimary, fontSize = androidx.work.impl.s.w(26), fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold, overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis, maxLines = 1) }
                    val messageSize = androidx.work.impl.s.w(15)
                    val modifier = androidx.compose.ui.Modifier
                    val messageModifier = modifier.testTag("no_source_message")
                    // Four message lines here, against three in variant 0.
                    composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Text(text = message, modifier = messageModifier, color = colors.textSecondary, fontSize = messageSize, overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis, maxLines = 4) }
                    // 10f here where variant 0 passes 8f.
                    androidx.compose.foundation.layout.b_2.d(composer, androidx.compose.foundation.layout.r0_2.f(modifier, 10f))
                    val spacing = 12f
                    val rowPolicy = androidx.compose.foundation.layout.n0_2.a(
                        androidx.compose.foundation.layout.Arrangement.spacedBy(androidx.compose.ui.unit.Dp(spacing)),
                        androidx.compose.ui.Alignment.CenterVertically, composer, 54,
                    )
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    val compoundKey = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val rowModifier = androidx.compose.ui.a_2.d(composer, modifier)
                    val nodeFactory = androidx.compose.ui.node.p_2.b
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, rowPolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                    val setKeyHash = androidx.compose.ui.node.p_2.f
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKey) {
                        D0.c_2.x(compoundKey, composerImpl, compoundKey, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, rowModifier)
                    // Group keys in this branch differ from the matching ones in variant 0.
                    composerImpl.startReplaceGroup(1786873055)
                    val empty = androidx.compose.runtime.Composer.Empty
                    val accent = colors.accent
                    val glow = colors.glow
                    if (showActions) {
                        composerImpl.startReplaceGroup(1786872876)
                        var retryFocusState = composerImpl.rememberedValue()
                        if (retryFocusState === empty) {
                            retryFocusState = androidx.compose.runtime.b_2.v(false)
                            composerImpl.updateRememberedValue(retryFocusState)
                        }
                        val retryFocused = retryFocusState as androidx.compose.runtime.MutableState<Boolean>
                        composerImpl.endReplaceGroup()
                        composerImpl.startReplaceGroup(1786876010)
                        val retryChanged = composerImpl.changed(onRetry) or composerImpl.changedInstance(item)
                        var retryClick = composerImpl.rememberedValue()
                        if (retryChanged || retryClick === empty) {
                            // Case 3 where variant 0 uses 2; the change check on onRetry and item
                            // is the same.
                            retryClick = PlayerItemLambda(onRetry, item, 3)
                            composerImpl.updateRememberedValue(retryClick)
                        }
                        composerImpl.endReplaceGroup()
                        val retryModifier = androidx.compose.ui.focus.c_2.l(modifier, primaryFocus)
                        composerImpl.startReplaceGroup(1786881720)
                        var retryFocusHandler = composerImpl.rememberedValue()
                        if (retryFocusHandler === empty) {
                            retryFocusHandler = PlayerStateLambda(retryFocused, 9)
                            composerImpl.updateRememberedValue(retryFocusHandler)
                        }
                        composerImpl.endReplaceGroup()
                        composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Surface(
                            retryClick as Function0<Unit>,
                            with(
                                androidx.compose.ui.focus.c_2.w(retryModifier, retryFocusHandler as Function1<Any?, Unit>),
                            ) { focusEffect(retryFocused.value as Boolean, 1.05f, 3, shape) },
                            null, true, androidx.compose.ui.unit.Dp(0f),
                            androidx.tv.material3.ClickableSurfaceDefaults.shape(shape, shape, shape, shape, shape),
                            androidx.tv.material3.ClickableSurfaceDefaults.colors(
                                containerColor = accent.copy(alpha = 0.18f),
                                focusedContainerColor = accent.copy(alpha = 0.32f),
                            ),
                            androidx.tv.material3.ClickableSurfaceDefaults.scale(),
                            androidx.tv.material3.ClickableSurfaceDefaults.border(
                                androidx.tv.material3.Border(
                                    androidx.compose.foundation.s.a(
                                        if (retryFocused.value as Boolean) 2f else 0f,
                                        if (retryFocused.value as Boolean) accent.value.toLong() else androidx.compose.ui.graphics.Color.Transparent.value.toLong(),
                                    ),
                                    androidx.compose.ui.unit.Dp(0f), shape,
                                ),
                            ),
                            androidx.tv.material3.ClickableSurfaceDefaults.glow(focusedGlow = androidx.tv.material3.Glow(glow, androidx.compose.ui.unit.Dp(spacing))),
                            null,
                            composebridge.ComposeBridge.content(androidx.compose.runtime.internal.i_2.e(
                                -98069191, composer,
                                SurfaceTextContent2(colors, buttonLabel, retryFocused, 3),
                            ),
                            ),
                        ) }
                    }
                    // Same first-pass rule as the retry flag.
                    var actionFocusState = androidx.compose.ui.semantics.H_2.f(composerImpl, false, 1786936396)
                    if (actionFocusState === empty) {
                        actionFocusState = androidx.compose.runtime.b_2.v(false)
                        composerImpl.updateRememberedValue(actionFocusState)
                    }
                    val actionFocused = actionFocusState as androidx.compose.runtime.MutableState<Boolean>
                    composerImpl.endReplaceGroup()
                    val actionModifier = androidx.compose.ui.focus.c_2.l(modifier, secondaryFocus)
                    composerImpl.startReplaceGroup(1786943703)
                    var actionFocusHandler = composerImpl.rememberedValue()
                    if (actionFocusHandler === empty) {
                        actionFocusHandler = PlayerStateLambda(actionFocused, 10)
                        composerImpl.updateRememberedValue(actionFocusHandler)
                    }
                    composerImpl.endReplaceGroup()
                    val actionButtonModifier = composebridge.ComposeBridge.value(composer) { with(
                        androidx.compose.ui.focus.c_2.w(actionModifier, actionFocusHandler as Function1<Any?, Unit>),
                    ) { focusEffect(actionFocused.value as Boolean, 1.05f, 3, shape) } }
                    val buttonShape = androidx.tv.material3.ClickableSurfaceDefaults.shape(shape, shape, shape, shape, shape)
                    val neutral = androidx.compose.ui.graphics.Color.White
                    val actionColors = composebridge.ComposeBridge.value(composer) { androidx.tv.material3.ClickableSurfaceDefaults.colors(
                        containerColor = neutral.copy(alpha = 0.08f),
                        focusedContainerColor = neutral.copy(alpha = 0.16f),
                    ) }
                    val actionBorder = composebridge.ComposeBridge.value(composer) { androidx.tv.material3.ClickableSurfaceDefaults.border(
                        androidx.tv.material3.Border(
                            androidx.compose.foundation.s.a(
                                if (actionFocused.value as Boolean) 2f else 0f,
                                if (actionFocused.value as Boolean) accent.value.toLong() else androidx.compose.ui.graphics.Color.Transparent.value.toLong(),
                            ),
                            androidx.compose.ui.unit.Dp(0f), shape,
                        ),
                    ) }
                    val actionGlow = androidx.tv.material3.ClickableSurfaceDefaults.glow(focusedGlow = androidx.tv.material3.Glow(glow, androidx.compose.ui.unit.Dp(spacing)))
                    val actionContent = androidx.compose.runtime.internal.i_2.e(
                        1056641716, composer,
                        AuthContentLambda(colors, actionFocused, 9),
                    )
                    composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Surface(
                        onAction, actionButtonModifier, null, true, androidx.compose.ui.unit.Dp(0f), buttonShape, actionColors, androidx.tv.material3.ClickableSurfaceDefaults.scale(),
                        actionBorder, actionGlow, null, composebridge.ComposeBridge.content(actionContent),
                    ) }
                    // Balances startReusableNode above; both buttons must be emitted before it.
                    composerImpl.endNode()
                }
            }
        }
    }
}
