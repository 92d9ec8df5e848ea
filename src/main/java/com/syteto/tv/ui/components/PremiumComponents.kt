@file:JvmName("PremiumComponents")

package com.syteto.tv.ui.components

import android.provider.Settings
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BrokenImage
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import composebridge.ComposeBridge
import theme.LocalAppColors

/**
 * Cubic-bezier control points are given as x1, y1, x2, y2. A y1 of 1f makes both curves rise
 * steeply at first, so motion slows into its end.
 */
val overlayEasing = CubicBezierEasing(0.16f, 1f, 0.3f, 1f)
val focusEasing = CubicBezierEasing(0.22f, 1f, 0.36f, 1f)

/** The focus animations' timing: a quick ease onto a focused item, a quicker one off it. */
fun focusAnimationSpec(focused: Boolean): AnimationSpec<Float> = tween(if (focused) 220 else 160, easing = focusEasing)
/**
 * The default is a new State fixed at 0, so the backdrop's tint stays fully transparent (0.24 × 0)
 * unless a provider supplies another State. The local carries the State rather than a Float, so a
 * provider can animate the value without replacing the local, and only the composables that read
 * value recompose.
 */
val placeholderProgressLocal = staticCompositionLocalOf<State<Float>> { mutableFloatStateOf(0f) }

/**
 * Fills the shape with the surface color, then, when animations are on, lays a left-to-right
 * gradient over it from primary at 0.24 × progress alpha to the surface color. For example,
 * progress 0.5 gives the primary stop an alpha of 0.12.
 */
@Composable
fun focusBackdrop(
    modifier: Modifier,
    shape: Shape = RectangleShape,
) {
    val colors = LocalAppColors.current
    val animationEnabled = isAnimationEnabled()
    // This path returns before the shimmer local is read, so progress changes never recompose a
    // static backdrop.
    if (!animationEnabled) {
        Box(modifier = modifier.clip(shape).background(colors.surface, RectangleShape))
        return
    }
    val placeholderProgress = placeholderProgressLocal.current
    Box(modifier = modifier.clip(shape).background(colors.surface, RectangleShape)) {
        Box(
            Modifier
                .fillMaxSize()
                .background(
                    brush =
                        Brush.horizontalGradient(
                            listOf(
                                colors.primary.copy(alpha = 0.24f * placeholderProgress.value),
                                colors.surface,
                            )
                        )
                )
        )
    }
}

/**
 * Draws an accent fill and a nearly opaque onSurface border in the given shape, with an optional
 * radial glow underneath. The whole layer's alpha fades between 0 and 1 with focus. overlayColor
 * has no default; passing null uses primary at 8% alpha.
 */
@Composable
fun premiumFocusOverlay(
    focused: Boolean,
    shape: Shape,
    modifier: Modifier,
    borderWidth: Dp = 2.dp,
    overlayColor: Color?,
    showGlow: Boolean = true,
) {
    val colors = LocalAppColors.current
    val accent = overlayColor ?: colors.primary.copy(alpha = 0.08f)
    val animationEnabled = isAnimationEnabled()
    // focusAnimationSpec is chosen by the new state, so fading in takes 220 ms and fading out
    // takes 160 ms. Without animation, the alpha jumps straight to its end value.
    val overlayAlpha = if (animationEnabled) {
        val overlayAlphaTarget = if (focused) 1f else 0f
        animateFloatAsState(
            targetValue = overlayAlphaTarget,
            animationSpec = focusAnimationSpec(focused),
            label = "premiumFocusOverlayAlpha",
        ).value
    } else if (focused) {
        1f
    } else {
        0f
    }
    // This is keyed on the current alpha value, so a new layer block is built each time the
    // animated value changes.
    val overlayLayer: GraphicsLayerScope.() -> Unit = remember(overlayAlpha) {
        { alpha = overlayAlpha }
    }
    var overlayModifier = modifier.graphicsLayer(overlayLayer)
    // The glow runs from a transparent center to onSurface at 18% toward the edges. It comes
    // earlier in the modifier chain than the accent fill, so it is drawn beneath it.
    if (showGlow) {
        overlayModifier = overlayModifier.background(
            Brush.radialGradient(
                listOf(
                    colors.onSurface.copy(alpha = 0f),
                    colors.onSurface.copy(alpha = 0.18f),
                )
            ),
            shape,
        )
    }
    // At alpha 0 the layer draws nothing, but the box still takes part in layout.
    Box(
        overlayModifier
            .background(accent, shape)
            .border(borderWidth, colors.onSurface.copy(alpha = 0.94f), shape)
    )
}

/**
 * Offscreen compositing gives the content its own buffer, so the DstIn mask cuts only this content
 * and not whatever is drawn behind it.
 */
