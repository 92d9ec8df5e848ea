/*
 * Supplies draw callbacks for Compose modifiers, with the constructor's kind choosing one and
 * palette supplying every color. Kinds 0, 1, 2, 4 and 5 draw the content first and then lay
 * translucent scrims over it. Kind 3 never draws content and paints a backdrop instead. Kinds 6
 * and 7 and the default also skip content and draw a single divider line.
 */
package com.syteto.tv.ui.auth

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.theme.AppColors
import com.syteto.tv.ui.components.PanelDefaults

// Draw lambdas for drawWithContent / drawBehind modifiers, picked by kind.
class ShimmerDrawLambda(
    val palette: AppColors,
    val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any = when (kind) {
        // Kinds 0 and 1 draw the same glow, a radial gradient from accent at 13% alpha to
        // transparent. It is centred at half the width and 32% of the height, with a radius of 85%
        // of the shorter side; on 1920x1080 that is (960, 345.6) with radius 918.
        0 -> {
            val dn = p1 as ContentDrawScope
            dn.drawContent()
            val radial = listOf(
                palette.accent.copy(alpha = .13f),
                Color.Transparent,
            )
            dn.drawRect(
                Brush.radialGradient(
                    colors = radial,
                    center = Offset(dn.size.width * .5f, dn.size.height * .32f),
                    radius = dn.size.minDimension * .85f,
                ),
            )
        }
        1 -> {
            val dn = p1 as ContentDrawScope
            dn.drawContent()
            val radial = listOf(
                palette.accent.copy(alpha = .13f),
                Color.Transparent,
            )
            dn.drawRect(
                Brush.radialGradient(
                    colors = radial,
                    center = Offset(dn.size.width * .5f, dn.size.height * .32f),
                    radius = dn.size.minDimension * .85f,
                ),
            )
        }
        2 -> {
            val dn = p1 as ContentDrawScope
            dn.drawContent()
            val bg = palette.background
            val leftToRight = listOf(
                0.00f to bg.copy(alpha = .96f),
                0.22f to bg.copy(alpha = .72f),
                0.48f to bg.copy(alpha = .28f),
                0.72f to Color.Transparent,
            )
            // Stops are fractions of the width, because the gradient's default end resolves to the
            // draw size; on a 1920-wide area the scrim is transparent from x = 1382.4.
            dn.drawRect(Brush.horizontalGradient(*leftToRight.toTypedArray()))
            val topToBottom = listOf(
                0.42f to Color.Transparent,
                0.68f to bg.copy(alpha = .42f),
                0.86f to bg.copy(alpha = .78f),
                1.00f to bg,
            )
            // Darkens the lower part and ends in the fully opaque background color at the bottom
            // edge.
            dn.drawRect(Brush.verticalGradient(*topToBottom.toTypedArray()))
            val topDown = listOf(
                0.00f to bg.copy(alpha = .55f),
                0.14f to Color.Transparent,
            )
            // These last two passes add a thin top band and a right-edge band, each at 55% alpha
            // at its outer edge.
            dn.drawRect(Brush.verticalGradient(*topDown.toTypedArray()))
            val horizontal = listOf(
                0.78f to Color.Transparent,
                1.00f to bg.copy(alpha = .55f),
            )
            dn.drawRect(Brush.horizontalGradient(*horizontal.toTypedArray()))
        }
        // Never calls drawContent; it fills its bounds at 97% alpha, then adds a fade beyond them.
        3 -> {
            val sp = p1 as DrawScope
            val background = palette.background.copy(alpha = .97f)
            sp.drawRect(background)

            // Fade drawn just past the right edge, one panel width wide.
            val fadeWidth = with(sp) { androidx.compose.ui.unit.Dp(PanelDefaults.panelWidth).toPx() }
            // Runs from that 97% fill at the right edge, through 58.2% at 35% of fadeWidth, to
            // transparent; fadeWidth is panelWidth taken as dp and converted with the scope's
            // density.
            val fade = Brush.horizontalGradient(
                0.00f to background,
                0.35f to palette.background.copy(alpha = .582f),
                1.00f to palette.background.copy(alpha = 0f),
                startX = sp.size.width,
                endX = sp.size.width + fadeWidth,
            )
            // The rectangle starts at x = size.width, outside the node's bounds, so it shows only
            // where drawing is not clipped.
            sp.drawRect(fade, topLeft = Offset(sp.size.width, 0f), size = Size(fadeWidth, sp.size.height))
        }
        4 -> {
            val dn = p1 as ContentDrawScope
            dn.drawContent()
            val bg = palette.background
            val topToBottom = listOf(
                0.00f to bg.copy(alpha = .55f),
                0.18f to bg.copy(alpha = .10f),
                0.55f to bg.copy(alpha = .45f),
                0.82f to bg.copy(alpha = .92f),
                1.00f to bg,
            )
            dn.drawRect(Brush.verticalGradient(*topToBottom.toTypedArray()))
            val leftToRight = listOf(
                0.00f to bg.copy(alpha = .97f),
                0.30f to bg.copy(alpha = .86f),
                0.55f to bg.copy(alpha = .40f),
                0.80f to Color.Transparent,
            )
            dn.drawRect(Brush.horizontalGradient(*leftToRight.toTypedArray()))
        }
        5 -> {
            val dn = p1 as ContentDrawScope
            dn.drawContent()
            val bg = palette.background
            // Lays an 88% fill, then a gradient from opaque background at the left edge to
            // transparent at half the width; the clamped end color keeps everything past that
            // transparent.
            dn.drawRect(bg.copy(alpha = .88f))
            dn.drawRect(
                Brush.linearGradient(
                    colors = listOf(bg, Color.Transparent),
                    start = Offset.Zero,
                    end = Offset(dn.size.width * .5f, 0f),
                ),
            )
        }
        6 -> {
            val focus = p1 as DrawScope
            // Draws a left-edge vertical divider inset 8 px at top and bottom; the default zero
            // stroke width gives a hairline.
            focus.drawLine(
                color = palette.divider,
                start = Offset(0f, 8f),
                end = Offset(0f, focus.size.height - 8f),
            )
        }
        7 -> {
            val sp = p1 as DrawScope
            // Draws the same left divider as kind 6, but inset 10 px.
            sp.drawLine(
                color = palette.divider,
                start = Offset(0f, 10f),
                end = Offset(0f, sp.size.height - 10f),
            )
        }
        else -> {
            val sp = p1 as DrawScope
            // For every other kind, draws a divider along the bottom edge across the full width.
            sp.drawLine(
                palette.divider,
                Offset(0f, sp.size.height),
                Offset(sp.size.width, sp.size.height),
            )
        }
    }
}
