/*
 * Builds two fixed theme specs once, at class load: a dark one and a light one, each with colors,
 * eight text styles, spacing values and corner sizes. ShimmerSkeleton picks one of them from a
 * ContentKind and widens its two screen paddings to at least 5% of the current screen size. It
 * then derives a androidx.tv.material3 value from the chosen spec's colors and provides the spec,
 * the kind, a ScreenPadding and a shimmer phase through composition locals while its content runs.
 * When the composer lets it skip, none of that work is redone; either way it leaves a
 * PlayerOverlayLambda with its arguments on the recompose scope.
 */
package app.theme;

import android.content.res.Configuration;

import androidx.compose.animation.core.RepeatMode;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.ui.graphics.s;
import androidx.compose.ui.graphics.z_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.tv.material3.i_2;
import androidx.tv.material3.l_2;
import androidx.work.F_2;

import app.errors.NoBranchMatchedException;
import app.misc.AppUtils;
import app.units.DpValue;

import com.syteto.tv.ui.components.PremiumComponents;
import com.syteto.tv.ui.components.ZeroFloatState;
import com.syteto.tv.ui.discover.DiscoverComposableLambda;
import com.syteto.tv.ui.player.PlayerOverlayLambda;

import kotlin.collections.n_2;

/**
 * Holds only static members; the two specs and the two locals are shared by every call of
 * ShimmerSkeleton.
 */
public abstract class AppTheme {

    /**
     * Chosen for ContentKind.DarkCinema, which is also the kind used when the caller omits the
     * variant; it is provided only through a copy with adjusted screen paddings.
     */
    public static final AppColors darkTheme;

    /**
     * Chosen for ContentKind.LightCinema; like the dark spec, it reaches content only as a copy
     * whose screen paddings may be widened.
     */
    public static final AppColors lightTheme;

    /**
     * Receives the padding-adjusted AppColors copy on each call of ShimmerSkeleton; getThemeSpec
     * returns this same instance.
     */
    public static final StaticProvidableCompositionLocal themeSpecLocal;

    /**
     * Receives the resolved ContentKind, so content can tell which of the two specs is in force.
     */
    public static final StaticProvidableCompositionLocal themeVariantLocal;