fun Modifier.edgeFadeHorizontal(): Modifier = this
    .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
    .drawWithContent {
        drawContent()
        // The fade is capped at a third of the width so the gradient stops stay in order. For
        // example, at density 2 and a width of 300 px, 72 dp is 144 px, which is capped to 100 px,
        // giving stops at about 0.333 and 0.667.
        val fadeWidth = 72.dp.toPx().coerceAtMost(size.width / 3f)
        // DstIn keeps the drawn content only where this rect is opaque: the transparent ends erase
        // it and the black middle leaves it whole.
        drawRect(
            brush = Brush.horizontalGradient(
                *arrayOf(
                    0f to Color.Transparent,
                    fadeWidth / size.width to Color.Black,
                    1f - (fadeWidth / size.width) to Color.Black,
                    1f to Color.Transparent,
                ),
            ),
            blendMode = BlendMode.DstIn,
        )
    }

/**
 * When animations are off, this returns the modifier unchanged, so a focused item is not scaled at
 * all rather than scaled instantly. Otherwise, focus animates the scale toward scale (default
 * 1.05) and a lift of liftDp.
 */
@Composable
fun Modifier.premiumFocusMotion(
    focused: Boolean,
    scale: Float = 1.05f,
    liftDp: Dp = 0.dp,
    shape: Shape = RectangleShape,
): Modifier {
    val animationEnabled = isAnimationEnabled()
    if (!animationEnabled) return this
    val liftPx = with(LocalDensity.current) { liftDp.toPx() }
    val scaleTarget = if (focused) scale else 1f
    // A zero lift keeps the target at 0, so no shadow or offset animates.
    val liftTarget = if (focused && liftPx != 0f) 1f else 0f
    val scaleAnim = animateFloatAsState(
        targetValue = scaleTarget,
        animationSpec = focusAnimationSpec(focused),
        label = "premiumFocusScale",
    )
    val liftAnim = animateFloatAsState(
        targetValue = liftTarget,
        animationSpec = focusAnimationSpec(focused),
        label = "premiumFocusLift",
    )
    // This is keyed on the State objects rather than their values, and the block reads value
    // inside the layer scope. Animation frames therefore update only the layer properties and
    // build no new lambda.
    val motionLayer: GraphicsLayerScope.() -> Unit = remember(scaleAnim, liftPx, liftAnim, shape) {
        {
            scaleX = scaleAnim.value
            scaleY = scaleAnim.value
            // For example, with liftDp of 4 dp at density 2, liftPx is 8. Fully focused, the item
            // moves up 8 px with a shadow elevation of 8 px; halfway through the animation, both
            // are 4.
            translationY = -liftPx * liftAnim.value
            shadowElevation = liftPx * liftAnim.value
            // The shape sets the outline the shadow is cast from.
            this.shape = shape
        }
    }

    return this.graphicsLayer(motionLayer)
}

/**
 * A null imageUrl shows the broken-image placeholder at once and makes no request. Otherwise Coil
 * loads the image with a crossfade, showing the backdrop while loading and the broken-image box on
 * error, both in the given shape.
 */
@Composable
fun asyncImage(
    imageUrl: Any?,
    contentDescription: String?,
    modifier: Modifier,
    contentScale: ContentScale,
    shape: Shape = RectangleShape,
    alignment: Alignment = Alignment.Center,
) {
    if (imageUrl == null) {
        brokenImagePlaceholder(modifier, shape)
        return
    }
    // The request is built again on every composition from the current LocalContext.
    val request = coil.request.ImageRequest.Builder(LocalContext.current).apply {
        data(imageUrl)
        crossfade(true)
    }.build()
    SubcomposeAsyncImage(
        model = request,
        contentDescription = contentDescription,
        modifier = modifier.clip(shape),
        loading = { focusBackdrop(Modifier.fillMaxSize(), shape) },
        success = { SubcomposeAsyncImageContent() },
        error = { brokenImagePlaceholder(Modifier.fillMaxSize(), shape) },
        alignment = alignment,
        contentScale = contentScale,
    )
}

/**
 * Unlike asyncImage, a null imageUrl draws nothing and takes no space from this call. contentScale
 * defaults to Fit.
 */
@Composable
fun asyncImageWithLoading(
    imageUrl: Any?,
    contentDescription: String?,
    modifier: Modifier,
    contentScale: ContentScale = androidx.compose.ui.layout.ContentScale.Fit,
    shape: Shape = RectangleShape,
    alignment: Alignment = Alignment.Center,
) {
    if (imageUrl == null) return
    val request = coil.request.ImageRequest.Builder(LocalContext.current).apply {
        data(imageUrl)
        crossfade(true)
    }.build()
    SubcomposeAsyncImage(
        model = request,
        contentDescription = contentDescription,
        modifier = modifier.clip(shape),
        loading = { focusBackdrop(Modifier.fillMaxSize()) },
        success = { SubcomposeAsyncImageContent() },
        error = { brokenImagePlaceholder(Modifier.fillMaxSize()) },
        alignment = alignment,
        contentScale = contentScale,
    )
}

/**
 * A surface box with a 1 dp outline border and a centered 34 dp broken-image icon. The icon's null
 * contentDescription leaves it unannounced by accessibility services.
 */
