package com.syteto.tv.ui.detail

import app.theme.AppColors
import badges.FavoriteIcons
import composition.HashCombiner
import icons.IconCache
import media.SubtitleTrackFinder
import outlines.OutlinedIconCache
import symbols.OutlineSymbols

/**
 * Surface content of the detail screen's action buttons: like (kind 0),
 * favorite (kind 1) and reminder (any other kind).
 */
class DetailActionContent(
    val kind: Int,
    val focusState: androidx.compose.runtime.p0_2<Boolean>,
    val colors: AppColors,
    val checked: Boolean,
    val emphasized: Boolean,
) : (androidx.compose.foundation.layout.w_2, androidx.compose.runtime.n_2, Int) -> Unit {

    /**
     * Secondary form fixes kind at 0, so it always renders the like button.
     */
    constructor(
        checked: Boolean,
        emphasized: Boolean,
        colors: AppColors,
        focusState: androidx.compose.runtime.p0_2<Boolean>,
    ) : this(0, focusState, colors, checked, emphasized)

    override fun invoke(
        scope: androidx.compose.foundation.layout.w_2,
        composer: androidx.compose.runtime.n_2,
        changed: Int,
    ) {
        // Shared by every branch as the starting modifier; each branch layers its own sizing on
        // top.
        val modifier = androidx.compose.ui.p_2.a
        when (kind) {
            0 -> {
                // Kotlin's infix and binds tighter than ==, so this tests (changed and 0x11) ==
                // 16. For example, changed = 16 gives 16 and may return early, while changed = 17
                // gives 17 and always composes.
                if (changed and 0x11 == 16) {
                    val skipping = composer as androidx.compose.runtime.u_2
                    if (skipping.C()) {
                        skipping.S()
                        return
                    }
                }
                // 22f is used twice: as an argument to the row modifier and as the icon's size
                // below.
                val iconSize = 22f
                val padded = androidx.compose.foundation.layout.b_2.n(modifier, iconSize, 16f)
                val alignment = androidx.compose.ui.c_2.u
                val rowPolicy = androidx.compose.foundation.layout.n0_2.a(
                    androidx.compose.foundation.layout.k_2.g(10f),
                    alignment,
                    composer,
                    54,
                )
                // Throws ClassCastException if the composer is any other type. The same cast
                // appears in every branch.
                val composerImpl = composer as androidx.compose.runtime.u_2
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = androidx.compose.ui.a_2.d(composer, padded)
                val constructor = androidx.compose.ui.node.p_2.b
                // Emit the layout node, then apply policy, locals, key hash and modifier.
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, rowPolicy)
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                val setHash = androidx.compose.ui.node.p_2.f
                // Runs the hash step when O is set or when M() no longer equals the key hash read
                // before the node was emitted.
                if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                    HashCombiner.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
                }
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
                // The icon and the label below both switch on checked, so they always agree.
                val icon = if (checked) IconCache.likedIcon() else SubtitleTrackFinder.notLikedIcon()
                // onSurface is used only when the button is neither focused nor emphasized. Either
                // condition switches the tint to accent.
                val iconTint = if (!focusState.value && !emphasized) colors.onSurface else colors.accent
                androidx.tv.material3.t.b(
                    icon,
                    null,
                    androidx.compose.foundation.layout.r0_2.l(modifier, iconSize),
                    iconTint,
                    composer,
                    432,
                    0
                )
                // The like button draws its label as separate text next to the icon, so null is
                // passed as the icon description above.
                val label = if (checked) "Liked it" else "Not for me"
                val fontSize = androidx.work.impl.s.w(14)
                // Emphasis changes only the font weight here. Colour and size stay the same.
                val fontWeight = if (emphasized) {
                    androidx.compose.ui.text.font.E_2.s
                } else {
                    androidx.compose.ui.text.font.E_2.q
                }
                androidx.tv.material3.Z_2.b(
                    label, null, colors.onSurface, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 3072, 0, 131026
                )
                // Every branch ends with p(true) after its content, matching the c0() call made
                // before that content.
                composerImpl.p(true)
            }
            1 -> {
                if (changed and 0x11 == 16) {
                    val skipping = composer as androidx.compose.runtime.u_2
                    if (skipping.C()) {
                        skipping.S()
                        return
                    }
                }
                // The favorite and reminder branches share this box setup and differ only in icon,
                // tint and size.
                val boxPolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.c_2.o, false)
                val composerImpl = composer as androidx.compose.runtime.u_2
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                val constructor = androidx.compose.ui.node.p_2.b
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, boxPolicy)
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                val setHash = androidx.compose.ui.node.p_2.f
                if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                    HashCombiner.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
                }
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
                // The label goes into the icon call and is not drawn as text, unlike the like
                // branch.
                val icon = if (checked) FavoriteIcons.favoritedIcon() else OutlineSymbols.addFavoriteIcon()
                val label = if (checked) "Favorited" else "Add favorite"
                // Only an unchecked, unfocused favorite uses onSurfaceVariant passed through s.c
                // with 0.45f. A checked or focused one uses accent, and emphasis affects only
                // size, 20f versus 16f.
                val iconTint = if (!checked && !focusState.value) {
                    androidx.compose.ui.graphics.s.c(0.45f, colors.onSurfaceVariant)
                } else {
                    colors.accent
                }
                androidx.tv.material3.t.b(
                    icon,
                    label,
                    androidx.compose.foundation.layout.r0_2.l(modifier, if (emphasized) 20f else 16f),
                    iconTint,
                    composer,
                    0,
                    0
                )
                composerImpl.p(true)
            }
            else -> {
                if (changed and 0x11 == 16) {
                    val skipping = composer as androidx.compose.runtime.u_2
                    if (skipping.C()) {
                        skipping.S()
                        return
                    }
                }
                val boxPolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.c_2.o, false)
                val composerImpl = composer as androidx.compose.runtime.u_2
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                val constructor = androidx.compose.ui.node.p_2.b
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, boxPolicy)
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                val setHash = androidx.compose.ui.node.p_2.f
                if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                    HashCombiner.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
                }
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
                // Notification icons are built once and cached.
                var icon: androidx.compose.ui.graphics.vector.g_2?
                if (checked) {
                    // A null cache field means the vector has not been built yet. The first
                    // composition builds it and later ones reuse it.
                    icon = IconCache.filledNotifications
                    if (icon == null) {
                        // All four size arguments are 24, so the path coordinates below are in a
                        // 24 by 24 space.
                        val builder = androidx.compose.ui.graphics.vector.f_2(
                            "Filled.Notifications",
                            24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                        )
                        val fill = androidx.compose.ui.graphics.W_2(androidx.compose.ui.graphics.s.b)
                        val path = I1.q_2(2)
                        path.r(12.0f, 22.0f)
                        path.l(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.o(-4.0f)
                        path.l(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                        path.j()
                        path.r(18.0f, 16.0f)
                        path.w(-5.0f)
                        path.l(0.0f, -3.07f, -1.64f, -5.64f, -4.5f, -6.32f)
                        path.p(13.5f, 4.0f)
                        path.l(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f)
                        path.t(-1.5f, 0.67f, -1.5f, 1.5f)
                        path.w(0.68f)
                        path.k(7.63f, 5.36f, 6.0f, 7.92f, 6.0f, 11.0f)
                        path.w(5.0f)
                        path.q(-2.0f, 2.0f)
                        path.w(1.0f)
                        path.o(16.0f)
                        path.w(-1.0f)
                        path.q(-2.0f, -2.0f)
                        path.j()
                        androidx.compose.ui.graphics.vector.f_2.a(builder, path.a, 0, fill)
                        icon = builder.b()
                        IconCache.filledNotifications = icon
                    }
                } else {
                    // The outlined icon has its own cache field, so toggling checked never
                    // rebuilds the filled one.
                    icon = OutlinedIconCache.outlinedNotifications
                    if (icon == null) {
                        val builder = androidx.compose.ui.graphics.vector.f_2(
                            "Outlined.Notifications",
                            24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                        )
                        val fill = androidx.compose.ui.graphics.W_2(androidx.compose.ui.graphics.s.b)
                        val path = I1.q_2(2)
                        path.r(12.0f, 22.0f)
                        path.l(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.o(-4.0f)
                        path.l(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.j()
                        path.r(18.0f, 16.0f)
                        path.w(-5.0f)
                        path.l(0.0f, -3.07f, -1.63f, -5.64f, -4.5f, -6.32f)
                        path.p(13.5f, 4.0f)
                        path.l(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f)
                        path.t(-1.5f, 0.67f, -1.5f, 1.5f)
                        path.w(0.68f)
                        path.k(7.64f, 5.36f, 6.0f, 7.92f, 6.0f, 11.0f)
                        path.w(5.0f)
                        path.q(-2.0f, 2.0f)
                        path.w(1.0f)
                        path.o(16.0f)
                        path.w(-1.0f)
                        path.q(-2.0f, -2.0f)
                        path.j()
                        // This second closed subpath, inside the bell outline, exists only in the
                        // outlined variant.
                        path.r(16.0f, 17.0f)
                        path.p(8.0f, 17.0f)
                        path.w(-6.0f)
                        path.l(0.0f, -2.48f, 1.51f, -4.5f, 4.0f, -4.5f)
                        path.t(4.0f, 2.02f, 4.0f, 4.5f)
                        path.w(6.0f)
                        path.j()
                        androidx.compose.ui.graphics.vector.f_2.a(builder, path.a, 0, fill)
                        icon = builder.b()
                        OutlinedIconCache.outlinedNotifications = icon
                    }
                }
                val label = if (checked) "Remove reminder" else "Remind me"
                // The tint is accent whenever the button is focused or checked; emphasis affects
                // only size, 18f versus 15f.
                val iconTint = if (!focusState.value && !checked) colors.onSurfaceVariant else colors.accent
                androidx.tv.material3.t.b(
                    icon,
                    label,
                    androidx.compose.foundation.layout.r0_2.l(modifier, if (emphasized) 18f else 15f),
                    iconTint,
                    composer,
                    0,
                    0
                )
                composerImpl.p(true)
            }
        }
    }
}
