/*
 * Draws one of fourteen small pieces of TV Compose UI, picked once by caseIndex: a status message,
 * retry, back and camera-copy button labels, search result headings, a kids-mode label, a
 * send-report button, a max-quality line and a PIN row. invoke expects a layout scope or a Boolean
 * focus or selection flag as its first argument, the current Composer as its second and an Int
 * change mask as its third, and each branch casts them to the types it needs. The single shared
 * MutableState is read on every draw and cast to String, Boolean or VideoQuality depending on the
 * branch, so the state given at construction must match caseIndex or the cast throws. Most
 * branches let the Composer skip the work when the change mask allows. The last two emit layout
 * nodes by hand, and each of them must balance every start call with its matching end call.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package com.syteto.tv.ui.auth

import androidx.compose.foundation.layout.n0_2
import androidx.compose.foundation.layout.r0_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import checks.Preconditions
import com.syteto.tv.ui.player.VideoQuality
import com.syteto.tv.ui.settings.isSelected
import app.theme.AppColors
import util.AppUtils

/**
 * Composable content for several labels and buttons; [caseIndex] selects which one is drawn.
 */
class AuthContentLambda(
    val colors: AppColors,
    val state: MutableState<*>,
    val caseIndex: Int
) : Function3<Any?, Any?, Any?, Any> {
    /**
     * Always returns Unit; the Any return type only satisfies Function3. The parameters are
     * untyped, so if caseIndex and the passed arguments disagree, the failure appears as a
     * ClassCastException at a cast inside the chosen branch, not at the call site.
     */
    override fun invoke(
        item: Any?,
        composer: Any?,
        index: Any?
    ): Any {
        // caseIndex is fixed at construction, so one instance always takes the same branch; any
        // value outside 0 to 12, negatives included, falls through to the PIN row in the else
        // branch.
        when (caseIndex) {
            0 -> {
                val scope = item as androidx.compose.animation.AnimatedVisibilityScope
                // Unlike every other branch, this one never looks at the change mask or at
                // skipping, so it draws the text again on every invocation.
                val composer = composer as Composer
                (index as Number).toInt()
                // A null state value becomes an empty string, so an empty Text is still emitted
                // instead of throwing; a non-null value that is not a String still throws on the
                // cast.
                val statusText = state.value as String? ?: ""
                val text = statusText
                val color = colors.messageText
                val fontSize = androidx.work.impl.s.w(13)
                composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Text(text = text, modifier = androidx.compose.foundation.layout.b_2.q(
                        r0_2.d(androidx.compose.ui.Modifier, 1.0f),
                        0.0f,
                        12f,
                        0.0f,
                        0.0f,
                        13
                    ), color = color, fontSize = fontSize) }
                return Unit
            }
            1 -> {
                val column = item as RowScope
                val composer = composer as Composer
                // Worked check of the mask: dirty = 16 gives 16 and 0x11 = 16, so the group is
                // skipped when the composer is skipping; dirty = 17 gives 17, so the label is
                // drawn again.
                val dirty = (index as Number).toInt()
                // Skip when nothing changed
                if ((dirty and 0x11) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // state must hold a non-null Boolean here; true swaps the accent color for a
                    // fixed color literal.
                    val needsSignIn = state.value as Boolean
                    val color = if (needsSignIn) androidx.compose.ui.graphics.Color(4279898624L) else colors.accent
                    val fontSize = androidx.work.impl.s.w(15)
                    val fontWeight = FontWeight.SemiBold
                    val composer1 = composer
                    // Branches 1, 2 and 3 all draw the same Try again text and differ only in
                    // color choice, font size and the numbers passed to b_2.n.
                    composebridge.ComposeBridge.run(composer1, 0) { androidx.tv.material3.Text(text = "Try again", modifier = androidx.compose.foundation.layout.b_2.n(
                            androidx.compose.ui.Modifier,
                            22f,
                            12f
                        ), color = color, fontSize = fontSize, fontWeight = fontWeight) }
                }
                return Unit
            }
            2 -> {
                val column = item as RowScope
                val composer = composer as Composer
                val dirty = (index as Number).toInt()
                if ((dirty and 0x11) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val needsSignIn = state.value as Boolean
                    // true gives the same fixed color literal as branch 1, while false falls back
                    // to textPrimary rather than accent.
                    val color = if (needsSignIn) androidx.compose.ui.graphics.Color(4279898624L) else colors.textPrimary
                    val fontWeight = FontWeight.SemiBold
                    val composer6 = composer
                    // No fontSize is passed, so this Text keeps its default size, and b_2.n gets
                    // 28f and 14f where branches 1 and 3 pass 22f and 12f.
                    composebridge.ComposeBridge.run(composer6, 0) { androidx.tv.material3.Text(text = "Try again", modifier = androidx.compose.foundation.layout.b_2.n(
                            androidx.compose.ui.Modifier,
                            28f,
                            14f
                        ), color = color, fontWeight = fontWeight) }
                }
                return Unit
            }
            3 -> {
                val column = item as RowScope
                val composer = composer as Composer
                val dirty = (index as Number).toInt()
                if ((dirty and 0x11) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val needsSignIn = state.value as Boolean
                    // Here true maps to focusedText and false to textSecondary, so no color
                    // literal is involved.
                    val color = if (needsSignIn) colors.focusedText else colors.textSecondary
                    val fontSize = androidx.work.impl.s.w(15)
                    val fontWeight = FontWeight.SemiBold
                    val composer3 = composer
                    composebridge.ComposeBridge.run(composer3, 0) { androidx.tv.material3.Text(text = "Try again", modifier = androidx.compose.foundation.layout.b_2.n(
                            androidx.compose.ui.Modifier,
                            22f,
                            12f
                        ), color = color, fontSize = fontSize, fontWeight = fontWeight) }
                }
                return Unit
            }
            4 -> {
                // Branches 4 and 5 take a LazyItemScope as their first argument and read state as
                // a String.
                val item = item as androidx.compose.foundation.lazy.LazyItemScope
                val composer = composer as Composer
                val dirty = (index as Number).toInt()
                if ((dirty and 0x11) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val query: State<*> = state
                    // An empty query gives the plain heading; for example a query of "cats"
                    // (length 4) gives Results for “cats”. A null value throws on the cast here
                    // instead of counting as empty, unlike branch 0.
                    val text = if ((query.value as String).length > 0) "Results for “${query.value as String}”" else "Results"
                    val color = colors.textPrimary
                    val fontSize = androidx.work.impl.s.w(16)
                    val fontWeight = FontWeight.SemiBold
                    val composer1 = composer
                    // No modifier is passed, so the heading uses the Text default and carries no
                    // extra spacing of its own.
                    composebridge.ComposeBridge.run(composer1, 0) { androidx.tv.material3.Text(text = text, color = color, fontSize = fontSize, fontWeight = fontWeight) }
                }
                return Unit
            }
            5 -> {
                val item = item as androidx.compose.foundation.lazy.LazyItemScope
                val composer = composer as Composer
                val dirty = (index as Number).toInt()
                if ((dirty and 0x11) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // There is no length check: an empty query still yields the message with empty
                    // quotes, and a null value throws on the cast.
                    val text = "No YouTube results for “${state.value as String}”."
                    val color = colors.textSecondary
                    val fontSize = androidx.work.impl.s.w(13)
                    val composer1 = composer
                    composebridge.ComposeBridge.run(composer1, 0) { androidx.tv.material3.Text(text = text, color = color, fontSize = fontSize) }
                }
                return Unit
            }
            6 -> {
                val column = item as RowScope
                val composer = composer as Composer
                val dirty = (index as Number).toInt()
                if ((dirty and 0x11) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val needsSignIn = state.value as Boolean
                    // Branches 6 to 9 share font size 14 and Bold; they differ in label, scope
                    // type and the false-state color, which is accent here and textPrimary in 7 to
                    // 9.
                    val color = if (needsSignIn) colors.focusedText else colors.accent
                    val fontSize = androidx.work.impl.s.w(14)
                    val fontWeight = FontWeight.Bold
                    val composer2 = composer
                    composebridge.ComposeBridge.run(composer2, 0) { androidx.tv.material3.Text(text = "Play camera copy this time", modifier = androidx.compose.foundation.layout.b_2.n(
                            androidx.compose.ui.Modifier,
                            22f,
                            10f
                        ), color = color, fontSize = fontSize, fontWeight = fontWeight) }
                }
                return Unit
            }
            7 -> {
                val column = item as RowScope
                val composer = composer as Composer
                val dirty = (index as Number).toInt()
                if ((dirty and 0x11) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val needsSignIn = state.value as Boolean
                    val color = if (needsSignIn) colors.focusedText else colors.textPrimary
                    val fontSize = androidx.work.impl.s.w(14)
                    val fontWeight = FontWeight.Bold
                    val composer2 = composer
                    composebridge.ComposeBridge.run(composer2, 0) { androidx.tv.material3.Text(text = "Go Back", modifier = androidx.compose.foundation.layout.b_2.n(
                            androidx.compose.ui.Modifier,
                            22f,
                            10f
                        ), color = color, fontSize = fontSize, fontWeight = fontWeight) }
                }
                return Unit
            }
            8 -> {
                // Branches 8 and 9 match branch 7 except that the first argument is cast to
                // BoxScope instead of RowScope, so passing a RowScope to them fails on this cast.
                val column = item as androidx.compose.foundation.layout.BoxScope
                val composer = composer as Composer
                val dirty = (index as Number).toInt()
                if ((dirty and 0x11) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val needsSignIn = state.value as Boolean
                    val color = if (needsSignIn) colors.focusedText else colors.textPrimary
                    val fontSize = androidx.work.impl.s.w(14)
                    val fontWeight = FontWeight.Bold
                    val composer2 = composer
                    composebridge.ComposeBridge.run(composer2, 0) { androidx.tv.material3.Text(text = "Go Back", modifier = androidx.compose.foundation.layout.b_2.n(
                            androidx.compose.ui.Modifier,
                            22f,
                            10f
                        ), color = color, fontSize = fontSize, fontWeight = fontWeight) }
                }
                return Unit
            }
            9 -> {
                // Identical to branch 8; two indices with the same output mean two instances built
                // with 8 and 9 draw the same label.
                val column = item as androidx.compose.foundation.layout.BoxScope
                val composer = composer as Composer
                val dirty = (index as Number).toInt()
                if ((dirty and 0x11) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val needsSignIn = state.value as Boolean
                    val color = if (needsSignIn) colors.focusedText else colors.textPrimary
                    val fontSize = androidx.work.impl.s.w(14)
                    val fontWeight = FontWeight.Bold
                    val composer2 = composer
                    composebridge.ComposeBridge.run(composer2, 0) { androidx.tv.material3.Text(text = "Go Back", modifier = androidx.compose.foundation.layout.b_2.n(
                            androidx.compose.ui.Modifier,
                            22f,
                            10f
                        ), color = color, fontSize = fontSize, fontWeight = fontWeight) }
                }
                return Unit
            }
            10 -> {
                val column = item as RowScope
                val composer = composer as Composer
                val dirty = (index as Number).toInt()
                if ((dirty and 0x11) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val kidsMode: State<*> = state
                    // Text and color each read state.value on their own; true gives Kids in a
                    // fixed color literal, false gives No kids in textSecondary.
                    val text = if (kidsMode.value as Boolean) "Kids" else "No kids"
                    val color = if (kidsMode.value as Boolean) androidx.compose.ui.graphics.Color(4280869064L) else colors.textSecondary
                    val fontSize = androidx.work.impl.s.w(17)
                    val fontWeight = FontWeight.SemiBold
                    val composer1 = composer
                    composebridge.ComposeBridge.run(composer1, 0) { androidx.tv.material3.Text(text = text, modifier = androidx.compose.foundation.layout.b_2.n(
                            androidx.compose.ui.Modifier,
                            24f,
                            12f
                        ), color = color, fontSize = fontSize, fontWeight = fontWeight) }
                }
                return Unit
            }
            11 -> {
                // In branches 11, 12 and else the first argument is a Boolean flag rather than a
                // scope, and it is itself checked for change with composer.changed.
                val focused = item as Boolean
                val composer = composer as Composer
                val dirty = (index as Number).toInt()
                // The flag bits are filled in only when dirty and 0x6 is zero. Example: dirty = 16
                // with focused unchanged gives 16 or 0x2 = 18, and 18 and 0x13 = 18, so it skips
                // if the composer is skipping; with focused changed it gives 20, and 20 and 0x13 =
                // 16, so it draws.
                if (((if ((dirty and 0x6) == 0) dirty or (if ((composer as Composer).changed(focused)) 0x4 else 0x2) else dirty) and 0x13) == 18 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                    // Returning before startReusableNode means the early exit leaves no node call
                    // open.
                    return Unit
                }
                val TextButton: androidx.compose.ui.Modifier = r0_2.c
                val columnMeasurePolicy_boxCapture = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.Alignment.TopStart, false)
                val columnInner_boxCapture = composer as Composer
                val currentCompositeKeyHash = columnInner_boxCapture.compoundKeyHash
                val preCompositionData_boxCapture: CompositionLocalMap = columnInner_boxCapture.currentCompositionLocalMap
                val boxModifier = androidx.compose.ui.a_2.d(composer, TextButton)
                val factory_boxCapture = androidx.compose.ui.node.p_2.b
                // startReusableNode must be matched by the endNode at the end of this branch;
                // nothing between them returns, so every path reaches it.
                columnInner_boxCapture.startReusableNode()
                // On first insertion a node is created from factory_boxCapture; on later
                // recompositions the existing node is reused instead.
                if (columnInner_boxCapture.inserting) {
                    columnInner_boxCapture.createNode(factory_boxCapture)
                } else {
                    columnInner_boxCapture.useNode()
                }
                // Three b_2.A calls follow, each with a different p_2 member: this one with the
                // policy from r_2.d, the next with the captured composition local map, and the one
                // after the key hash step with the modifier from a_2.d.
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, columnMeasurePolicy_boxCapture)
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, preCompositionData_boxCapture)
                val skippableUpdate_columnCapture = androidx.compose.ui.node.p_2.f
                // The key hash step runs on insertion or when the remembered value no longer
                // equals compoundKeyHash; otherwise the stored hash is left alone.
                if (columnInner_boxCapture.inserting || columnInner_boxCapture.rememberedValue() != currentCompositeKeyHash) {
                    D0.c_2.x(
                        currentCompositeKeyHash,
                        columnInner_boxCapture,
                        currentCompositeKeyHash,
                        skippableUpdate_columnCapture
                    )
                }
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, boxModifier)
                // state here is a Boolean in-progress flag: true shows Sending…, false shows Send
                // report, while focus changes only the color.
                val text = if (state.value as Boolean) "Sending…" else "Send report"
                val color = if (focused) colors.focusedButtonText else colors.textPrimary
                val fontSize = androidx.work.impl.s.w(15)
                val fontWeight = FontWeight.SemiBold
                val composer2 = composer
                // This Text is emitted between the node start and endNode, so it is the only child
                // placed inside this node.
                composebridge.ComposeBridge.run(composer2, 0) { androidx.tv.material3.Text(text = text, color = color, fontSize = fontSize, fontWeight = fontWeight) }
                columnInner_boxCapture.endNode()
                return Unit
            }
            12 -> {
                val focused = item as Boolean
                val composer = composer as Composer
                val dirty = (index as Number).toInt()
                if (((if ((dirty and 0x6) == 0) dirty or (if ((composer as Composer).changed(focused)) 0x4 else 0x2) else dirty) and 0x13) == 18 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                    return Unit
                }
                // state must hold a VideoQuality; its label is inserted after the Max quality:
                // prefix.
                val text = "Max quality: ${(state.value as VideoQuality).label}"
                val color = if (focused) colors.focusedText else colors.textPrimary
                // The style comes from colors.bodyStyle and the explicit color overrides its
                // color; no fontSize is passed, so the size comes from that style.
                val textStyle: TextStyle = colors.bodyStyle
                val composer1 = composer
                composebridge.ComposeBridge.run(composer1, 0) { androidx.tv.material3.Text(text = text, modifier = androidx.compose.foundation.layout.b_2.o(
                        androidx.compose.ui.Modifier,
                        16f,
                        0.0f,
                        2
                    ), color = color, style = textStyle) }
                return Unit
            }
            else -> {
                // selected drives the tint and label color; the shared state, read as pinState,
                // drives the icon choice, the tint fallback, the label wording and the masked
                // dots.
                val selected = item as Boolean
                val composer = composer as Composer
                val dirty = (index as Number).toInt()
                if (((if ((dirty and 0x6) == 0) dirty or (if ((composer as Composer).changed(selected)) 0x4 else 0x2) else dirty) and 0x13) == 18 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                    return Unit
                }
                val TextButton = androidx.compose.ui.Modifier
                val modifier = androidx.compose.foundation.layout.b_2.o(
                    r0_2.c,
                    16f,
                    0.0f,
                    2
                )
                // spacedBy puts a fixed 12 dp gap between adjacent children, and CenterVertically
                // lines them up on the row's vertical center.
                val horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(androidx.compose.ui.unit.Dp(12f))
                val verticalAlignment: androidx.compose.ui.Alignment.Vertical = androidx.compose.ui.Alignment.CenterVertically
                val rowMeasurePolicy = n0_2.a(horizontalArrangement, verticalAlignment, composer, 54)
                val rowInner = composer as Composer
                val currentCompositeKeyHash = rowInner.compoundKeyHash
                val preCompositionData: CompositionLocalMap = rowInner.currentCompositionLocalMap
                val rowModifier = androidx.compose.ui.a_2.d(composer, modifier)
                val factory = androidx.compose.ui.node.p_2.b
                val composer1 = composer
                // The same manual node sequence as branch 11, but this node stays open across the
                // icon, the label and the replace group, and closes only at the endNode at the
                // bottom.
                rowInner.startReusableNode()
                if (rowInner.inserting) {
                    rowInner.createNode(factory)
                } else {
                    rowInner.useNode()
                }
                val setMeasurePolicy = androidx.compose.ui.node.p_2.e
                androidx.compose.runtime.b_2.A(setMeasurePolicy, composer1, rowMeasurePolicy)
                val setResolvedCompositionLocals = androidx.compose.ui.node.p_2.d
                androidx.compose.runtime.b_2.A(setResolvedCompositionLocals, composer1, preCompositionData)
                val setCompositeKeyHash = androidx.compose.ui.node.p_2.f
                if (rowInner.inserting || rowInner.rememberedValue() != currentCompositeKeyHash) {
                    D0.c_2.x(currentCompositeKeyHash, rowInner, currentCompositeKeyHash, setCompositeKeyHash)
                }
                val setModifier_rowCapture = androidx.compose.ui.node.p_2.c
                androidx.compose.runtime.b_2.A(setModifier_rowCapture, composer1, rowModifier)
                val pinState = state
                val icon: androidx.compose.ui.graphics.vector.ImageVector =
                    if (isSelected(pinState)) androidx.work.impl.s.r() else AppUtils.unselectedIcon()
                // Order of tint rules: selected wins and gives accent; otherwise true gives
                // textSecondary and false gives mutedText. Example: selected = false with pinState
                // true gives textSecondary.
                val tint = if (selected) colors.accent else if (pinState.value as Boolean) colors.textSecondary else colors.mutedText
                val iconSize = r0_2.l(TextButton, 24f)
                val iconComposable = composer1
                // contentDescription is null, so the icon has no accessibility label of its own
                // and relies on the text beside it.
                composebridge.ComposeBridge.run(iconComposable, 0) { androidx.tv.material3.Icon(imageVector = icon, contentDescription = null, modifier = iconSize, tint = tint) }
                // true gives Change PIN and false gives Set PIN; selection alters only color and
                // weight, not wording.
                val labelText = if (pinState.value as Boolean) "Change PIN" else "Set PIN"
                val labelColor = if (selected) colors.textPrimary else colors.textSecondary
                val labelFontSize = androidx.work.impl.s.w(15)
                // Selected labels use FontWeight.Medium and the others use FontWeight.Normal, while every other case here
                // uses FontWeight.SemiBold or FontWeight.Bold.
                val labelFontWeight = if (selected) FontWeight.Medium else FontWeight.Normal
                composebridge.ComposeBridge.run(iconComposable, 0) { androidx.tv.material3.Text(text = labelText, color = labelColor, fontSize = labelFontSize, fontWeight = labelFontWeight) }
                // The replace group brackets the optional dots so the composer can add or drop
                // them when pinState flips; endReplaceGroup sits after the if, so it runs whether
                // or not the body ran.
                rowInner.startReplaceGroup(327148334)
                if (pinState.value as Boolean) {
                    // The weight checked is the constant 1.0f, which is greater than zero, so
                    // throwIllegalArgument is not reached on this path.
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    androidx.compose.foundation.layout.b_2.d(
                        iconComposable,
                        androidx.compose.foundation.layout.q0_2.g(androidx.compose.ui.Modifier,
                            1.0f.coerceAtMost(Float.MAX_VALUE)
                        )
                    )
                    // Four fixed dots are drawn whatever the PIN is, and only when pinState is
                    // true, so no PIN digits are read or shown here.
                    composebridge.ComposeBridge.run(iconComposable, 0) { androidx.tv.material3.Text(text = "●●●●", color = colors.mutedText, fontSize = androidx.work.impl.s.w(16)) }
                }
                // The replace group closes before endNode closes the row node; swapping these two
                // calls would leave group and node nesting unbalanced.
                rowInner.endReplaceGroup()
                rowInner.endNode()
                return Unit
            }
        }
    }
}
