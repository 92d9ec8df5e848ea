// Stand-in for androidx.tv.material3 (tv-material is not served): the clickable Surface and
// ClickableSurfaceDefaults, handing on to Compose foundation (combinedClickable, which answers the
// D-pad centre and Enter keys) and material3 (LocalContentColor).
@file:JvmName("SurfaceKt")

package androidx.tv.material3

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** tv-material's clickable Surface: shape, colours, scale, border and glow follow focus and press. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
@JvmName("Surface")
fun Surface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    tonalElevation: Dp = 0.dp,
    shape: ClickableSurfaceShape = ClickableSurfaceDefaults.shape(),
    colors: ClickableSurfaceColors = ClickableSurfaceDefaults.colors(),
    scale: ClickableSurfaceScale = ClickableSurfaceDefaults.scale(),
    border: ClickableSurfaceBorder = ClickableSurfaceDefaults.border(),
    glow: ClickableSurfaceGlow = ClickableSurfaceDefaults.glow(),
    interactionSource: MutableInteractionSource? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    // tonalElevation is accepted but never read in this stub, so the container colour is drawn as
    // given; the library's Surface tints it by the summed tonal elevation and provides that
    // elevation to its content.
    val source = interactionSource ?: remember { MutableInteractionSource() }
    val focused by source.collectIsFocusedAsState()
    val pressed by source.collectIsPressedAsState()
    val surfaceShape = shape.pick(enabled, focused, pressed)
    val containerColor = colors.containerColor(enabled, focused, pressed)
    val contentColor = colors.contentColor(enabled, focused, pressed)
    val surfaceScale = scale.pick(enabled, focused, pressed)
    val surfaceBorder = border.pick(enabled, focused, pressed)
    val surfaceGlow = glow.pick(enabled, focused, pressed)
    Box(
        modifier = modifier
            .graphicsLayer {
                scaleX = surfaceScale
                scaleY = surfaceScale
            }
            .then(
                if (surfaceGlow.elevation > 0.dp) {
                    Modifier.shadow(
                        elevation = surfaceGlow.elevation,
                        shape = surfaceShape,
                        ambientColor = surfaceGlow.elevationColor,
                        spotColor = surfaceGlow.elevationColor,
                    )
                } else {
                    Modifier
                },
            )
            .background(containerColor, surfaceShape)
            .then(
                if (surfaceBorder.border.width > 0.dp) {
                    val borderShape = if (surfaceBorder.shape === Border.SurfaceShape) surfaceShape else surfaceBorder.shape
                    Modifier.border(surfaceBorder.border, borderShape)
                } else {
                    Modifier
                },
            )
            .clip(surfaceShape)
            .combinedClickable(
                interactionSource = source,
                indication = null,
                enabled = enabled,
                onLongClick = onLongClick,
                onClick = onClick,
            ),
        propagateMinConstraints = true,
    ) {
        // This stub provides material3's LocalContentColor; the library's Surface provides
        // tv-material's own LocalContentColor, which tv-material components read instead.
        CompositionLocalProvider(androidx.compose.material3.LocalContentColor provides contentColor) {
            content()
        }
    }
}

private fun <T> choose(enabled: Boolean, focused: Boolean, pressed: Boolean, normal: T, focusedValue: T, pressedValue: T, disabled: T, focusedDisabled: T): T =
    when {
        !enabled -> if (focused) focusedDisabled else disabled
        pressed -> pressedValue
        focused -> focusedValue
        else -> normal
    }

@Immutable
class ClickableSurfaceShape internal constructor(
    internal val shape: Shape,
    internal val focusedShape: Shape,
    internal val pressedShape: Shape,
    internal val disabledShape: Shape,
    internal val focusedDisabledShape: Shape,
) {
    internal fun pick(enabled: Boolean, focused: Boolean, pressed: Boolean): Shape =
        choose(enabled, focused, pressed, shape, focusedShape, pressedShape, disabledShape, focusedDisabledShape)
}

