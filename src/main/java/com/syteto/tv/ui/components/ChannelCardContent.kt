/*
 * Renders one of three card bodies, chosen by the type field: a row with an icon and a label, a
 * programme cell with an optional progress bar, or a live tile with an image, a channel row, text
 * and progress. Each of the three constructors fixes type to 0, 1 or 2 and stores its payload in
 * str, and invoke casts str back to String, ProgrammeCell or LiveTile for that branch. invoke
 * casts o2 to androidx.compose.runtime.n_2 and o3 to a Number of flags; it never reads o1. Each
 * branch builds its nested box, row and column layouts with one repeated call sequence and returns
 * Unit.INSTANCE. The focused flag changes the content in every branch. surface is the icon and
 * label color in branch 0 and goes to the progress helpers in the other two branches.
 */
package com.syteto.tv.ui.components

import androidx.compose.foundation.layout.FillElement
import com.syteto.tv.data.Channel
import com.syteto.tv.data.ChannelEntry
import com.syteto.tv.ui.livetv.LiveTile
import com.syteto.tv.ui.livetv.LiveTvColors
import com.syteto.tv.ui.livetv.LiveTvUi
import com.syteto.tv.ui.livetv.ProgrammeCell
import com.syteto.tv.ui.livetv.ProgressLayout
import com.syteto.tv.ui.livetv.SubcomposeImageContent
import functions.Function3
import icons.PlayArrow
import lang.Unit
import misc.AppUtils
import nodes.HashCombiner
import ranges.RangeUtils

/**
 * Surface content: 0 an icon with a label, 1 a programme cell with its progress bar, 2 a live tile.
 */