    static {
        // These five weights are used twice: once to build the shared font family and again as the
        // weight of each text style.
        FontWeight regular = FontWeight.p;
        FontWeight medium = FontWeight.q;
        FontWeight semiBold = FontWeight.r;
        FontWeight bold = FontWeight.s;
        FontWeight extraBold = FontWeight.t;
        // One font family shared by all text styles that set a family
        FontListFontFamily fontFamily = new FontListFontFamily(n_2.Y(new Font[]{
                AppUtils.fontFamilyOf(regular),
                AppUtils.fontFamilyOf(medium),
                AppUtils.fontFamilyOf(semiBold),
                AppUtils.fontFamilyOf(bold),
                AppUtils.fontFamilyOf(extraBold)}));

        // Arguments run in this order: 24 colors, then eight text styles from styleHero down to
        // styleCaption, then nine ints (screen padding horizontal and vertical first, then the
        // spacing values), then three corner sizes. Unlike the other dark styles, the caption
        // style passes null as its font family and has a different trailing argument.
        darkTheme = new AppColors(
                z_2.d(4278913805L),
                z_2.d(4279505942L),
                z_2.d(4280032288L),
                s.c(0.045F, z_2.d(4294966516L)),
                s.c(0.085F, z_2.d(4294966516L)),
                z_2.d(4280690219L),
                z_2.d(4293441611L),
                z_2.d(4293971054L),
                z_2.d(4290214418L),
                s.c(0.3F, z_2.d(4293441611L)),
                s.c(0.12F, z_2.d(4293441611L)),
                z_2.d(4278913805L),
                z_2.d(4294309106L),
                z_2.d(4290032301L),
                z_2.d(4288321683L),
                z_2.d(4286940030L),
                z_2.d(4294638070L),
                z_2.d(4293216333L),
                z_2.d(4285513587L),
                s.c(0.3F, z_2.d(4293441611L)),
                s.c(0.08F, z_2.d(4294967295L)),
                s.c(0.06F, z_2.d(4294967295L)),
                s.c(0.96F, z_2.d(4278913805L)),
                s.c(0.92F, z_2.d(4278913805L)),
                new TextStyle(0L, androidx.work.impl.s.w(58), extraBold, fontFamily, androidx.work.impl.s.v(-2.0), null, 0, androidx.work.impl.s.w(62), null, null, 16645977),
                new TextStyle(0L, androidx.work.impl.s.w(48), bold, fontFamily, androidx.work.impl.s.v(-1.7), null, 0, androidx.work.impl.s.w(52), null, null, 16645977),
                new TextStyle(0L, androidx.work.impl.s.w(40), bold, fontFamily, androidx.work.impl.s.v(-1.4), null, 0, androidx.work.impl.s.w(48), null, null, 16645977),
                new TextStyle(0L, androidx.work.impl.s.w(28), semiBold, fontFamily, androidx.work.impl.s.v(-0.9), null, 0, androidx.work.impl.s.w(34), null, null, 16645977),
                new TextStyle(0L, androidx.work.impl.s.w(16), medium, fontFamily, androidx.work.impl.s.v(-0.2), null, 0, androidx.work.impl.s.w(22), null, null, 16645977),
                new TextStyle(0L, androidx.work.impl.s.w(15), regular, fontFamily, androidx.work.impl.s.w(0), null, 0, androidx.work.impl.s.w(21), null, null, 16645977),
                new TextStyle(0L, androidx.work.impl.s.w(13), semiBold, fontFamily, androidx.work.impl.s.v(-0.1), null, 0, androidx.work.impl.s.w(17), null, null, 16645977),
                new TextStyle(0L, androidx.work.impl.s.w(12), bold, null, androidx.work.impl.s.v(0.96), null, 0, androidx.work.impl.s.w(15), null, null, 16646009),
                58,
                36,
                28,
                14,
                16,
                12,
                22,
                12,
                20,
                4.0F,
                12.0F,
                24.0F
        );

        // Same argument order as the dark spec, with larger type, paddings and spacing. Here
        // styleBody and styleLabel pass 0L as letter spacing, with their own trailing argument,
        // and the caption style keeps the shared font family.
        lightTheme = new AppColors(
                z_2.d(4278848792L),
                z_2.d(4279375652L),
                z_2.d(4279902512L),
                s.c(0.05F, z_2.d(4294507519L)),
                s.c(0.1F, z_2.d(4294507519L)),
                z_2.d(4280165942L),
                z_2.d(4281524430L),
                z_2.d(4286246848L),
                z_2.d(4279344006L),
                s.c(0.3F, z_2.d(4281524430L)),
                s.c(0.12F, z_2.d(4281524430L)),
                z_2.d(4278526765L),
                z_2.d(4294375676L),
                z_2.d(4290232532L),
                z_2.d(4288324536L),
                z_2.d(4286745504L),
                z_2.d(4294638847L),
                z_2.d(4294929259L),
                z_2.d(4285262760L),
                s.c(0.34F, z_2.d(4281524430L)),
                s.c(0.09F, z_2.d(4294967295L)),
                s.c(0.06F, z_2.d(4294967295L)),
                s.c(0.94F, z_2.d(4278848792L)),
                s.c(0.88F, z_2.d(4278848792L)),
                new TextStyle(0L, androidx.work.impl.s.w(58), extraBold, fontFamily, androidx.work.impl.s.v(-1.5), null, 0, androidx.work.impl.s.w(66), null, null, 16645977),
                new TextStyle(0L, androidx.work.impl.s.w(48), bold, fontFamily, androidx.work.impl.s.v(-1.2), null, 0, androidx.work.impl.s.w(56), null, null, 16645977),
                new TextStyle(0L, androidx.work.impl.s.w(44), bold, fontFamily, androidx.work.impl.s.v(-1.1), null, 0, androidx.work.impl.s.w(52), null, null, 16645977),
                new TextStyle(0L, androidx.work.impl.s.w(30), semiBold, fontFamily, androidx.work.impl.s.v(-0.7), null, 0, androidx.work.impl.s.w(36), null, null, 16645977),
                new TextStyle(0L, androidx.work.impl.s.w(18), medium, fontFamily, androidx.work.impl.s.v(-0.1), null, 0, androidx.work.impl.s.w(24), null, null, 16645977),
                new TextStyle(0L, androidx.work.impl.s.w(17), regular, fontFamily, 0L, null, 0, androidx.work.impl.s.w(23), null, null, 16646105),
                new TextStyle(0L, androidx.work.impl.s.w(15), semiBold, fontFamily, 0L, null, 0, androidx.work.impl.s.w(19), null, null, 16646105),
                new TextStyle(0L, androidx.work.impl.s.w(13), bold, fontFamily, androidx.work.impl.s.v(1.04), null, 0, androidx.work.impl.s.w(16), null, null, 16645977),
                64,
                40,
                32,
                16,
                20,
                18,
                24,
                18,
                24,
                4.0F,
                14.0F,
                28.0F
        );

        // ShimmerSkeleton fills this local with the scaled spec; getThemeSpec exposes it.
        themeSpecLocal = new StaticProvidableCompositionLocal(new coil.f_2(26));

        themeVariantLocal = new StaticProvidableCompositionLocal(new coil.f_2(27));
    }

