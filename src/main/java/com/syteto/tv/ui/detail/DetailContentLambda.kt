/*
 * Builds the content of one item view, with the layout chosen by the kind field that one of the
 * four constructors sets. The constructors capture the item's data, a theme object, a state object
 * and a selected flag, and invoke later unpacks them, casting each to the type its kind expects.
 * Each branch runs the same steps: test the change mask for an early return, open layout nodes on
 * the composer in a fixed order, emit text, images or icons from the data, then close those nodes.
 * Colours and sizes depend on selected and on a Boolean focus value, which is read from state's
 * value in every kind except 3, where it arrives as p1.
 */
package com.syteto.tv.ui.detail

import androidx.compose.foundation.layout.FillElement
import androidx.compose.runtime.r1_2
import com.syteto.tv.data.DiscoverGroup
import com.syteto.tv.data.LiveChannel
import com.syteto.tv.data.SeasonSummary
import com.syteto.tv.data.ServiceCatalogEntry
import com.syteto.tv.ui.browse.BrowseRowMapper
import com.syteto.tv.ui.components.PremiumComponents
import com.syteto.tv.ui.epg.EpgStatusLabels
import com.syteto.tv.ui.livetv.LiveTvComposables
import com.syteto.tv.ui.livetv.QualitySuffixStripper
import com.syteto.tv.ui.settings.LangOption
import java.util.Locale

/**
 * Every field is set once in a constructor and never reassigned. invoke copies the fields into
 * locals before branching, so one call always works on a single consistent set of values.
 */
class DetailContentLambda : G3.f_2 {
    /**
     * Chooses the branch in invoke: 0 for SeasonSummary, 1 for DiscoverGroup, 2 for LiveChannel, 3
     * for an androidx.compose.ui.graphics.vector.g_2 icon, 4 for ServiceCatalogEntry and 5 for
     * LangOption. Any other value falls through to the title and subtitle branch.
     */
    @JvmField
    val kind: Int

    /**
     * data, theme and state are untyped, and each branch casts them to its own types. A value of
     * the wrong type causes a ClassCastException only when that branch runs, not at construction,
     * so a constructor call with the wrong kind is not caught until the item is drawn.
     */
    @JvmField
    val data: Any?

    @JvmField
    val theme: Any?

    @JvmField
    val state: Any?

    @JvmField
    val selected: Boolean

    /**
     * Used only with kind 1. It stores a r.e_2 shape in theme, not AppColors, and only branch 1
     * casts theme back to r.e_2. The requester's value is read as the Boolean focus flag for the
     * border.
     */
    constructor(group: DiscoverGroup, shape: r.e_2, requester: androidx.compose.runtime.p0_2<*>, selected: Boolean) {
        this.kind = 1
        this.data = group
        this.theme = shape
        this.state = requester
        this.selected = selected
    }