@Composable
fun brokenImagePlaceholder(
    modifier: Modifier,
    shape: Shape = RectangleShape,
) {
    val colors = LocalAppColors.current
    val borderColor = colors.outline
    Box(
        modifier = modifier
            .clip(shape)
            .background(colors.surface, RectangleShape)
            .border(1.dp, borderColor, shape),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = Icons.Filled.BrokenImage,
            contentDescription = null,
            modifier = Modifier.size(34.dp),
            tint = colors.textSecondary,
        )
    }
}

/**
 * An ANIMATOR_DURATION_SCALE of 0 means animations are off. A missing setting counts as 1, and any
 * exception from the read counts as enabled. The value is remembered per context, so a change to
 * the setting is seen only after the context changes or this call leaves composition.
 */
@Composable
fun isAnimationEnabled(): Boolean {
    val context = LocalContext.current
    return remember(context) {
        runCatching {
            val scale = Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
            scale != 0f
        }.getOrDefault(true)
    }
}

// The members below are the names the tree's other callers give these components.

/** The emphasized easing of route transitions. */
@JvmField val EmphasizedEasing: Easing = CubicBezierEasing(0.2f, 0f, 0f, 1f)

/** The easing of the shared placeholder shimmer. */
@JvmField val shimmerEasing: Easing = CubicBezierEasing(0.4f, 0f, 0.6f, 1f)

/** The shimmer phase local under the theme's name: [placeholderProgressLocal]. */
@JvmField val imageLoaderLocal = placeholderProgressLocal

/** [isAnimationEnabled] for compiled-form callers that pass only their composer. */
fun isAnimationEnabled(composer: Composer): Boolean {
    // This starts as true, so true is returned if the block never assigns it.
    var enabled = true
    ComposeBridge.run(composer, 0) { enabled = isAnimationEnabled() }
    return enabled
}

/** A remote picture, by the names other screens call [asyncImage]. */
@Composable
fun remoteImage(
    imageUrl: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    shape: Shape = RectangleShape,
    alignment: Alignment = Alignment.Center,
) = asyncImage(imageUrl, contentDescription, modifier, contentScale, shape, alignment)

/**
 * This does the same forwarding as remoteImage. Callers that omit contentScale or modifier get
 * Crop and a bare Modifier, which asyncImage itself does not default.
 */
@Composable
fun RemoteImage(
    imageUrl: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    shape: Shape = RectangleShape,
    alignment: Alignment = Alignment.Center,
) = asyncImage(imageUrl, contentDescription, modifier, contentScale, shape, alignment)

/**
 * This is another forwarding name with the same Crop default.
 */
@Composable
fun NetworkImage(
    imageUrl: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    shape: Shape = RectangleShape,
    alignment: Alignment = Alignment.Center,
) = asyncImage(imageUrl, contentDescription, modifier, contentScale, shape, alignment)

/**
 * The shape here is applied exactly as asyncImage applies it; a caller that omits it gets a
 * rectangle.
 */
@Composable
fun ShapedRemoteImage(
    imageUrl: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    shape: Shape = RectangleShape,
    alignment: Alignment = Alignment.Center,
) = asyncImage(imageUrl, contentDescription, modifier, contentScale, shape, alignment)

/** A poster's stand-in while it has no artwork: the shimmering backdrop. */
@Composable
fun posterPlaceholder(modifier: Modifier, shape: Shape = RectangleShape) = focusBackdrop(modifier, shape)

/** An image's stand-in while it loads, by both names the screens use. */
@Composable
fun imagePlaceholder(modifier: Modifier, shape: Shape = RectangleShape) = focusBackdrop(modifier, shape)

@Composable
fun ImagePlaceholder(modifier: Modifier, shape: Shape = RectangleShape) = focusBackdrop(modifier, shape)

/** A highlighted surface behind a focused option: the backdrop. */
@Composable
fun focusHighlight(modifier: Modifier, shape: Shape = RectangleShape) = focusBackdrop(modifier, shape)

/** The focus ring of a card or field, by the names the screens use: [premiumFocusOverlay]. */
@Composable
fun focusBorder(
    focused: Boolean,
    shape: Shape,
    modifier: Modifier,
    borderWidth: Dp = 2.dp,
    overlayColor: Color?,
    showGlow: Boolean = true,
) = premiumFocusOverlay(focused, shape, modifier, borderWidth, overlayColor, showGlow)

/**
 * This does the same forwarding as focusBorder. overlayColor still has no default, so callers must
 * pass it, or null for the primary-tinted accent.
 */
@Composable
fun focusTextField(
    focused: Boolean,
    shape: Shape,
    modifier: Modifier,
    borderWidth: Dp = 2.dp,
    overlayColor: Color?,
    showGlow: Boolean = true,
) = premiumFocusOverlay(focused, shape, modifier, borderWidth, overlayColor, showGlow)

/** A control's focus growth and lift: [tvFocusHighlight]. */
@Composable
fun Modifier.focusEffect(focused: Boolean, scale: Float, elevationDp: Int, shape: Shape = RectangleShape): Modifier =
    tvFocusHighlight(focused, scale, elevationDp, shape)
