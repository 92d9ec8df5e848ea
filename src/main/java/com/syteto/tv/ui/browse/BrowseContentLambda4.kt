/*
 * Holds a set of Compose content lambdas for the browse, multiview and player screens in one
 * callable class that takes three arguments. Each instance carries two captured values, element
 * and adjacent, and an arity that invoke switches on to pick one body. Each body casts the
 * captured values to the types it needs, takes p2 as the composer and p3 as the changed bits, then
 * emits its UI. Most bodies first test the changed bits and, when the test passes, call the
 * composer's S instead of emitting; the bodies for arity 5 and 7 always emit. Several bodies build
 * layout nodes through the same c0, l-or-m0 and setter sequence, and each c0 is matched by one
 * p(true) later in the same body.
 */
package com.syteto.tv.ui.browse

import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import com.syteto.tv.data.CastMember
import com.syteto.tv.data.Category
import com.syteto.tv.data.PosterItem
import com.syteto.tv.ui.components.PremiumComponents
import com.syteto.tv.ui.livetv.LiveTvUi
import com.syteto.tv.ui.multiview.MultiviewTile
import com.syteto.tv.ui.multiview.SourceFailureReason
import com.syteto.tv.ui.player.PlayerScreenState
import com.syteto.tv.ui.player.SettingsRow
import com.syteto.tv.ui.player.SettingsSectionHeader
import app.theme.AppColors
import theme.AppDimens

/**
 * Composable content lambdas of the browse, multiview and player screens; [arity] selects which one runs.
 */