    /**
     * p2 is cast to the composer and p3 to the integer change mask in every branch. p1 is used
     * only by kind 3, which reads it as the focus Boolean. The return value is the same unit
     * object on every path, early returns included.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Returned by every branch and by every early return, so callers get the same value
        // however far the branch ran.
        val unit = v3.w_2.a
        val stateArg = state
        val dataArg = data
        val isSelected = selected
        val themeArg = theme
        // Every size, padding and alignment chain below starts from this one base modifier, apart
        // from chains built on fillMax.
        val modifier = androidx.compose.ui.p_2.a
        // Each kind renders the content of a different focusable item.
        return when (kind) {
            // Season entry, shown as a column with the season name and, when the season has
            // episodes, a second line built from episodeCount.
            0 -> {
                val composer = p2 as androidx.compose.runtime.n_2
                val changed = (p3 as Number).toInt()
                // This passes only when bit 0x10 is set and bit 0x01 is clear. changed = 16 gives
                // 16 and passes, 17 gives 17 and fails, and 0 gives 0 and fails. When it passes
                // and C() returns true, S() is called and the branch returns unit before creating
                // any node. Every branch except kind 3 repeats this exact test.
                if ((0x11 and changed) == 16) {
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    if (composerImpl.C()) {
                        composerImpl.S()
                        return unit
                    }
                }
                // The column is padded with 16f and 12f; the else branch uses the same column
                // setup with 22f and 10f.
                val paddedModifier = androidx.compose.foundation.layout.b_2.n(modifier, 16f, 12f)
                val columnPolicy = androidx.compose.foundation.layout.B_2.a(androidx.compose.foundation.layout.k_2.c,
                        androidx.compose.ui.c_2.w, composer, 0)
                val composerImpl = composer as androidx.compose.runtime.u_2
                val compoundKey = composerImpl.P
                val localMap = composerImpl.m()
                val columnModifier = androidx.compose.ui.a_2.d(composer, paddedModifier)
                val nodeFactory = androidx.compose.ui.node.p_2.b
                // Each node in this file opens in the same order. First the key P and the map from
                // m() are read and the node modifier is built. Then c0() runs, followed by
                // l(nodeFactory) when O is true or m0() otherwise. After that come p_2.e with the
                // layout policy, p_2.d with the map, the key step, and p_2.c with the modifier.
                // The later nested nodes copy this sequence with their own key, map and modifier.
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, columnPolicy)
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                val setCompoundKey = androidx.compose.ui.node.p_2.f
                // The key is written through D0.c_2.x only when O is true or when M() no longer
                // equals the key read before c0(). Otherwise the write is skipped.
                if (composerImpl.O || composerImpl.M() != compoundKey) {
                    D0.c_2.x(compoundKey, composerImpl, compoundKey, setCompoundKey)
                }
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, columnModifier)
                val season = dataArg as SeasonSummary
                val colors = themeArg as app.theme.AppColors
                // Secondary text colour applies only when the item is neither selected nor
                // focused. With selected = false and a focus value of false the result is
                // textSecondary; if either is true it is textPrimary.
                val textColor = if (!isSelected && !((stateArg as androidx.compose.runtime.p0_2<*>).value as Boolean)) colors.textSecondary.value.toLong()
                        else colors.textPrimary.value.toLong()
                val fontSize = androidx.work.impl.s.w(15)
                // A selected season gets weight E_2.s and others get E_2.q. The size stays 15
                // either way, so only colour and weight mark the selection.
                val fontWeight = if (isSelected) androidx.compose.ui.text.font.E_2.s
                        else androidx.compose.ui.text.font.E_2.q
                androidx.tv.material3.Z_2.b(season.name, null, textColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 2,
                        false, 1, 0, null, null, composer, 3072, 3120, 120786)
                // The conditional episode line is wrapped in Y(constant) and a matching p(false),
                // so that pair is present whether or not the text is emitted.
                composerImpl.Y(1958291509)
                val episodeCount = season.episodeCount
                // A count of zero or less emits no second line, so a season without episodes shows
                // only its name.
                if (episodeCount > 0) {
                    androidx.tv.material3.Z_2.b(androidx.compose.ui.semantics.H_2.h(episodeCount, " episodes"), null,
                            androidx.compose.ui.graphics.s.c(0.8f, colors.textSecondary.value.toLong()), androidx.work.impl.s.w(12), null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
                }
                // p(false) closes the Y group above, and p(true) then closes the column opened by
                // c0(). Each branch keeps these pairs matched, so adding or moving a child means
                // moving its pair with it.
                composerImpl.p(false)
                composerImpl.p(true)
                unit
            }
            // Discover group tile: a full-size box holding the artwork or a placeholder, a focus
            // border, a gradient strip, and a bottom column with the title and item count.
            1 -> {
                val composer = p2 as androidx.compose.runtime.n_2
                val changed = (p3 as Number).toInt()
                if ((0x11 and changed) == 16) {
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    if (composerImpl.C()) {
                        composerImpl.S()
                        return unit
                    }
                }
                // fillMax is shared by the outer box, the remote image and the placeholder, so all
                // three take the same size.
                val fillMax: FillElement = androidx.compose.foundation.layout.r0_2.c
                val boxPolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.c_2.c, false)
                val composerImpl = composer as androidx.compose.runtime.u_2
                val compoundKey = composerImpl.P
                val localMap = composerImpl.m()
                val boxModifier = androidx.compose.ui.a_2.d(composer, fillMax)
                val nodeFactory = androidx.compose.ui.node.p_2.b
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.p_2.e
                androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, boxPolicy)
                val setLocalMap = androidx.compose.ui.node.p_2.d
                androidx.compose.runtime.b_2.A(setLocalMap, composer, localMap)
                val setCompoundKey = androidx.compose.ui.node.p_2.f
                if (composerImpl.O || composerImpl.M() != compoundKey) {
                    D0.c_2.x(compoundKey, composerImpl, compoundKey, setCompoundKey)
                }
                val setModifier = androidx.compose.ui.node.p_2.c
                androidx.compose.runtime.b_2.A(setModifier, composer, boxModifier)
                val boxScope = androidx.compose.foundation.layout.x_2.a
                val group = dataArg as DiscoverGroup
                val imageUrl = group.imageUrl
                val title = group.title
                // A null imageUrl selects the placeholder. Each arm opens its own Y group with a
                // different constant and closes it with p(false) before the border is drawn.
                if (imageUrl != null) {
                    composerImpl.Y(506984751)
                    PremiumComponents.remoteImage(imageUrl, title, fillMax, androidx.compose.ui.layout.j_2.a, null, null, composer,
                            3456, 48)
                    composerImpl.p(false)
                } else {
                    composerImpl.Y(507278073)
                    PremiumComponents.imagePlaceholder(fillMax, null, composer, 6, 2)
                    composerImpl.p(false)
                }
                // The focus value is read here, after the image, and is passed to focusBorder with
                // theme cast back to r.e_2, width 2 and a colour built from s.f. Because the
                // border is emitted after the image, it comes later in the box.
                val focused = (stateArg as androidx.compose.runtime.p0_2<*>).value as Boolean
                val colorValue = androidx.compose.ui.graphics.s.f
                val borderModifier = boxScope.b()
                val borderColor = androidx.compose.ui.graphics.s(colorValue)
                PremiumComponents.focusBorder(focused, themeArg as r.e_2, borderModifier, 2, borderColor, true, composer, 224256, 0)
                // The strip's modifier is built from the base with 1.0f, then 86f, and then
                // aligned in the box with c_2.r. It is independent of fillMax.
                val gradientModifier = boxScope.a(androidx.compose.foundation.layout.r0_2.f(androidx.compose.foundation.layout.r0_2.d(modifier,
                        1.0f), 86f), androidx.compose.ui.c_2.r)
                composerImpl.Y(293482820)
                // A new BrowseRowMapper(26) is built only when M() returns the m_2.a marker, and
                // j0 then stores it. On any other pass the object M() returns is used as
                // drawBlock. The Y(293482820) group around this step is closed by the p(false)
                // just after the cast.
                var remembered = composerImpl.M()
                if (remembered === androidx.compose.runtime.m_2.a) {
                    remembered = BrowseRowMapper(26)
                    composerImpl.j0(remembered)
                }
                val drawBlock = remembered as G3.c_2
                composerImpl.p(false)
                // The drawing object chosen above is applied to the gradient modifier, so changing
                // the gradient means changing BrowseRowMapper(26), not this call.
                androidx.compose.foundation.s.b(gradientModifier, drawBlock, composer, 48)
                val bottomModifier = boxScope.a(modifier, androidx.compose.ui.c_2.q)
                // The text column is aligned with c_2.q inside the box and padded with 12f on both
                // axes.
                val padding = 12f
                val paddedModifier = androidx.compose.foundation.layout.b_2.n(bottomModifier, padding, padding)
                val columnPolicy = androidx.compose.foundation.layout.B_2.a(androidx.compose.foundation.layout.k_2.c,
                        androidx.compose.ui.c_2.w, composer, 0)
                val columnKey = composerImpl.P
                val columnLocalMap = composerImpl.m()
                val columnModifier = androidx.compose.ui.a_2.d(composer, paddedModifier)
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, columnPolicy)
                androidx.compose.runtime.b_2.A(setLocalMap, composer, columnLocalMap)
                if (composerImpl.O || composerImpl.M() != columnKey) {
                    D0.c_2.x(columnKey, composerImpl, columnKey, setCompoundKey)
                }
                androidx.compose.runtime.b_2.A(setModifier, composer, columnModifier)
                // The title colour is the fixed value passed to z_2.d, not a theme colour.
                // Selection changes only the size, 16 versus 14, and the text may take up to two
                // lines per the arguments.
                androidx.tv.material3.Z_2.b(title, null, androidx.compose.ui.graphics.z_2.d(4294966516L),
                        androidx.work.impl.s.w(if (isSelected) 16 else 14), null, androidx.compose.ui.text.font.E_2.s, null, 0L,
                        null, null, 0L, 2, false, 2, 0, null, null, composer, 196992, 3120, 120786)
                composerImpl.Y(1377761187)
                val itemCount = group.itemCount
                // The second line is emitted only for a positive itemCount, using the same fixed
                // colour passed through s.c with 0.72f and size 11.
                if (itemCount > 0) {
                    androidx.tv.material3.Z_2.b(androidx.compose.ui.semantics.H_2.h(itemCount, " titles"), null,
                            androidx.compose.ui.graphics.s.c(0.72f, androidx.compose.ui.graphics.z_2.d(4294966516L)),
                            androidx.work.impl.s.w(11), null, androidx.compose.ui.text.font.E_2.q, null, 0L, null,
                            null, 0L, 2, false, 1, 0, null, null, composer, 200064, 3120, 120786)
                }
                // Three groups are still open here: the Y(1377761187) group, the text column and
                // the outer box. The flags false, true, true follow the same order as the p(false)
                // and p(true) calls that close such groups in the other branches.
                androidx.compose.ui.semantics.H_2.r(composerImpl, false, true, true)
                unit
            }
            // Live channel row: the channel logo, then a weighted column with the stripped channel
            // name and a status row made of a dot and the current programme or "Live".
            2 -> {
                val composer = p2 as androidx.compose.runtime.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    if (composerImpl.C()) {
                        composerImpl.S()
                        return unit
                    }
                }
                // Selection enlarges the row's padding from 10f to 12f and its spacing from 14f to
                // 16f, so a selected row is larger as well as differently coloured.
                val rowModifier = androidx.compose.foundation.layout.b_2.m(androidx.compose.foundation.layout.r0_2.d(modifier,
                        1.0f), if (isSelected) 12f else 10f)
                val rowArrangement = androidx.compose.foundation.layout.k_2.g(if (isSelected) 16f else 14f)
                val centerVertically = androidx.compose.ui.c_2.u
                val rowPolicy = androidx.compose.foundation.layout.n0_2.a(rowArrangement, centerVertically, composer, 48)
                val composerImpl = composer as androidx.compose.runtime.u_2
                val compoundKey = composerImpl.P
                val localMap = composerImpl.m()
                val rowNodeModifier = androidx.compose.ui.a_2.d(composer, rowModifier)
                val nodeFactory = androidx.compose.ui.node.p_2.b
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.p_2.e
                androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, rowPolicy)
                val setLocalMap = androidx.compose.ui.node.p_2.d
                androidx.compose.runtime.b_2.A(setLocalMap, composer, localMap)
                val setCompoundKey = androidx.compose.ui.node.p_2.f
                if (composerImpl.O || composerImpl.M() != compoundKey) {
                    D0.c_2.x(compoundKey, composerImpl, compoundKey, setCompoundKey)
                }
                val setModifier = androidx.compose.ui.node.p_2.c
                androidx.compose.runtime.b_2.A(setModifier, composer, rowNodeModifier)
                val channel = dataArg as LiveChannel
                // The focus value goes to channelLogo with isSelected, so the logo can react to
                // both states. The logo receives the raw channel.name, while the text below shows
                // the stripped name.
                val focused = (stateArg as androidx.compose.runtime.p0_2<*>).value as Boolean
                val logoUrl = channel.logoUrl
                val name = channel.name
                LiveTvComposables.channelLogo(logoUrl, name, isSelected, focused, composer, 0)
                val textColumnModifier = androidx.compose.foundation.layout.q0_2.g(modifier, 1.0f)
                val columnPolicy = androidx.compose.foundation.layout.B_2.a(androidx.compose.foundation.layout.k_2.g(4f),
                        androidx.compose.ui.c_2.w, composer, 6)
                val columnKey = composerImpl.P
                val columnLocalMap = composerImpl.m()
                val columnModifier = androidx.compose.ui.a_2.d(composer, textColumnModifier)
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, columnPolicy)
                androidx.compose.runtime.b_2.A(setLocalMap, composer, columnLocalMap)
                if (composerImpl.O || composerImpl.M() != columnKey) {
                    D0.c_2.x(columnKey, composerImpl, columnKey, setCompoundKey)
                }
                androidx.compose.runtime.b_2.A(setModifier, composer, columnModifier)
                // Only the displayed name passes through QualitySuffixStripper.strip; the logo
                // call above and the data object keep the full name.
                val displayName = QualitySuffixStripper.strip(channel.name)
                val colors = themeArg as app.theme.AppColors
                val nameSize = androidx.work.impl.s.w(if (isSelected) 18 else 17)
                val nameWeight = androidx.compose.ui.text.font.E_2.r
                // The name uses colors.highlight in every state. Only the size, 18 or 17, depends
                // on selection, and letter spacing is -0.1.
                val letterSpacing = androidx.work.impl.s.v(-0.1)
                androidx.tv.material3.Z_2.b(displayName, null, colors.highlight.value.toLong(), nameSize, null, nameWeight, null, letterSpacing, null, null,
                        0L, 2, true, 2, 0, null, null, composer, 196608, 3504, 116562)
                val statusRowPolicy = androidx.compose.foundation.layout.n0_2.a(androidx.compose.foundation.layout.k_2.g(8f),
                        centerVertically, composer, 54)
                val statusRowKey = composerImpl.P
                val statusRowLocalMap = composerImpl.m()
                val statusRowModifier = androidx.compose.ui.a_2.d(composer, modifier)
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, statusRowPolicy)
                androidx.compose.runtime.b_2.A(setLocalMap, composer, statusRowLocalMap)
                if (composerImpl.O || composerImpl.M() != statusRowKey) {
                    D0.c_2.x(statusRowKey, composerImpl, statusRowKey, setCompoundKey)
                }
                androidx.compose.runtime.b_2.A(setModifier, composer, statusRowModifier)
                // Small round dot in front of the status text
                val dotModifier = androidx.compose.ui.draw.h.b(androidx.compose.foundation.layout.r0_2.l(modifier, 7f), r.f_2.a)
                val dotShape = androidx.compose.ui.graphics.z_2.a
                // The dot takes colors.error on every pass, whatever the selection, focus or
                // programme.
                androidx.compose.foundation.layout.r_2.a(androidx.compose.foundation.s.g(dotModifier, colors.error.value.toLong(), dotShape), composer, 0)
                // Current programme title, unless it is empty or a generic placeholder label
                val currentProgram = channel.currentProgram
                var programTitle: String?
                if (currentProgram != null) {
                    // A present programme value is kept only if it still has length after G0. An
                    // empty result is dropped by the next check.
                    programTitle = kotlin.text.l_2.G0(currentProgram).toString()
                    if (programTitle.length <= 0) {
                        programTitle = null
                    }
                    if (programTitle != null) {
                        // Lower-casing with Locale.ROOT keeps the comparison free of
                        // locale-specific case rules. Entries in placeholderTitles that contain
                        // upper-case letters can never match. For example, "News" is looked up as
                        // "news" and kept unless that string is in the set.
                        val lowerTitle = programTitle.lowercase(Locale.ROOT)
                        if (EpgStatusLabels.placeholderTitles.contains(lowerTitle)) {
                            programTitle = null
                        }
                    }
                } else {
                    programTitle = null
                }
                val trimmedFallback = kotlin.text.l_2.G0("").toString()
                var fallback: String? = trimmedFallback
                if (trimmedFallback.length > 0) {
                    val lowerFallback = trimmedFallback.lowercase(Locale.ROOT)
                    if (EpgStatusLabels.placeholderTitles.contains(lowerFallback) || trimmedFallback.equals("Live", ignoreCase = true)) {
                        fallback = null
                    }
                } else {
                    fallback = null
                }
                if (programTitle == null) {
                    programTitle = fallback ?: ""
                }
                // After the block above, programTitle is never null, so this test and the text
                // call need no null handling. When l_2.m0 returns true for it, the row shows
                // "Live".
                val statusText = if (kotlin.text.l_2.m0(programTitle)) "Live" else programTitle
                val statusSize = androidx.work.impl.s.w(if (isSelected) 15 else 14)
                // The status text gets the 1.0f weight modifier, the same as the text column, and
                // is limited to one line per the arguments. Its size is 15 when selected and 14
                // otherwise.
                androidx.tv.material3.Z_2.b(statusText, androidx.compose.foundation.layout.q0_2.g(modifier, 1.0f), colors.textSecondary.value.toLong(), statusSize,
                        null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 0, 3120, 120816)
                // Three nodes are open here: the status row, the text column and the outer row.
                // The flags true, true, true follow the order of the matching p(true) closings
                // used elsewhere.
                androidx.compose.ui.semantics.H_2.r(composerImpl, true, true, true)
                unit
            }
            // Icon cell: a centred 26-size icon inside a full-size box. Unlike the other kinds,
            // focus comes in as p1 rather than from state, and the mask test differs accordingly.
            3 -> {
                val focused = p1 as Boolean
                val composer = p2 as androidx.compose.runtime.n_2
                val changed = (p3 as Number).toInt()
                // If bits 6 are clear, changed is ORed with 4 when h(focused) is true or with 2
                // otherwise, and the result is tested against 0x13 for 18. With changed = 16 and h
                // false, 16 or 2 = 18 passes. With h true, 16 or 4 = 20, and 20 and 0x13 = 16
                // fails. With changed = 22, the 6 bits are set, so 22 and 0x13 = 18 passes. The
                // early return then still needs C() to be true.
                if (((if ((6 and changed) == 0) changed or (if ((composer as androidx.compose.runtime.u_2).h(focused)) 4 else 2)
                        else changed) and 0x13) == 18) {
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    if (composerImpl.C()) {
                        composerImpl.S()
                        return unit
                    }
                }
                val fillMax: FillElement = androidx.compose.foundation.layout.r0_2.c
                val boxPolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.c_2.o, false)
                val composerImpl = composer as androidx.compose.runtime.u_2
                val compoundKey = composerImpl.P
                val localMap = composerImpl.m()
                val boxModifier = androidx.compose.ui.a_2.d(composer, fillMax)
                val nodeFactory = androidx.compose.ui.node.p_2.b
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, boxPolicy)
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                val setCompoundKey = androidx.compose.ui.node.p_2.f
                if (composerImpl.O || composerImpl.M() != compoundKey) {
                    D0.c_2.x(compoundKey, composerImpl, compoundKey, setCompoundKey)
                }
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, boxModifier)
                val colors = themeArg as app.theme.AppColors
                // Selection wins over focus. A selected icon always gets textSecondary run through
                // s.c with 0.38f. An unselected icon gets highlight when focused and textPrimary
                // when not. For example, selected = true and focused = true still gives the 0.38f
                // colour.
                val tint = if (isSelected) androidx.compose.ui.graphics.s.c(0.38f, colors.textSecondary.value.toLong()) else if (focused) colors.highlight.value.toLong() else colors.textPrimary.value.toLong()
                val iconModifier = androidx.compose.foundation.layout.r0_2.l(modifier, 26f)
                // data must be a vector g_2. state is cast to String?, so a null state is accepted
                // here, unlike the else branch.
                androidx.tv.material3.t.b(dataArg as androidx.compose.ui.graphics.vector.g_2, stateArg as String?, iconModifier, tint,
                        composer, 384, 0)
                composerImpl.p(true)
                unit
            }
            // Service catalog entry: a full-size box containing a row with a 40-size logo or
            // initials and the entry name, plus a check badge in the box when selected.
            4 -> {
                val composer = p2 as androidx.compose.runtime.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    if (composerImpl.C()) {
                        composerImpl.S()
                        return unit
                    }
                }
                val fillMax: FillElement = androidx.compose.foundation.layout.r0_2.c
                val boxPolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.c_2.c, false)
                val composerImpl = composer as androidx.compose.runtime.u_2
                val compoundKey = composerImpl.P
                val localMap = composerImpl.m()
                val boxModifier = androidx.compose.ui.a_2.d(composer, fillMax)
                val nodeFactory = androidx.compose.ui.node.p_2.b
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.p_2.e
                androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, boxPolicy)
                val setLocalMap = androidx.compose.ui.node.p_2.d
                androidx.compose.runtime.b_2.A(setLocalMap, composer, localMap)
                val setCompoundKey = androidx.compose.ui.node.p_2.f
                if (composerImpl.O || composerImpl.M() != compoundKey) {
                    D0.c_2.x(compoundKey, composerImpl, compoundKey, setCompoundKey)
                }
                val setModifier = androidx.compose.ui.node.p_2.c
                androidx.compose.runtime.b_2.A(setModifier, composer, boxModifier)
                val boxScope = androidx.compose.foundation.layout.x_2.a
                // The row is built from fillMax with 12f and 0.0f, and its children are spaced 10f
                // apart and vertically centred.
                val rowModifier = androidx.compose.foundation.layout.b_2.o(fillMax, 12f, 0.0f, 2)
                val centerVertically = androidx.compose.ui.c_2.u
                val rowPolicy = androidx.compose.foundation.layout.n0_2.a(androidx.compose.foundation.layout.k_2.g(10f),
                        centerVertically, composer, 54)
                val rowKey = composerImpl.P
                val rowLocalMap = composerImpl.m()
                val rowNodeModifier = androidx.compose.ui.a_2.d(composer, rowModifier)
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, rowPolicy)
                androidx.compose.runtime.b_2.A(setLocalMap, composer, rowLocalMap)
                if (composerImpl.O || composerImpl.M() != rowKey) {
                    D0.c_2.x(rowKey, composerImpl, rowKey, setCompoundKey)
                }
                androidx.compose.runtime.b_2.A(setModifier, composer, rowNodeModifier)
                // The logo box is sized 40 and clipped with r.f_2.a(8f). Both the image and the
                // initials are drawn inside it, centred.
                val logoModifier = androidx.compose.ui.draw.h.b(androidx.compose.foundation.layout.r0_2.l(modifier,
                        40f), r.f_2.a(8f))
                val center = androidx.compose.ui.c_2.o
                val logoPolicy = androidx.compose.foundation.layout.r_2.d(center, false)
                val logoKey = composerImpl.P
                val logoLocalMap = composerImpl.m()
                val logoNodeModifier = androidx.compose.ui.a_2.d(composer, logoModifier)
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, logoPolicy)
                androidx.compose.runtime.b_2.A(setLocalMap, composer, logoLocalMap)
                if (composerImpl.O || composerImpl.M() != logoKey) {
                    D0.c_2.x(logoKey, composerImpl, logoKey, setCompoundKey)
                }
                androidx.compose.runtime.b_2.A(setModifier, composer, logoNodeModifier)
                val entry = dataArg as ServiceCatalogEntry
                val colors = themeArg as app.theme.AppColors
                val name = entry.name
                val logoUrl = entry.logoUrl
                // A non-null logoUrl selects the remote image with scale j_2.b; a null one selects
                // the initials. Each arm has its own Y constant and closes it with p(false).
                if (logoUrl != null) {
                    composerImpl.Y(1251090202)
                    val contentScale = androidx.compose.ui.layout.j_2.b
                    PremiumComponents.remoteImage(logoUrl, name, fillMax, contentScale, null, null, composer, 3456, 48)
                    composerImpl.p(false)
                } else {
                    composerImpl.Y(1251428474)
                    // Without a logo, the first two letters of the name are shown instead
                    val initials = kotlin.text.l_2.F0(2, name).uppercase(Locale.ROOT)
                    val initialsSize = androidx.work.impl.s.w(14)
                    val initialsWeight = androidx.compose.ui.text.font.E_2.s
                    val centerAlign = androidx.compose.ui.text.style.k_2(3)
                    androidx.tv.material3.Z_2.b(initials, null, colors.textPrimary.value.toLong(), initialsSize, null, initialsWeight, null, 0L, null, centerAlign,
                            0L, 0, false, 0, 0, null, null, composer, 199680, 0, 130514)
                    composerImpl.p(false)
                }
                // This closes the 40-size logo box, so the name text that follows is emitted after
                // it within the row rather than inside the box.
                composerImpl.p(true)
                // The name follows the same rule as the season text: textSecondary only when it is
                // neither selected nor focused. Selection also raises the weight from E_2.q to
                // E_2.r.
                androidx.tv.material3.Z_2.b(name, null,
                        if (!isSelected && !((stateArg as androidx.compose.runtime.p0_2<*>).value as Boolean)) colors.textSecondary.value.toLong()
                        else colors.textPrimary.value.toLong(), androidx.work.impl.s.w(13), null,
                        if (isSelected) androidx.compose.ui.text.font.E_2.r else androidx.compose.ui.text.font.E_2.q, null, 0L,
                        null, null, 0L, 2, false, 2, 0, null, null, composer, 3072, 3120, 120786)
                // This closes the row. The badge that follows is a child of the outer box, which
                // is why its modifier starts from boxScope.a with c_2.m.
                composerImpl.p(true)
                composerImpl.Y(1435477315)
                // The badge group is opened even when the entry is not selected, and p(false)
                // closes it after the if. Only the badge node and its icon depend on isSelected.
                if (isSelected) {
                    // Check mark badge on the selected entry
                    val badgeModifier = androidx.compose.ui.draw.h.b(androidx.compose.foundation.layout.r0_2.l(androidx.compose.foundation.layout.b_2.m(boxScope.a(modifier,
                            androidx.compose.ui.c_2.m), 6f), 18f), r.f_2.a)
                    val badgeShape = androidx.compose.ui.graphics.z_2.a
                    val badgeBackground = androidx.compose.foundation.s.g(badgeModifier, colors.success.value.toLong(), badgeShape)
                    val badgePolicy = androidx.compose.foundation.layout.r_2.d(center, false)
                    val badgeKey = composerImpl.P
                    val badgeLocalMap = composerImpl.m()
                    val badgeNodeModifier = androidx.compose.ui.a_2.d(composer, badgeBackground)
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, badgePolicy)
                    androidx.compose.runtime.b_2.A(setLocalMap, composer, badgeLocalMap)
                    if (composerImpl.O || composerImpl.M() != badgeKey) {
                        D0.c_2.x(badgeKey, composerImpl, badgeKey, setCompoundKey)
                    }
                    androidx.compose.runtime.b_2.A(setModifier, composer, badgeNodeModifier)
                    val checkIcon = E2.e_2.p()
                    val checkTint = androidx.compose.ui.graphics.z_2.d(4278913805L)
                    // The check icon is sized 13 inside the 18-size badge and tinted with the
                    // fixed value passed to z_2.d, not a theme colour.
                    androidx.tv.material3.t.b(checkIcon, "Selected", androidx.compose.foundation.layout.r0_2.l(modifier, 13f),
                            checkTint, composer, 3504, 0)
                    composerImpl.p(true)
                }
                // p(false) ends the Y(1435477315) group, and p(true) closes the outer box opened
                // at the start of the branch.
                composerImpl.p(false)
                composerImpl.p(true)
                unit
            }
            // Language option row: an optional check icon followed by the option label.
            5 -> {
                val composer = p2 as androidx.compose.runtime.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    if (composerImpl.C()) {
                        composerImpl.S()
                        return unit
                    }
                }
                // The row modifier is built from the base with 1.0f and then 18f and 0.0f.
                // Children are spaced 6f apart and vertically centred.
                val rowModifier = androidx.compose.foundation.layout.b_2.o(androidx.compose.foundation.layout.r0_2.a(modifier,
                        1.0f), 18f, 0.0f, 2)
                val centerVertically = androidx.compose.ui.c_2.u
                val rowPolicy = androidx.compose.foundation.layout.n0_2.a(androidx.compose.foundation.layout.k_2.g(6f),
                        centerVertically, composer, 54)
                val composerImpl = composer as androidx.compose.runtime.u_2
                val compoundKey = composerImpl.P
                val localMap = composerImpl.m()
                val rowNodeModifier = androidx.compose.ui.a_2.d(composer, rowModifier)
                val nodeFactory = androidx.compose.ui.node.p_2.b
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, rowPolicy)
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                val setCompoundKey = androidx.compose.ui.node.p_2.f
                if (composerImpl.O || composerImpl.M() != compoundKey) {
                    D0.c_2.x(compoundKey, composerImpl, compoundKey, setCompoundKey)
                }
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, rowNodeModifier)
                composerImpl.Y(201319728)
                val focusState: r1_2<*> = stateArg as androidx.compose.runtime.p0_2<*>
                val colors = themeArg as app.theme.AppColors
                // Only a selected option shows the check icon. Its tint is accent when the focus
                // value is true and textSecondary otherwise. An unselected option emits nothing
                // inside the Y group, so the label becomes the row's first child.
                if (isSelected) {
                    val checkIcon = E2.e_2.p()
                    val iconTint = if (focusState.value as Boolean) colors.accent.value.toLong() else colors.textSecondary.value.toLong()
                    androidx.tv.material3.t.b(checkIcon, null, androidx.compose.foundation.layout.r0_2.l(modifier, 14f), iconTint, composer,
                            432, 0)
                }
                composerImpl.p(false)
                val option = dataArg as LangOption
                // The label is textSecondary only when it is neither selected nor focused. Its
                // weight is E_2.r when selected and E_2.p otherwise, at a fixed size of 14.
                val labelColor = if (!isSelected && !(focusState.value as Boolean)) colors.textSecondary.value.toLong() else colors.textPrimary.value.toLong()
                val labelSize = androidx.work.impl.s.w(14)
                val labelWeight = if (isSelected) androidx.compose.ui.text.font.E_2.r
                        else androidx.compose.ui.text.font.E_2.p
                androidx.tv.material3.Z_2.b(option.label, null, labelColor, labelSize, null, labelWeight, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3072, 0, 131026)
                composerImpl.p(true)
                unit
            }
            else -> {
                // Runs for every kind outside 0 to 5: a padded column with a title and a subtitle,
                // both taken as plain strings.
                val composer = p2 as androidx.compose.runtime.n_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    if (composerImpl.C()) {
                        composerImpl.S()
                        return unit
                    }
                }
                val paddedModifier = androidx.compose.foundation.layout.b_2.n(modifier, 22f, 10f)
                val columnPolicy = androidx.compose.foundation.layout.B_2.a(androidx.compose.foundation.layout.k_2.c,
                        androidx.compose.ui.c_2.w, composer, 0)
                val composerImpl = composer as androidx.compose.runtime.u_2
                val compoundKey = composerImpl.P
                val localMap = composerImpl.m()
                val columnModifier = androidx.compose.ui.a_2.d(composer, paddedModifier)
                val nodeFactory = androidx.compose.ui.node.p_2.b
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composer, columnPolicy)
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composer, localMap)
                val setCompoundKey = androidx.compose.ui.node.p_2.f
                if (composerImpl.O || composerImpl.M() != compoundKey) {
                    D0.c_2.x(compoundKey, composerImpl, compoundKey, setCompoundKey)
                }
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composer, columnModifier)
                val colors = themeArg as app.theme.AppColors
                // Only the title reacts to selection, switching from textPrimary to accentLight.
                // The subtitle is always textSecondary.
                val titleColor = if (isSelected) colors.accentLight.value.toLong() else colors.textPrimary.value.toLong()
                val titleWeight = androidx.compose.ui.text.font.E_2.s
                val titleSize = androidx.work.impl.s.w(15)
                // data must be a non-null String. A null or non-string value fails this cast when
                // the item is drawn.
                androidx.tv.material3.Z_2.b(dataArg as String, null, titleColor, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 199680, 0, 131026)
                val subtitleSize = androidx.work.impl.s.w(12)
                // state is cast to a non-null String here, so a null subtitle fails the cast.
                // Callers must pass a string, even an empty one.
                androidx.tv.material3.Z_2.b(stateArg as String, null, colors.textSecondary.value.toLong(), subtitleSize, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3072, 0, 131058)
                composerImpl.p(true)
                unit
            }
        }
    }

    /**
     * Used for kind 0. Despite its name, borderColor is only read for its value as a Boolean focus
     * flag, which decides whether the season text uses textSecondary or textPrimary.
     */
    constructor(season: SeasonSummary, selected: Boolean, colors: app.theme.AppColors, borderColor: androidx.compose.runtime.p0_2<*>) {
        this.kind = 0
        this.data = season
        this.selected = selected
        this.theme = colors
        this.state = borderColor
    }

    /**
     * Used for kind 2. itemFocused's value is read as the Boolean passed to channelLogo.
     * Assignment order does not matter, since each field is assigned exactly once.
     */
    constructor(selected: Boolean, channel: LiveChannel, itemFocused: androidx.compose.runtime.p0_2<*>, colors: app.theme.AppColors) {
        this.kind = 2
        this.selected = selected
        this.data = channel
        this.state = itemFocused
        this.theme = colors
    }

    /**
     * General constructor for the kinds without a dedicated one: 3, 4, 5 and the fallback branch.
     * theme is typed AppColors here, which matches every branch except kind 1. data and state must
     * have the types the chosen branch casts to, for example a LangOption and a focus state for
     * kind 5, or two strings for the fallback.
     */
    constructor(selected: Boolean, colors: app.theme.AppColors, data: Any?, state: Any?, kind: Int) {
        this.kind = kind
        this.selected = selected
        this.theme = colors
        this.data = data
        this.state = state
    }
}