    /**
     * Provides a full theme to contentFactory. The changed and defaults ints are composer
     * bookkeeping; bit 1 of defaults means the variant was omitted and DarkCinema is used.
     */
    public static final void ShimmerSkeleton(ContentKind variant, androidx.compose.runtime.internal.h contentFactory,
            Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(-971379610);
        int variantDefaulted = defaults & 1;
        // Worked bits: with changed = 0, defaults = 0 and both composer checks false, the variant
        // adds 2 and the factory adds 16, so dirty & 0x13 = 18 and skipping is allowed. An omitted
        // variant ORs in 6, whose low bits still give 2, so a defaulted variant never blocks
        // skipping by itself.
        int dirty;
        ContentKind contentKind;
        if (variantDefaulted != 0) {
            dirty = changed | 6;
            contentKind = variant;
        } else if ((changed & 6) == 0) {
            contentKind = variant;
            dirty = changed | (composerImpl.g(variant) ? 4 : 2);
        } else {
            contentKind = variant;
            dirty = changed;
        }
        // Skip when neither argument changed and the composer allows skipping
        if ((((changed & 0x30) == 0 ? dirty | (composerImpl.i(contentFactory) ? 32 : 16) : dirty) & 0x13) == 18
                && composerImpl.C()) {
            // On this path contentKind stays as passed, even when defaulted; the scope lambda also
            // keeps the defaults flag, so a later run still resolves to DarkCinema.
            composerImpl.S();
        } else {
            if (variantDefaulted != 0) {
                // Replaced only on the path that does work; the skipped path never reads
                // contentKind for theming.
                contentKind = ContentKind.DarkCinema;
            }
            // Its screenWidthDp and screenHeightDp, in dp, set the lower bound for the screen
            // paddings below.
            Configuration configuration = (Configuration) composerImpl.k(AndroidCompositionLocals_androidKt.a_3);
            AppColors appColors = darkTheme;
            AppColors appColors2 = lightTheme;
            AppColors base;
            switch (contentKind) {
                case DarkCinema:
                    base = appColors;
                    break;
                case LightCinema:
                    base = appColors2;
                    break;
                default:
                    // Reached only for a ContentKind constant other than the two handled here.
                    throw new NoBranchMatchedException();
            }
            // Screen padding is at least 5% of the screen size
            int max = Math.max(base.screenPaddingHorizontal, (int) Math.ceil(configuration.screenWidthDp * 0.05));
            // Example for the dark spec on a 1280×720 dp screen: horizontal is max(58, ceil(64.0))
            // = 64 and vertical is max(36, ceil(36.0)) = 36. At 960×540 it gives max(58, 48) = 58
            // and max(36, 27) = 36.
            int ceil = (int) Math.ceil(configuration.screenHeightDp * 0.05);
            int max2 = Math.max(base.screenPaddingVertical, ceil);
            // Copies every field of the chosen spec, replacing only the two screen-padding values
            // with max and max2; the static specs themselves stay unchanged.
            AppColors scaled = new AppColors(
                    base.background,
                    base.surface,
                    base.surfaceElevated,
                    base.overlayLight,
                    base.overlayStrong,
                    base.border,
                    base.accent,
                    base.accentLight,
                    base.accentDark,
                    base.accentGlow,
                    base.accentTint,
                    base.onAccent,
                    base.textPrimary,
                    base.textSecondary,
                    base.textTertiary,
                    base.textDisabled,
                    base.highlight,
                    base.error,
                    base.success,
                    base.focusGlow,
                    base.outline,
                    base.outlineSubtle,
                    base.scrim,
                    base.scrimLight,
                    base.styleHero,
                    base.styleDisplay,
                    base.styleHeadline,
                    base.styleTitle,
                    base.styleSubtitle,
                    base.styleBody,
                    base.styleLabel,
                    base.styleCaption,
                    max,
                    max2,
                    base.spacingSection,
                    base.spacingSmall,
                    base.spacingMedium,
                    base.spacingItem,
                    base.spacingLarge,
                    base.spacingInline,
                    base.spacingPanel,
                    base.cornerSmall,
                    base.cornerMedium,
                    base.cornerLarge);
            i_2 colorScheme;
            // Built from the unscaled spec of the same kind, since only padding differs. The dark
            // branch passes 0L as the third color, while the light branch passes a fixed color.
            // The two branches also differ in the fraction applied to the accent and in the
            // trailing int.
            switch (contentKind) {
                case DarkCinema:
                    composerImpl.Y(1909122952);
                    composerImpl.Y(-576684082);
                    colorScheme = l_2.b(
                            appColors.accent,
                            appColors.onAccent,
                            0L,
                            appColors.background,
                            appColors.textPrimary,
                            appColors.surface,
                            appColors.textPrimary,
                            appColors.surfaceElevated,
                            appColors.textSecondary,
                            s.c(0.36F, appColors.accent),
                            469245948);
                    composerImpl.p(false);
                    composerImpl.p(false);
                    break;
                case LightCinema:
                    composerImpl.Y(1909124450);
                    composerImpl.Y(-518643814);
                    colorScheme = l_2.b(
                            appColors2.accent,
                            appColors2.onAccent,
                            z_2.d(4294933130L),
                            appColors2.background,
                            appColors2.textPrimary,
                            appColors2.surface,
                            appColors2.textPrimary,
                            appColors2.surfaceElevated,
                            appColors2.textSecondary,
                            s.c(0.44F, appColors2.accent),
                            469245916);
                    composerImpl.p(false);
                    composerImpl.p(false);
                    break;
                default:
                    composerImpl.Y(1909121604);
                    composerImpl.p(false);
                    throw new NoBranchMatchedException();
            }
            // The padding ints are turned into floats here because DpValue takes a float.
            float horizontal = max;
            float vertical = max2;
            // Left and right come from identical inputs, as do top and bottom. The first input is
            // already at least ceil(width × 0.05), so it is never below the second, unrounded one.
            DpValue left = (DpValue) F_2.F(new DpValue(horizontal), new DpValue(configuration.screenWidthDp * 0.05F));
            DpValue right = (DpValue) F_2.F(new DpValue(horizontal), new DpValue(configuration.screenWidthDp * 0.05F));
            DpValue top = (DpValue) F_2.F(new DpValue(vertical), new DpValue(configuration.screenHeightDp * 0.05F));
            DpValue bottom = (DpValue) F_2.F(new DpValue(vertical), new DpValue(configuration.screenHeightDp * 0.05F));
            // The constructor takes its sides in the order left, top, right, bottom, not in the
            // order they were computed.
            ScreenPadding screenPadding = new ScreenPadding(left.value, top.value, right.value, bottom.value);
            // All four values are installed together, so content sees the spec, the kind, the
            // padding and the shimmer phase from one and the same call.
            ProvidedValue[] _o = new ProvidedValue[4];
            _o[0] = themeSpecLocal.a(scaled);
            _o[1] = themeVariantLocal.a(contentKind);
            _o[2] = ThemeLocals.paddingLocal.a(screenPadding);
            // The shimmer phase is provided under this local, despite its name.
            StaticProvidableCompositionLocal imageLoaderLocal = PremiumComponents.imageLoaderLocal;
            composerImpl.Y(760653100);
            // With animations enabled, the phase comes from a call labelled "sharedShimmerPhase"
            // that spans -0.8 to 1.8 and uses 1150 with PremiumComponents.shimmerEasing and
            // RepeatMode.Restart. Otherwise ZeroFloatState.INSTANCE is provided, so content still
            // receives a value.
            Object shimmerPhase = PremiumComponents.isAnimationEnabled(composerImpl)
                    ? androidx.compose.animation.core.d.d(
                            androidx.compose.animation.core.d.l("sharedShimmer", composerImpl),
                            -0.8F, 1.8F,
                            androidx.compose.animation.core.d.k(
                                    androidx.compose.animation.core.d.n(1150, 2, PremiumComponents.shimmerEasing),
                                    RepeatMode.Restart, 4),
                            "sharedShimmerPhase", composerImpl, 29064)
                    : ZeroFloatState.INSTANCE;
            composerImpl.p(false);
            _o[3] = imageLoaderLocal.a(shimmerPhase);
            // The content lambda captures colorScheme and contentFactory, so the factory runs
            // inside the four provided locals.
            CompositionLocalKt.CompositionLocalProvider(_o,
                    androidx.compose.runtime.internal.i_2.e(-337580122, composerImpl,
                            new DiscoverComposableLambda(colorScheme, 3, contentFactory)),
                    composerImpl, 56);
        }
        // Done on both the skipped and the full path, whenever the composer returns a scope.
        RecomposeScopeImpl scope = composerImpl.t();
        if (scope != null) {
            // Holds the original changed and defaults values together with the current contentKind
            // and contentFactory.
            scope.d = new PlayerOverlayLambda(changed, contentKind, contentFactory, defaults, 1);
        }
    }

    /**
     * Returns the local that holds the padding-adjusted spec.
     */
    public static final StaticProvidableCompositionLocal getThemeSpec() {
        return themeSpecLocal;
    }
}