@Immutable
class ClickableSurfaceColors internal constructor(
    internal val containerColor: Color,
    internal val contentColor: Color,
    internal val focusedContainerColor: Color,
    internal val focusedContentColor: Color,
    internal val pressedContainerColor: Color,
    internal val pressedContentColor: Color,
    internal val disabledContainerColor: Color,
    internal val disabledContentColor: Color,
) {
    internal fun containerColor(enabled: Boolean, focused: Boolean, pressed: Boolean): Color =
        choose(enabled, focused, pressed, containerColor, focusedContainerColor, pressedContainerColor, disabledContainerColor, disabledContainerColor)

    internal fun contentColor(enabled: Boolean, focused: Boolean, pressed: Boolean): Color =
        choose(enabled, focused, pressed, contentColor, focusedContentColor, pressedContentColor, disabledContentColor, disabledContentColor)
}

@Immutable
class ClickableSurfaceScale internal constructor(
    internal val scale: Float,
    internal val focusedScale: Float,
    internal val pressedScale: Float,
    internal val disabledScale: Float,
    internal val focusedDisabledScale: Float,
) {
    internal fun pick(enabled: Boolean, focused: Boolean, pressed: Boolean): Float =
        choose(enabled, focused, pressed, scale, focusedScale, pressedScale, disabledScale, focusedDisabledScale)
}

@Immutable
class ClickableSurfaceBorder internal constructor(
    internal val border: Border,
    internal val focusedBorder: Border,
    internal val pressedBorder: Border,
    internal val disabledBorder: Border,
    internal val focusedDisabledBorder: Border,
) {
    internal fun pick(enabled: Boolean, focused: Boolean, pressed: Boolean): Border =
        choose(enabled, focused, pressed, border, focusedBorder, pressedBorder, disabledBorder, focusedDisabledBorder)
}

@Immutable
class ClickableSurfaceGlow internal constructor(
    internal val glow: Glow,
    internal val focusedGlow: Glow,
    internal val pressedGlow: Glow,
) {
    internal fun pick(enabled: Boolean, focused: Boolean, pressed: Boolean): Glow =
        choose(enabled, focused, pressed, glow, focusedGlow, pressedGlow, glow, glow)
}

object ClickableSurfaceDefaults {
    fun shape(
        shape: Shape = RoundedCornerShape(8.dp),
        focusedShape: Shape = shape,
        pressedShape: Shape = shape,
        disabledShape: Shape = shape,
        focusedDisabledShape: Shape = disabledShape,
    ): ClickableSurfaceShape = ClickableSurfaceShape(shape, focusedShape, pressedShape, disabledShape, focusedDisabledShape)

    @ReadOnlyComposable
    @Composable
    @JvmName("colors")
    fun colors(
        containerColor: Color = MaterialTheme.colorScheme.surface,
        contentColor: Color = MaterialTheme.colorScheme.onSurface,
        focusedContainerColor: Color = MaterialTheme.colorScheme.inverseSurface,
        focusedContentColor: Color = MaterialTheme.colorScheme.inverseOnSurface,
        pressedContainerColor: Color = focusedContainerColor,
        pressedContentColor: Color = focusedContentColor,
        disabledContainerColor: Color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f),
        disabledContentColor: Color = MaterialTheme.colorScheme.onSurface,
    ): ClickableSurfaceColors = ClickableSurfaceColors(
        containerColor = containerColor,
        contentColor = contentColor,
        focusedContainerColor = focusedContainerColor,
        focusedContentColor = focusedContentColor,
        pressedContainerColor = pressedContainerColor,
        pressedContentColor = pressedContentColor,
        disabledContainerColor = disabledContainerColor,
        disabledContentColor = disabledContentColor,
    )

    fun scale(
        scale: Float = 1f,
        focusedScale: Float = 1.1f,
        pressedScale: Float = scale,
        disabledScale: Float = scale,
        focusedDisabledScale: Float = disabledScale,
    ): ClickableSurfaceScale = ClickableSurfaceScale(scale, focusedScale, pressedScale, disabledScale, focusedDisabledScale)

    @ReadOnlyComposable
    @Composable
    fun border(
        border: Border = Border.None,
        focusedBorder: Border = border,
        pressedBorder: Border = focusedBorder,
        disabledBorder: Border = border,
        focusedDisabledBorder: Border = disabledBorder,
    ): ClickableSurfaceBorder = ClickableSurfaceBorder(border, focusedBorder, pressedBorder, disabledBorder, focusedDisabledBorder)

    fun glow(
        glow: Glow = Glow.None,
        focusedGlow: Glow = glow,
        pressedGlow: Glow = glow,
    ): ClickableSurfaceGlow = ClickableSurfaceGlow(glow, focusedGlow, pressedGlow)
}