class ChannelCardContent private constructor(
    @JvmField val type: Int,
    @JvmField val focused: Boolean,
    @JvmField val surface: Long,
    @JvmField val str: Any?,
) : Function3 {

    /**
     * Type 0: str must be the label String. The three constructors differ only in parameter order,
     * and that order is what picks the overload and so the type.
     */
    constructor(surface: Long, str: String?, focused: Boolean) : this(0, focused, surface, str)

    /**
     * Type 1: str is the ProgrammeCell; surface is later passed, together with the cell's
     * programme, to ProgressLayout.progressFraction.
     */
    constructor(str: ProgrammeCell?, focused: Boolean, surface: Long) : this(1, focused, surface, str)

    /**
     * Type 2: str is the LiveTile; surface is later passed to LiveTvUi.ProgressBar with the tile's
     * current entry.
     */
    constructor(focused: Boolean, str: LiveTile?, surface: Long) : this(2, focused, surface, str)

    /**
     * Any type other than 0 or 1 falls into the live-tile branch, so an unknown value is treated
     * like 2. Each branch casts str without a check, so a payload of the wrong class throws
     * ClassCastException at that cast.
     */
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        val surface = this.surface
        // rectangleShape and modifier are read once for all branches, and most modifier chains
        // below start from this modifier.
        val rectangleShape = androidx.compose.ui.graphics.z_2.a
        val unit = Unit.INSTANCE
        val str = this.str
        val focused = this.focused
        val modifier = androidx.compose.ui.p_2.a
        return when (type) {
            0 -> {
                val composer = o2 as androidx.compose.runtime.n_2
                // Example: with flags of 16 or 18, the bits under 0x11 equal 0x10, so the early
                // exit is considered; with 17 or 0 it is not.
                val changed = (o3 as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    // The exit is taken only when C() also returns true. S() is then called and
                    // nothing below runs for this branch.
                    if (composerImpl.C()) {
                        composerImpl.S()
                        return unit
                    }
                }
                // Outer box: modifier filled through r0_2.a with 1.0f, plus a policy from r_2.d
                // with c_2.o. Its hash and local map are captured before c0() and applied after
                // it.
                val fillModifier = androidx.compose.foundation.layout.r0_2.a(modifier, 1.0f)
                val boxPolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.c_2.o, false)
                val composerImpl = composer as androidx.compose.runtime.u_2
                val boxHash = composerImpl.P
                val boxLocalMap = composerImpl.m()
                val boxModifier = androidx.compose.ui.a_2.d(composer, fillModifier)
                val createNode = androidx.compose.ui.node.p_2.b
                composerImpl.c0()
                // The flag O chooses between l(createNode) and m0(). The same two-way choice comes
                // before every nested layout in this class.
                if (composerImpl.O) {
                    composerImpl.l(createNode)
                } else {
                    composerImpl.m0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.p_2.e
                androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, boxPolicy)
                val setLocalMap = androidx.compose.ui.node.p_2.d
                androidx.compose.runtime.b_2.A(setLocalMap, composer, boxLocalMap)
                val setKeyHash = androidx.compose.ui.node.p_2.f
                // The composite key hash is rewritten only when O is set or M() no longer equals
                // the hash captured before c0(); otherwise it stays as it is.
                if (composerImpl.O || composerImpl.M() != boxHash) {
                    HashCombiner.updateCompositeKeyHash(boxHash, composerImpl, boxHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.p_2.c
                androidx.compose.runtime.b_2.A(setModifier, composer, boxModifier)
                val centerVertically = androidx.compose.ui.c_2.u
                // Inner row: 8f spacing between icon and label, vertical centring with c_2.u, and
                // 22f as the first padding value given to b_2.o.
                val spacing = androidx.compose.foundation.layout.k_2.g(8f)
                val paddedModifier = androidx.compose.foundation.layout.b_2.o(modifier, 22f, 0.0f, 2)
                val rowPolicy = androidx.compose.foundation.layout.n0_2.a(spacing, centerVertically, composer, 54)
                val rowHash = composerImpl.P
                val rowLocalMap = composerImpl.m()
                val rowModifier = androidx.compose.ui.a_2.d(composer, paddedModifier)
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(createNode)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, rowPolicy)
                androidx.compose.runtime.b_2.A(setLocalMap, composer, rowLocalMap)
                if (composerImpl.O || composerImpl.M() != rowHash) {
                    HashCombiner.updateCompositeKeyHash(rowHash, composerImpl, rowHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.A(setModifier, composer, rowModifier)
                // Focus changes only the icon: PlayArrow when focused, the outlined settings icon
                // otherwise. The label text is the same in both states.
                val icon = if (focused) PlayArrow.getPlayArrow() else AppUtils.getOutlinedSettingsIcon()
                val iconModifier = androidx.compose.foundation.layout.r0_2.l(modifier, 20f)
                // In this branch the surface value is the color for both the icon and the label.
                val color = this.surface
                androidx.tv.material3.t.b(icon, null, iconModifier, color, composer, 3504, 0)
                val fontWeight = androidx.compose.ui.text.font.E_2.s
                // Label settings: size 15, letter spacing -0.1 and weight E_2.s. The 1 in the
                // argument list sits in the slot that carries metaMaxLines in the live-tile
                // branch.
                val fontSize = androidx.work.impl.s.w(15)
                val letterSpacing = androidx.work.impl.s.v(-0.1)
                androidx.tv.material3.Z_2.b(
                    str as String?, null, color, fontSize, null, fontWeight, null, letterSpacing, null, null, 0L, 0,
                    false, 1, 0, null, null, composer, 200064, 3072, 122706,
                )
                // Two p(true) calls match the two c0() calls above: the inner row is closed first,
                // then the outer box.
                composerImpl.p(true)
                composerImpl.p(true)
                unit
            }
            1 -> {
                val composer = o2 as androidx.compose.runtime.n_2
                val changed = (o3 as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    if (composerImpl.C()) {
                        composerImpl.S()
                        return unit
                    }
                }
                // Programme cell: a column on r0_2.c, padded through b_2.n with 6f, using
                // arrangement k_2.e and alignment c_2.w. Unlike branches 0 and 2, this chain does
                // not start from modifier.
                val paddedModifier = androidx.compose.foundation.layout.b_2.n(androidx.compose.foundation.layout.r0_2.c, 6f, 4)
                val columnPolicy = androidx.compose.foundation.layout.B_2.a(
                    androidx.compose.foundation.layout.k_2.e,
                    androidx.compose.ui.c_2.w,
                    composer,
                    6,
                )
                val composerImpl = composer as androidx.compose.runtime.u_2
                val columnHash = composerImpl.P
                val columnLocalMap = composerImpl.m()
                val columnModifier = androidx.compose.ui.a_2.d(composer, paddedModifier)
                val createNode = androidx.compose.ui.node.p_2.b
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(createNode)
                } else {
                    composerImpl.m0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.p_2.e
                androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, columnPolicy)
                val setLocalMap = androidx.compose.ui.node.p_2.d
                androidx.compose.runtime.b_2.A(setLocalMap, composer, columnLocalMap)
                val setKeyHash = androidx.compose.ui.node.p_2.f
                if (composerImpl.O || composerImpl.M() != columnHash) {
                    HashCombiner.updateCompositeKeyHash(columnHash, composerImpl, columnHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.p_2.c
                androidx.compose.runtime.b_2.A(setModifier, composer, columnModifier)
                // The cell's programme may be null. Both the title lookup and progressFraction
                // below receive that possibly null programme.
                val cell = str as ProgrammeCell
                val programme = cell.programme
                val title = programme?.title
                // Three outcomes exclude each other, and each is wrapped in its own Y key and
                // closed with p(false): the programme title, a placeholder, or no text.
                if (title != null) {
                    composerImpl.Y(-1339992961)
                    androidx.tv.material3.Z_2.b(
                        title, null, androidx.compose.ui.graphics.s.c, androidx.work.impl.s.w(15), null, null, null,
                        0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 3456, 3120, 120818,
                    )
                    composerImpl.p(false)
                } else if (RangeUtils.getMaxLong((cell.clipStop - cell.clipStart) / 60L, 1L) >= 20L) {
                    // Long slots without programme data get a placeholder label
                    composerImpl.Y(-1339780828)
                    androidx.tv.material3.Z_2.b(
                        "Schedule unavailable", null, LiveTvColors.colorFive, androidx.work.impl.s.w(12), null, null,
                        null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 3462, 3120, 120818,
                    )
                    composerImpl.p(false)
                } else {
                    // The no-text case still calls Y with its own key and a matching p(false),
                    // like the two text cases.
                    composerImpl.Y(-1339606887)
                    composerImpl.p(false)
                }
                // The progress section is wrapped in Y(-1705779818) whether or not the cell is
                // focused; its p(false) comes at the end of the branch.
                composerImpl.Y(-1705779818)
                // Only a focused cell gets the 3f spacer and the bar; an unfocused cell shows only
                // the text above.
                if (focused) {
                    val barHeight = 3f
                    androidx.compose.foundation.layout.b_2.d(composer, androidx.compose.foundation.layout.r0_2.f(modifier, barHeight))
                    val progressBarWidth = ProgressLayout.progressBarWidth
                    // A null result from progressFraction hides the bar but not the spacer above
                    // it, so a focused cell without progress still adds the 3f spacer.
                    val progressFraction = ProgressLayout.progressFraction(programme, surface)
                    if (progressFraction != null) {
                        // The fraction is narrowed to Float and used where the track uses 1.0f.
                        // For example, 0.25 is passed as 0.25f.
                        val fraction = progressFraction.toFloat()
                        // Track: r0_2.d with 1.0f, barHeight via r0_2.f, painted
                        // LiveTvColors.colorSix with the shared rectangleShape. Its box policy
                        // uses c_2.c.
                        val trackModifier = androidx.compose.foundation.s.g(
                            androidx.compose.foundation.layout.r0_2.f(
                                androidx.compose.foundation.layout.r0_2.d(modifier, 1.0f),
                                barHeight,
                            ),
                            LiveTvColors.colorSix,
                            rectangleShape,
                        )
                        val trackPolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.c_2.c, false)
                        val trackHash = composerImpl.P
                        val trackLocalMap = composerImpl.m()
                        val trackMaterialized = androidx.compose.ui.a_2.d(composer, trackModifier)
                        composerImpl.c0()
                        if (composerImpl.O) {
                            composerImpl.l(createNode)
                        } else {
                            composerImpl.m0()
                        }
                        androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, trackPolicy)
                        androidx.compose.runtime.b_2.A(setLocalMap, composer, trackLocalMap)
                        if (composerImpl.O || composerImpl.M() != trackHash) {
                            HashCombiner.updateCompositeKeyHash(trackHash, composerImpl, trackHash, setKeyHash)
                        }
                        androidx.compose.runtime.b_2.A(setModifier, composer, trackMaterialized)
                        // Fill: the same chain as the track, but with fraction in place of 1.0f
                        // and painted LiveTvColors.colorFour. It is emitted inside the track box.
                        androidx.compose.foundation.layout.r_2.a(
                            androidx.compose.foundation.s.g(
                                androidx.compose.foundation.layout.r0_2.f(
                                    androidx.compose.foundation.layout.r0_2.d(modifier, fraction),
                                    barHeight,
                                ),
                                LiveTvColors.colorFour,
                                rectangleShape,
                            ),
                            composer,
                            0,
                        )
                        // Closes the track box, which is opened only when progressFraction is
                        // non-null.
                        composerImpl.p(true)
                    }
                }
                // Closes the progress section's Y, then the column opened at the start of the
                // branch.
                composerImpl.p(false)
                composerImpl.p(true)
                unit
            }
            else -> {
                val composer = o2 as androidx.compose.runtime.n_2
                val changed = (o3 as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    if (composerImpl.C()) {
                        composerImpl.S()
                        return unit
                    }
                }
                // Live tile: the outer column uses k_2.c and c_2.w on the bare modifier.
                // startAlignment is reused by the text column further down.
                val columnArrangement = androidx.compose.foundation.layout.k_2.c
                val startAlignment = androidx.compose.ui.c_2.w
                val columnPolicy = androidx.compose.foundation.layout.B_2.a(columnArrangement, startAlignment, composer, 0)
                val composerImpl = composer as androidx.compose.runtime.u_2
                val columnHash = composerImpl.P
                val columnLocalMap = composerImpl.m()
                val columnModifier = androidx.compose.ui.a_2.d(composer, modifier)
                val createNode = androidx.compose.ui.node.p_2.b
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(createNode)
                } else {
                    composerImpl.m0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.p_2.e
                androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, columnPolicy)
                val setLocalMap = androidx.compose.ui.node.p_2.d
                androidx.compose.runtime.b_2.A(setLocalMap, composer, columnLocalMap)
                val setKeyHash = androidx.compose.ui.node.p_2.f
                if (composerImpl.O || composerImpl.M() != columnHash) {
                    HashCombiner.updateCompositeKeyHash(columnHash, composerImpl, columnHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.p_2.c
                androidx.compose.runtime.b_2.A(setModifier, composer, columnModifier)
                // The image area is wrapped in Y(1113781215), which is closed by the p(false)
                // after the if block.
                composerImpl.Y(1113781215)
                val liveTile = str as LiveTile
                // The 90f image box appears only when the tile is not focused. A focused tile
                // shows the channel row in the text column instead.
                if (!focused) {
                    val imageBoxModifier = androidx.compose.foundation.s.g(
                        androidx.compose.foundation.layout.r0_2.f(
                            androidx.compose.foundation.layout.r0_2.d(modifier, 1.0f),
                            90f,
                        ),
                        androidx.compose.ui.graphics.z_2.d(4280627268L),
                        rectangleShape,
                    )
                    val imageBoxPolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.c_2.o, false)
                    val imageBoxHash = composerImpl.P
                    val imageBoxLocalMap = composerImpl.m()
                    val imageBoxMaterialized = androidx.compose.ui.a_2.d(composer, imageBoxModifier)
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(createNode)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, imageBoxPolicy)
                    androidx.compose.runtime.b_2.A(setLocalMap, composer, imageBoxLocalMap)
                    if (composerImpl.O || composerImpl.M() != imageBoxHash) {
                        HashCombiner.updateCompositeKeyHash(imageBoxHash, composerImpl, imageBoxHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(setModifier, composer, imageBoxMaterialized)
                    val image = liveTile.image
                    // Image content is used only when image is non-null and l_2.m0(image) returns
                    // false; every other case falls back to LiveTvUi.TileHeader.
                    if (image != null && !kotlin.text.l_2.m0(image)) {
                        composerImpl.Y(2064446110)
                        val fillMaxSize: FillElement = androidx.compose.foundation.layout.r0_2.c
                        val contentScale = androidx.compose.ui.layout.j_2.a
                        // Both the success and the error content wrap SubcomposeImageContent for
                        // the same tile; the second argument, 0 or 1, tells them apart, and each
                        // has its own int key.
                        val successContent = androidx.compose.runtime.internal.i_2.e(
                            651855453,
                            composer,
                            SubcomposeImageContent(liveTile, 0),
                        )
                        val errorContent = androidx.compose.runtime.internal.i_2.e(
                            -1732963097,
                            composer,
                            SubcomposeImageContent(liveTile, 1),
                        )
                        // The coil call gets the raw liveTile.image, r0_2.c as its modifier and
                        // j_2.a as its content scale. The two wrapped contents go in the fourth
                        // and sixth positions.
                        coil.compose.r_2.d(
                            liveTile.image, null, fillMaxSize, successContent, null, errorContent, null, contentScale,
                            composer, 1597872, 48, 128936,
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.Y(343697324)
                        LiveTvUi.TileHeader(liveTile, composer, 0)
                        composerImpl.p(false)
                    }
                    composerImpl.p(true)
                }
                composerImpl.p(false)
                // padding (8f) is used twice: around the text column, and as the width of the
                // spacer between the logo and the channel name.
                val padding = 8f
                val paddedModifier = androidx.compose.foundation.layout.b_2.m(modifier, padding)
                // Text column: 3f between its children and the same start alignment as the outer
                // column.
                val textColumnPolicy = androidx.compose.foundation.layout.B_2.a(
                    androidx.compose.foundation.layout.k_2.g(3f),
                    startAlignment,
                    composer,
                    6,
                )
                val textColumnHash = composerImpl.P
                val textColumnLocalMap = composerImpl.m()
                val textColumnModifier = androidx.compose.ui.a_2.d(composer, paddedModifier)
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(createNode)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, textColumnPolicy)
                androidx.compose.runtime.b_2.A(setLocalMap, composer, textColumnLocalMap)
                if (composerImpl.O || composerImpl.M() != textColumnHash) {
                    HashCombiner.updateCompositeKeyHash(textColumnHash, composerImpl, textColumnHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.A(setModifier, composer, textColumnModifier)
                composerImpl.Y(343702384)
                // The channel row needs both focus and a non-null tile. The progress bar further
                // down needs only the tile.
                if (focused && liveTile.tile != null) {
                    val centerVertically = androidx.compose.ui.c_2.u
                    val rowPolicy = androidx.compose.foundation.layout.n0_2.a(
                        androidx.compose.foundation.layout.k_2.a,
                        centerVertically,
                        composer,
                        48,
                    )
                    val rowHash = composerImpl.P
                    val rowLocalMap = composerImpl.m()
                    val rowModifier = androidx.compose.ui.a_2.d(composer, modifier)
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(createNode)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, rowPolicy)
                    androidx.compose.runtime.b_2.A(setLocalMap, composer, rowLocalMap)
                    if (composerImpl.O || composerImpl.M() != rowHash) {
                        HashCombiner.updateCompositeKeyHash(rowHash, composerImpl, rowHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(setModifier, composer, rowModifier)
                    // The row holds a 32f logo, then an 8f spacer via r0_2.o, then the channel
                    // name in white at size 15.
                    val logoModifier = androidx.compose.foundation.layout.r0_2.l(modifier, 32f)
                    val entry: ChannelEntry = liveTile.tile
                    LiveTvUi.ChannelLogo(entry, logoModifier, composer, 56)
                    androidx.compose.foundation.layout.b_2.d(composer, androidx.compose.foundation.layout.r0_2.o(modifier, padding))
                    val channel: Channel = entry.channel
                    val white = androidx.compose.ui.graphics.s.c
                    val fontSize = androidx.work.impl.s.w(15)
                    androidx.tv.material3.Z_2.b(
                        channel.name, null, white, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 1, 0,
                        null, null, composer, 3456, 3072, 122866,
                    )
                    composerImpl.p(true)
                }
                composerImpl.p(false)
                // The title is always shown, with weight E_2.r and the same 2 in the slot the
                // programme title uses.
                androidx.tv.material3.Z_2.b(
                    liveTile.title, null, androidx.compose.ui.graphics.s.c, androidx.work.impl.s.w(15), null,
                    androidx.compose.ui.text.font.E_2.r, null, 0L, null, null, 0L, 2, false, 1, 0, null, null,
                    composer, 200064, 3120, 120786,
                )
                val secondaryTextColor = LiveTvUi.secondaryTextColor
                val metaFontSize = androidx.work.impl.s.w(12)
                // Example: the metadata is limited to one line when the tile is unfocused, and may
                // take two lines when focused.
                val metaMaxLines = if (focused) 2 else 1
                androidx.tv.material3.Z_2.b(
                    liveTile.meta, null, secondaryTextColor, metaFontSize, null, null, null, 0L, null, null, 0L, 2,
                    false, metaMaxLines, 0, null, null, composer, 3456, 48, 120818,
                )
                composerImpl.Y(343722369)
                // The progress bar reads tile.now and surface. It appears for focused and
                // unfocused tiles alike whenever tile is non-null.
                val currentEntry = liveTile.tile
                if (currentEntry != null) {
                    LiveTvUi.ProgressBar(currentEntry.now, surface, composer, 8)
                }
                // No separate p(...) calls follow Y(343722369), the text column or the outer
                // column. This H_2.r call with false, true, true is the last call before
                // returning.
                androidx.compose.ui.semantics.H_2.r(composerImpl, false, true, true)
                unit
            }
        }
    }
}
