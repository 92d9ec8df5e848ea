/*
 * Emits the content of one detail-screen action button straight into a Compose composer, choosing
 * a branch by kind. Each branch first checks whether it may skip. Otherwise it opens a reusable
 * layout node, feeds it a row or box policy, the composition locals, the compound key hash and a
 * materialized modifier, then emits its children through ComposeBridge.run and closes the node.
 * The checked and emphasized values pick the icon, label, size and weight, while focusState feeds
 * only the tint choices. The reminder branch builds its bell vectors on first use and keeps them
 * in IconCache and OutlinedIconCache for later calls.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package com.syteto.tv.ui.detail

import app.theme.AppColors
import badges.FavoriteIcons
import icons.IconCache
import media.RatingIcons
import outlines.OutlinedIconCache
import symbols.OutlineSymbols

/**
 * Surface content of the detail screen's action buttons: like (kind 0),
 * favorite (kind 1) and reminder (any other kind).
 */
class DetailActionContent(
    val kind: Int,
    val focusState: androidx.compose.runtime.MutableState<Boolean>,
    val colors: AppColors,
    val checked: Boolean,
    val emphasized: Boolean,
) : (androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Int) -> Unit {

    /**
     * Builds the like content (kind 0) from the four state values. Its parameters come in a
     * different order from the primary constructor's, so positional callers must pass checked,
     * emphasized, colors, then focusState.
     */
    constructor(
        checked: Boolean,
        emphasized: Boolean,
        colors: AppColors,
        focusState: androidx.compose.runtime.MutableState<Boolean>,
    ) : this(0, focusState, colors, checked, emphasized)

    /**
     * Runs the branch chosen by kind on each composition, reading only this object's fields and
     * the composer; changed carries the caller's change bits.
     */
    override fun invoke(
        scope: androidx.compose.foundation.layout.RowScope,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        // No modifier comes in from outside, so every modifier chain below starts from this empty
        // Modifier.
        val modifier = androidx.compose.ui.Modifier
        when (kind) {
            0 -> {
                // The branch can skip only when, of bits 0x10 and 0x01, just 0x10 is set and the
                // composer reports skipping. For example, changed 16 masks to 16 and may skip,
                // while 17 masks to 17 and composes.
                if (changed and 0x11 == 16) {
                    val skipping = composer as androidx.compose.runtime.Composer
                    if (skipping.skipping) {
                        skipping.skipToGroupEnd()
                        return
                    }
                }
                // The same 22f value goes into the row's padded modifier, together with 16f, and
                // into the icon's modifier, so changing it affects both.
                val iconSize = 22f
                val padded = androidx.compose.foundation.layout.b_2.n(modifier, iconSize, 16f)
                val alignment = androidx.compose.ui.Alignment.CenterVertically
                // The row policy spaces children 10 dp apart and centers them vertically; it is
                // computed before the node opens so it is ready to apply right after creation.
                val rowPolicy = androidx.compose.foundation.layout.n0_2.a(
                    androidx.compose.foundation.layout.Arrangement.spacedBy(androidx.compose.ui.unit.Dp(10f)),
                    alignment,
                    composer,
                    54,
                )
                val composerImpl = composer as androidx.compose.runtime.Composer
                val compositeKeyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = androidx.compose.ui.a_2.d(composer, padded)
                val constructor = androidx.compose.ui.node.p_2.b
                // Emit the layout node, then apply policy, locals, key hash and modifier.
                composerImpl.startReusableNode()
                // On a fresh insert the node is created through constructor. On recomposition
                // useNode reuses the node already in place, and the following steps only update
                // its properties.
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, rowPolicy)
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                val setHash = androidx.compose.ui.node.p_2.f
                // The D0.c_2.x call runs only on insert or when the value remembered here differs
                // from the current compound key hash, so a recomposition with an unchanged hash
                // skips it.
                if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                    D0.c_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
                }
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
                // When checked, the liked icon comes from IconCache; otherwise RatingIcons
                // supplies the not-liked icon, and the label below switches with it.
                val icon = if (checked) IconCache.likedIcon() else RatingIcons.notLikedIcon()
                // The icon turns accent when the button is focused or emphasized, and stays
                // onSurface only when neither holds. For example, focused but not emphasized gives
                // accent.
                val iconTint = if (!focusState.value && !emphasized) colors.onSurface else colors.accent
                composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Icon(imageVector = icon, contentDescription = null, modifier = androidx.compose.foundation.layout.r0_2.l(modifier, iconSize), tint = iconTint) }
                // Unlike the other kinds, this label is drawn as visible text while the icon has
                // no content description. The text stays onSurface whatever the focus.
                val label = if (checked) "Liked it" else "Not for me"
                val fontSize = androidx.work.impl.s.w(14)
                // Emphasis only changes the label weight from Medium to Bold; the font size is the
                // same either way.
                val fontWeight = if (emphasized) {
                    androidx.compose.ui.text.font.FontWeight.Bold
                } else {
                    androidx.compose.ui.text.font.FontWeight.Medium
                }
                composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Text(text = label, color = colors.onSurface, fontSize = fontSize, fontWeight = fontWeight) }
                // Closes the node opened by startReusableNode, so the Icon and Text emitted
                // between the two calls become its children.
                composerImpl.endNode()
            }
            1 -> {
                // The favorite branch uses the same skip rule: only changed values whose 0x11 bits
                // equal 16 can skip.
                if (changed and 0x11 == 16) {
                    val skipping = composer as androidx.compose.runtime.Composer
                    if (skipping.skipping) {
                        skipping.skipToGroupEnd()
                        return
                    }
                }
                // A box policy aligned at TopStart holds the single icon, and the node gets the
                // plain Modifier with none of the like branch's padding.
                val boxPolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.Alignment.TopStart, false)
                val composerImpl = composer as androidx.compose.runtime.Composer
                val compositeKeyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                val constructor = androidx.compose.ui.node.p_2.b
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, boxPolicy)
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                val setHash = androidx.compose.ui.node.p_2.f
                if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                    D0.c_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
                }
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
                // checked switches the icon and the label together, so the content description
                // always matches the icon shown.
                val icon = if (checked) FavoriteIcons.favoritedIcon() else OutlineSymbols.addFavoriteIcon()
                val label = if (checked) "Favorited" else "Add favorite"
                // The icon is dimmed to onSurfaceVariant at 0.45 alpha only when it is neither
                // checked nor focused. Either state alone gives accent; for example, checked but
                // unfocused is accent.
                val iconTint = if (!checked && !focusState.value) {
                    colors.onSurfaceVariant.copy(alpha = 0.45f)
                } else {
                    colors.accent
                }
                // The label is not drawn here and serves only as the content description; emphasis
                // enlarges the icon from 16f to 20f.
                composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Icon(imageVector = icon, contentDescription = label, modifier = androidx.compose.foundation.layout.r0_2.l(modifier, if (emphasized) 20f else 16f), tint = iconTint) }
                // Closes the box node; the icon emitted above is its only child.
                composerImpl.endNode()
            }
            else -> {
                // The reminder branch uses the same skip rule and then the same box node setup as
                // the favorite branch.
                if (changed and 0x11 == 16) {
                    val skipping = composer as androidx.compose.runtime.Composer
                    if (skipping.skipping) {
                        skipping.skipToGroupEnd()
                        return
                    }
                }
                val boxPolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.Alignment.TopStart, false)
                val composerImpl = composer as androidx.compose.runtime.Composer
                val compositeKeyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                val constructor = androidx.compose.ui.node.p_2.b
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, boxPolicy)
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                val setHash = androidx.compose.ui.node.p_2.f
                if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                    D0.c_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
                }
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, materialized)
                // Notification icons are built once and cached.
                var icon: androidx.compose.ui.graphics.vector.ImageVector?
                if (checked) {
                    // The filled bell is read from IconCache and built only if that slot is still
                    // null. The built vector is stored back at the end, so later calls take the
                    // cached one.
                    icon = IconCache.filledNotifications
                    if (icon == null) {
                        // Both bells use a 24 by 24 viewport mapped onto 24 dp, so path
                        // coordinates map one to one onto dp.
                        val builder = androidx.compose.ui.graphics.vector.ImageVector.Builder(
                            "Filled.Notifications",
                            androidx.compose.ui.unit.Dp(24.0f), androidx.compose.ui.unit.Dp(24.0f), 24.0f, 24.0f
                        )
                        // The fill here is solid black; the color on screen comes from the tint
                        // given to Icon further down.
                        val fill = androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color.Black)
                        val path = androidx.compose.ui.graphics.vector.PathBuilder()
                        // The filled icon is two closed subpaths, starting at 12,22 and at 18,16,
                        // filled together under the NonZero rule.
                        path.moveTo(12.0f, 22.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.horizontalLineToRelative(-4.0f)
                        path.curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                        path.close()
                        path.moveTo(18.0f, 16.0f)
                        path.verticalLineToRelative(-5.0f)
                        path.curveToRelative(0.0f, -3.07f, -1.64f, -5.64f, -4.5f, -6.32f)
                        path.lineTo(13.5f, 4.0f)
                        path.curveToRelative(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f)
                        path.reflectiveCurveToRelative(-1.5f, 0.67f, -1.5f, 1.5f)
                        path.verticalLineToRelative(0.68f)
                        path.curveTo(7.63f, 5.36f, 6.0f, 7.92f, 6.0f, 11.0f)
                        path.verticalLineToRelative(5.0f)
                        path.lineToRelative(-2.0f, 2.0f)
                        path.verticalLineToRelative(1.0f)
                        path.horizontalLineToRelative(16.0f)
                        path.verticalLineToRelative(-1.0f)
                        path.lineToRelative(-2.0f, -2.0f)
                        path.close()
                        builder.addPath(pathData = path.nodes, pathFillType = androidx.compose.ui.graphics.PathFillType.NonZero, fill = fill)
                        icon = builder.build()
                        IconCache.filledNotifications = icon
                    }
                } else {
                    // The outlined bell has its own slot in OutlinedIconCache, so the two vectors
                    // are cached independently and toggling checked never rebuilds one that is
                    // already stored.
                    icon = OutlinedIconCache.outlinedNotifications
                    if (icon == null) {
                        val builder = androidx.compose.ui.graphics.vector.ImageVector.Builder(
                            "Outlined.Notifications",
                            androidx.compose.ui.unit.Dp(24.0f), androidx.compose.ui.unit.Dp(24.0f), 24.0f, 24.0f
                        )
                        val fill = androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color.Black)
                        val path = androidx.compose.ui.graphics.vector.PathBuilder()
                        path.moveTo(12.0f, 22.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.horizontalLineToRelative(-4.0f)
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.close()
                        path.moveTo(18.0f, 16.0f)
                        path.verticalLineToRelative(-5.0f)
                        path.curveToRelative(0.0f, -3.07f, -1.63f, -5.64f, -4.5f, -6.32f)
                        path.lineTo(13.5f, 4.0f)
                        path.curveToRelative(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f)
                        path.reflectiveCurveToRelative(-1.5f, 0.67f, -1.5f, 1.5f)
                        path.verticalLineToRelative(0.68f)
                        path.curveTo(7.64f, 5.36f, 6.0f, 7.92f, 6.0f, 11.0f)
                        path.verticalLineToRelative(5.0f)
                        path.lineToRelative(-2.0f, 2.0f)
                        path.verticalLineToRelative(1.0f)
                        path.horizontalLineToRelative(16.0f)
                        path.verticalLineToRelative(-1.0f)
                        path.lineToRelative(-2.0f, -2.0f)
                        path.close()
                        // This third subpath winds opposite to the outer contour that starts at
                        // 18,16. Under NonZero filling, the area inside it is therefore left
                        // unfilled, and reversing its direction would make the icon solid.
                        path.moveTo(16.0f, 17.0f)
                        path.lineTo(8.0f, 17.0f)
                        path.verticalLineToRelative(-6.0f)
                        path.curveToRelative(0.0f, -2.48f, 1.51f, -4.5f, 4.0f, -4.5f)
                        path.reflectiveCurveToRelative(4.0f, 2.02f, 4.0f, 4.5f)
                        path.verticalLineToRelative(6.0f)
                        path.close()
                        builder.addPath(pathData = path.nodes, pathFillType = androidx.compose.ui.graphics.PathFillType.NonZero, fill = fill)
                        icon = builder.build()
                        OutlinedIconCache.outlinedNotifications = icon
                    }
                }
                // The label follows checked and is used only as the content description, never
                // drawn as text.
                val label = if (checked) "Remove reminder" else "Remind me"
                // Tint is onSurfaceVariant at full alpha only when the button is unfocused and
                // unchecked. The favorite branch, in the same case, also lowers alpha to 0.45.
                val iconTint = if (!focusState.value && !checked) colors.onSurfaceVariant else colors.accent
                // icon is non-null here on both paths, because each branch either read a cached
                // vector or built and stored one. Emphasis sizes it 18f instead of 15f.
                composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Icon(imageVector = icon!!, contentDescription = label, modifier = androidx.compose.foundation.layout.r0_2.l(modifier, if (emphasized) 18f else 15f), tint = iconTint) }
                composerImpl.endNode()
            }
        }
    }
}