class BrowseContentLambda4(
    val element: Any?,
    val arity: Int,
    val adjacent: Any?,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Every branch casts its captured values and parameters without checking. If element, adjacent
     * or a parameter is not the type that branch expects, invoke throws ClassCastException, so an
     * instance only works when its arity comes with matching values.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Arity values 0 to 10 each have a branch, and any other arity, negative values included,
        // falls to the else branch. Every branch returns Unit; only the arity 5 body throws on its
        // own, when the failure reason is none of the listed cases.
        when (arity) {
            // Arity 0 builds a browse button inside a lazy grid scope.
            0 -> {
                // p1 is cast only as a type check; the grid scope itself is not used.
                p1 as androidx.compose.foundation.lazy.grid.s
                val composer = p2 as n_2
                val changed = (p3 as Number).toInt()
                // Worked bits: changed 16 gives 16 and 0x11 = 16, so if C() is also true the
                // composer's S runs and no button is emitted. Changed 17 or 0 gives 17 or 0, so
                // the button is always built.
                if ((changed and 0x11) == 16 && (composer as u_2).C()) {
                    (composer as u_2).S()
                } else {
                    // The chain starts from p_2.a, applies c_2.l with adjacent as its C_2
                    // argument, then b_2.o with 0, 12 and 1; adjacent must therefore be a C_2 for
                    // this arity.
                    val modifier = androidx.compose.foundation.layout.b_2.o(
                        androidx.compose.ui.focus.c_2.l(androidx.compose.ui.p_2.a, adjacent as androidx.compose.ui.focus.C_2),
                        0.0f, 12f, 1,
                    )
                    // element is handed to BrowseRails.BrowseButton as a Function0<Unit>, with 0
                    // as the final argument.
                    BrowseRails.BrowseButton(element as Function0<Unit>, modifier, composer, 0)
                }
                return Unit
            }
            // Arity 1 paints a linear gradient band whose horizontal position follows the numeric
            // value held in adjacent.
            1 -> {
                // Only this branch uses its scope parameter: boxScope supplies both the width and
                // the constraints for the height below.
                val boxScope = p1 as androidx.compose.foundation.layout.A_2
                val composer = p2 as n_2
                val changed = (p3 as Number).toInt()
                // If both bits under mask 6 are clear, one of them is filled in from g(boxScope):
                // 4 when it returns true, 2 otherwise. If either bit is already set, changed is
                // kept as is. Example: changed 16 with g false gives dirty 18.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as u_2).g(boxScope)) 4 else 2)
                } else {
                    changed
                }
                // Continuing the example, 18 and 0x13 = 18, so S may run. With g true dirty is 20,
                // and 20 and 0x13 = 16, so the gradient is always drawn.
                if ((dirty and 0x13) == 18 && (composer as u_2).C()) {
                    (composer as u_2).S()
                } else {
                    val composerImpl = composer as u_2
                    // Available width and height in pixels, at least 1
                    val widthPx = (composerImpl.k(androidx.compose.ui.platform.D1_2.h) as U.c_2).t(boxScope.b()).coerceAtLeast(1.0f)
                    // The same local is read a second time here so the height can be converted
                    // too; widthPx already holds the converted width.
                    val density = composerImpl.k(androidx.compose.ui.platform.D1_2.h) as U.c_2
                    val constraints = boxScope.b
                    // When U.a_2.c is true for the constraints, the height comes from U.a_2.g
                    // through boxScope.a.o0; otherwise maxHeight is positive infinity before
                    // conversion.
                    val maxHeight = if (U.a_2.c(constraints)) {
                        boxScope.a.o0(U.a_2.g(constraints))
                    } else {
                        Float.POSITIVE_INFINITY
                    }
                    // coerceAtLeast(1.0f) keeps a zero height at 1, so the end offset's y is at
                    // least 1 while the start's y is always 0.
                    val heightPx = density.t(maxHeight).coerceAtLeast(1.0f)
                    val colors = element as AppColors
                    val background = colors.background
                    // Three stops: s.c applied with 0.54f to background, 0.22f to accent, and
                    // 0.54f to background again. The accent therefore sits in the middle of the
                    // band, between two equal outer stops.
                    val gradientColors = listOf(
                        androidx.compose.ui.graphics.s(androidx.compose.ui.graphics.s.c(0.54f, background)),
                        androidx.compose.ui.graphics.s(androidx.compose.ui.graphics.s.c(0.22f, colors.accent)),
                        androidx.compose.ui.graphics.s(androidx.compose.ui.graphics.s.c(0.54f, background)),
                    )
                    // sweep must hold a Number. Its value is read twice below, once for each end
                    // of the gradient, and both reads happen in the same pass.
                    val sweep = adjacent as androidx.compose.runtime.r1_2<*>
                    // Gradient start and end, each packed as an offset of two floats
                    val start = ((((sweep.value as Number).toFloat() - 0.65f) * widthPx).toRawBits().toLong() shl 32) or
                        (0.0f.toRawBits().toLong() and 0xffffffffL)
                    // Worked example: sweep 0.5 and width 1000 give start x = (0.5 - 0.65) * 1000
                    // = -150 and end x = 500. The band is therefore always 0.65 of the width wide
                    // and slides right as sweep grows. At sweep 0 it lies wholly to the left,
                    // ending at x = 0.
                    val endX = ((sweep.value as Number).toFloat() * widthPx).toRawBits().toLong()
                    // x goes into the high 32 bits and y into the low 32 bits, each as raw float
                    // bits. Masking the low half with 0xffffffffL stops a sign-extended value from
                    // overwriting x.
                    val end = (heightPx.toRawBits().toLong() and 0xffffffffL) or (endX shl 32)
                    val brush = androidx.compose.ui.graphics.F_2(gradientColors, null, start, end)
                    // The brush is applied through s.f to a modifier starting from r0_2.c, and
                    // r_2.a receives that modifier with the composer.
                    androidx.compose.foundation.layout.r_2.a(
                        androidx.compose.foundation.s.f(androidx.compose.foundation.layout.r0_2.c, brush, null, 6),
                        composerImpl,
                        0,
                    )
                }
                return Unit
            }
            // Arity 2 builds a poster card: a column holding the image with its title below.
            2 -> {
                p1 as androidx.compose.foundation.layout.w_2
                val composer = p2 as n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as u_2).C()) {
                    (composer as u_2).S()
                } else {
                    val companion = androidx.compose.ui.p_2.a
                    val columnPolicy = androidx.compose.foundation.layout.B_2.a(
                        androidx.compose.foundation.layout.k_2.c,
                        androidx.compose.ui.c_2.w,
                        composer,
                        0,
                    )
                    val composerImpl = composer as u_2
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = androidx.compose.ui.a_2.d(composer, companion)
                    val constructor = androidx.compose.ui.node.p_2.b
                    // Column node: create or reuse, then set policy, locals, key hash and modifier
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, columnPolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                    val setKeyHash = androidx.compose.ui.node.p_2.f
                    // The key hash is written when O is true or when M() no longer equals the hash
                    // read before the node began; on other passes the write is skipped.
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        D0.c_2.x(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
                    val item = element as PosterItem
                    val posterModifier = androidx.compose.foundation.layout.b_2.e(
                        androidx.compose.foundation.layout.r0_2.d(companion, 1.0f),
                        0.6666667f,
                    )
                    val crop = androidx.compose.ui.layout.j_2.a
                    val cornerRadius = 10f
                    // Both arguments of r.f_2.b use cornerRadius, so changing the 10f changes both
                    // at once.
                    val shape = r.f_2.b(cornerRadius, cornerRadius)
                    val title = item.title
                    // title is passed here next to the image and again as the text below, so one
                    // string serves both.
                    PremiumComponents.asyncImage(item.posterUrl, title, posterModifier, crop, shape, null, composer, 3456, 32)
                    val colors = adjacent as AppColors
                    val fontSize = androidx.work.impl.s.w(12)
                    val weight = androidx.compose.ui.text.font.E_2.r
                    androidx.tv.material3.Z_2.b(
                        title, androidx.compose.foundation.layout.b_2.m(companion, 9f), colors.textSecondary, fontSize, null,
                        weight, null, 0L, null, null, 0L, 2, false, 2, 0, null, null, composer, 199728, 3120, 120784,
                    )
                    // The image and title are emitted between c0 and this p(true), which closes
                    // the column.
                    composerImpl.p(true)
                }
                return Unit
            }
            // Arity 3 shows only the category name, padded through b_2.n with 8 and 5.
            3 -> {
                p1 as androidx.compose.foundation.layout.w_2
                val composer = p2 as n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as u_2).C()) {
                    (composer as u_2).S()
                } else {
                    // A failed Category cast throws before anything is emitted.
                    val name = (element as Category).name
                    val modifier = androidx.compose.foundation.layout.b_2.n(androidx.compose.ui.p_2.a, 8f, 5f)
                    val fontSize = androidx.work.impl.s.w(10)
                    androidx.tv.material3.Z_2.b(
                        name, modifier, (adjacent as AppColors).textSubtle, fontSize, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3120, 0, 131056,
                    )
                }
                return Unit
            }
            // Arity 4 shows a single filter chip.
            4 -> {
                p1 as androidx.compose.foundation.lazy.c_2
                val composer = p2 as n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as u_2).C()) {
                    (composer as u_2).S()
                } else {
                    val modifier = androidx.compose.foundation.layout.b_2.q(
                        androidx.compose.ui.p_2.a,
                        (adjacent as AppDimens).edgePadding, 0.0f, 0.0f, 0.0f, 14,
                    )
                    // FilterChip gets a fixed label and element as its Function0<Unit>. The only
                    // offset comes from adjacent's edgePadding, the first float given to b_2.q,
                    // with the other three at 0.
                    LiveTvUi.FilterChip("Browse all channels", element as Function0<Unit>, modifier, false, 0.0f, composer, 6, 24)
                }
                return Unit
            }
            // Arity 5 builds the failure overlay for a multiview tile: a box holding a column of
            // messages.
            5 -> {
                // There is no skip test here: p3 is read and discarded, so this overlay is emitted
                // on every call that reaches this branch.
                p1 as androidx.compose.animation.K_2
                val composer = p2 as n_2
                (p3 as Number).toInt()
                val companion = androidx.compose.ui.p_2.a
                // The box modifier is r0_2.c with a background from s.c of 0.78f and s.b, shaped
                // by z_2.a.
                val overlayModifier = androidx.compose.foundation.s.g(
                    androidx.compose.foundation.layout.r0_2.c,
                    androidx.compose.ui.graphics.s.c(0.78f, androidx.compose.ui.graphics.s.b),
                    androidx.compose.ui.graphics.z_2.a,
                )
                val boxPolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.c_2.o, false)
                val composerImpl = composer as u_2
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = androidx.compose.ui.a_2.d(composer, overlayModifier)
                val constructor = androidx.compose.ui.node.p_2.b
                // Box node: create or reuse, then set policy, locals, key hash and modifier
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.m0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.p_2.e
                androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, boxPolicy)
                val setLocalMap = androidx.compose.ui.node.p_2.d
                androidx.compose.runtime.b_2.A(setLocalMap, composer, localMap)
                val setKeyHash = androidx.compose.ui.node.p_2.f
                if (composerImpl.O || composerImpl.M() != keyHash) {
                    D0.c_2.x(keyHash, composerImpl, keyHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.p_2.c
                androidx.compose.runtime.b_2.A(setModifier, composer, materialized)
                val columnModifier = androidx.compose.foundation.layout.b_2.m(companion, 16f)
                val centerHorizontally = androidx.compose.ui.c_2.x
                val columnPolicy = androidx.compose.foundation.layout.B_2.a(
                    androidx.compose.foundation.layout.k_2.g(6f),
                    centerHorizontally,
                    composer,
                    54,
                )
                val columnKeyHash = composerImpl.P
                val columnLocalMap = composerImpl.m()
                // The column reuses the constructor and setter objects chosen for the box; only
                // the policy, local map, key hash and modifier values differ.
                val columnMaterialized = androidx.compose.ui.a_2.d(composer, columnModifier)
                // Column node inside the box
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, columnPolicy)
                androidx.compose.runtime.b_2.A(setLocalMap, composer, columnLocalMap)
                if (composerImpl.O || composerImpl.M() != columnKeyHash) {
                    D0.c_2.x(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.A(setModifier, composer, columnMaterialized)
                val reason = (element as MultiviewTile).failureReason
                val colors = adjacent as AppColors
                // Worked cases: SINGLE_SOURCE or CONNECTION_LIMIT shows the add-source title and
                // hint, and ACQUIRE_FAILED, STREAM_UNAVAILABLE or a null reason shows the
                // acquire-failed pair. Any other value runs the else branch.
                when (reason) {
                    SourceFailureReason.SINGLE_SOURCE, SourceFailureReason.CONNECTION_LIMIT -> {
                        // Each branch opens its own Y group and closes it with p(false) before
                        // leaving. The three keys are distinct: -1434689608, -1433746712 and
                        // -46283693.
                        composerImpl.Y(-1434689608)
                        androidx.tv.material3.Z_2.b(
                            "Add another source", null, colors.textPrimary, androidx.work.impl.s.w(14), null,
                            androidx.compose.ui.text.font.E_2.s, null, 0L, null, androidx.compose.ui.text.style.k_2(3), 0L, 0,
                            false, 0, 0, null, null, composer, 199686, 0, 130514,
                        )
                        val bodySize = androidx.work.impl.s.w(12)
                        val normal = androidx.compose.ui.text.font.E_2.q
                        val centered = androidx.compose.ui.text.style.k_2(3)
                        androidx.tv.material3.Z_2.b(
                            "Add another IPTV line or a debrid/torrent source to unlock multiview.", null,
                            colors.textSecondary, bodySize, null, normal, null, 0L, null, centered, 0L, 0, false, 0, 0, null,
                            null, composer, 199686, 0, 130514,
                        )
                        composerImpl.p(false)
                    }
                    // null falls here too, so a tile with no recorded reason still gets the
                    // acquire-failed text instead of an exception.
                    SourceFailureReason.ACQUIRE_FAILED, SourceFailureReason.STREAM_UNAVAILABLE, null -> {
                        composerImpl.Y(-1433746712)
                        androidx.tv.material3.Z_2.b(
                            "Couldn't acquire this stream", null, colors.accent, androidx.work.impl.s.w(13), null,
                            androidx.compose.ui.text.font.E_2.s, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            199686, 0, 131026,
                        )
                        val hintSize = androidx.work.impl.s.w(11)
                        androidx.tv.material3.Z_2.b(
                            "Try another channel or retry later.", null, colors.textMuted, hintSize, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058,
                        )
                        composerImpl.p(false)
                    }
                    else -> {
                        // Reached only for a reason not named above. The Y group is opened and
                        // closed before the throw.
                        composerImpl.Y(-46283693)
                        composerImpl.p(false)
                        throw NoWhenBranchMatchedException()
                    }
                }
                // There is one p(true) for each c0 above, and both run after whichever message
                // branch completed.
                composerImpl.p(true)
                composerImpl.p(true)
                return Unit
            }
            // Arity 6 shows a cast member: an avatar with the name centered below it.
            6 -> {
                p1 as androidx.compose.foundation.layout.w_2
                val composer = p2 as n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as u_2).C()) {
                    (composer as u_2).S()
                } else {
                    val companion = androidx.compose.ui.p_2.a
                    val columnModifier = androidx.compose.foundation.layout.b_2.m(companion, 8f)
                    val centerHorizontally = androidx.compose.ui.c_2.x
                    val columnPolicy = androidx.compose.foundation.layout.B_2.a(
                        androidx.compose.foundation.layout.k_2.g(6f),
                        centerHorizontally,
                        composer,
                        54,
                    )
                    val composerImpl = composer as u_2
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = androidx.compose.ui.a_2.d(composer, columnModifier)
                    val constructor = androidx.compose.ui.node.p_2.b
                    // Column node: create or reuse, then set policy, locals, key hash and modifier
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, columnPolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                    val setKeyHash = androidx.compose.ui.node.p_2.f
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        D0.c_2.x(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
                    val castMember = element as CastMember
                    // The avatar uses r0_2.l with 48f and r.f_2.a, and passes null where the
                    // poster in arity 2 passes its title.
                    val avatarModifier = androidx.compose.foundation.layout.r0_2.l(companion, 48f)
                    val circle = r.f_2.a
                    val crop = androidx.compose.ui.layout.j_2.a
                    PremiumComponents.asyncImage(castMember.profileUrl, null, avatarModifier, crop, circle, null, composer, 3504, 32)
                    val nameColor = (adjacent as AppColors).textSubtle
                    val fontSize = androidx.work.impl.s.w(10)
                    val centered = androidx.compose.ui.text.style.k_2(3)
                    // The name is passed with centered and with the value 2 in two places, as the
                    // poster title in arity 2 is.
                    androidx.tv.material3.Z_2.b(
                        castMember.name, null, nameColor, fontSize, null, null, null, 0L, null, centered, 0L, 2, false, 2,
                        0, null, null, composer, 3072, 3120, 120306,
                    )
                    // Closes the column started by c0, after the avatar and name.
                    composerImpl.p(true)
                }
                return Unit
            }
            // Arity 7 shows the seek-offset badge for the player.
            7 -> {
                // As in arity 5, there is no skip test, so the badge is built on every call.
                p1 as androidx.compose.animation.K_2
                val composer = p2 as n_2
                (p3 as Number).toInt()
                // The badge uses r0_2.l with 84f and a background from s.c of 0.45f and s.b, with
                // r.f_2.a as its shape, the same value used for the cast avatar.
                val badgeModifier = androidx.compose.foundation.s.g(
                    androidx.compose.foundation.layout.r0_2.l(androidx.compose.ui.p_2.a, 84f),
                    androidx.compose.ui.graphics.s.c(0.45f, androidx.compose.ui.graphics.s.b),
                    r.f_2.a,
                )
                val boxPolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.c_2.o, false)
                val composerImpl = composer as u_2
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = androidx.compose.ui.a_2.d(composer, badgeModifier)
                val constructor = androidx.compose.ui.node.p_2.b
                // Box node: create or reuse, then set policy, locals, key hash and modifier
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, boxPolicy)
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                val setKeyHash = androidx.compose.ui.node.p_2.f
                if (composerImpl.O || composerImpl.M() != keyHash) {
                    D0.c_2.x(keyHash, composerImpl, keyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
                val seekOffset = (element as PlayerScreenState).seekOffsetSeconds
                // h() is called twice, once for the sign test and once for the digits. Worked: 10
                // gives "+10s", -5 gives "-5s" because the minus sign comes from the number
                // itself, and 0 gives "0s" with no sign.
                val label = (if (seekOffset.h() > 0L) "+" else "") + seekOffset.h() + "s"
                val white = androidx.compose.ui.graphics.s.c
                // The style comes from adjacent's overlayTextStyle, and 0L fills the size argument
                // that the other texts fill with w(...).
                val style = (adjacent as AppColors).overlayTextStyle
                androidx.tv.material3.Z_2.b(
                    label, null, white, 0L, null, androidx.compose.ui.text.font.E_2.s, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, style, composer, 196992, 0, 65498,
                )
                composerImpl.p(true)
                return Unit
            }
            // Arity 8 builds the Audio section: a header, plus a hint when element's list is
            // empty.
            8 -> {
                p1 as androidx.compose.foundation.lazy.c_2
                val composer = p2 as n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as u_2).C()) {
                    (composer as u_2).S()
                } else {
                    val companion = androidx.compose.ui.p_2.a
                    val columnPolicy = androidx.compose.foundation.layout.B_2.a(
                        androidx.compose.foundation.layout.k_2.c,
                        androidx.compose.ui.c_2.w,
                        composer,
                        0,
                    )
                    val composerImpl = composer as u_2
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = androidx.compose.ui.a_2.d(composer, companion)
                    val constructor = androidx.compose.ui.node.p_2.b
                    // Column node: create or reuse, then set policy, locals, key hash and modifier
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, columnPolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                    val setKeyHash = androidx.compose.ui.node.p_2.f
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        D0.c_2.x(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
                    // The header is emitted on every pass; only the hint below depends on the
                    // list.
                    SettingsSectionHeader("Audio", composer, 6)
                    // The group with key 1857760492 is opened here and closed by p(false) whether
                    // or not the hint is shown, so it exists for both empty and non-empty lists.
                    composerImpl.Y(1857760492)
                    // element must be a List, and its items are never read. An empty list shows
                    // the single-track hint; any non-empty list adds nothing here.
                    if ((element as List<*>).isEmpty()) {
                        val hintColor = (adjacent as AppColors).textMuted
                        val fontSize = androidx.work.impl.s.w(12)
                        androidx.tv.material3.Z_2.b(
                            "Only one audio track in this source.",
                            androidx.compose.foundation.layout.b_2.q(companion, 16f, 2f, 0.0f, 4f, 4),
                            hintColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            3126, 0, 131056,
                        )
                    }
                    composerImpl.p(false)
                    // p(false) for the group comes first, then p(true) for the column, in the
                    // reverse of the order they were opened.
                    composerImpl.p(true)
                }
                return Unit
            }
            // Arity 9 is a single SettingsRow.
            9 -> {
                p1 as androidx.compose.foundation.lazy.c_2
                val composer = p2 as n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as u_2).C()) {
                    (composer as u_2).S()
                } else {
                    // Arguments go in a fixed order: the label, false, a modifier from J1_2.n with
                    // the string settings_video_details, then element as a Function0<Unit> and
                    // adjacent as a one-argument function. Swapping the two captured values breaks
                    // both casts.
                    SettingsRow(
                        "Video details",
                        false,
                        androidx.compose.ui.platform.J1_2.n(androidx.compose.ui.p_2.a, "settings_video_details"),
                        element as Function0<Unit>,
                        adjacent as (Any?) -> Unit,
                        composer,
                        438,
                    )
                }
                return Unit
            }
            // Arity 10 forwards a state value to element.
            10 -> {
                p1 as androidx.compose.foundation.layout.w_2
                val composer = p2 as n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as u_2).C()) {
                    (composer as u_2).S()
                } else {
                    // adjacent must be a p0_2. Its value is cast to Boolean?, so null is accepted
                    // here and passed on as element's first argument, with 0 as the changed bits.
                    val paused = (adjacent as androidx.compose.runtime.p0_2<*>).value as Boolean?
                    (element as (Any?, Any?, Any?) -> Any?).invoke(paused, composer, 0)
                }
                return Unit
            }
            else -> {
                p1 as androidx.compose.foundation.layout.w_2
                val composer = p2 as n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as u_2).C()) {
                    (composer as u_2).S()
                } else {
                    // Here the value is cast to a non-null Boolean, so a null value throws, and
                    // element must be an h rather than a plain three-argument function.
                    val value = (adjacent as androidx.compose.runtime.p0_2<*>).value as Boolean
                    (element as androidx.compose.runtime.internal.h).invoke(value, composer, 0)
                }
                return Unit
            }
        }
    }
}
