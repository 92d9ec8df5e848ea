/*
 * Compose content lambda that draws the main screen inside AppTheme.ShimmerSkeleton for the given
 * ContentKind. It carries every repository, view model and state holder that MainScreenContent
 * needs. On each call it builds a MainScreenContent from them and the rendered kind, and passes
 * that as the themed content. Compose change flags in the third argument decide whether the whole
 * body can be skipped.
 */
package com.syteto.tv

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.i_2
import androidx.compose.runtime.p0_2
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.EntitlementRepository
import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.data.ProfileRepository
import com.syteto.tv.ui.livetv.LiveTvViewModel3
import kotlinx.coroutines.CoroutineScope
import app.theme.AppTheme
import app.theme.ContentKind

class SkinScreenContent(
    val activity: MainActivity,
    val scope: CoroutineScope,
    val profileStore: PreferenceStore,
    val apiService: EntitlementRepository,
    val selectedSkinState: p0_2<Any?>,
    val isKidsMode: Boolean,
    val sessionState: ApiClient,
    val playerStore: ProfileRepository,
    val liveTvState: LiveTvViewModel3,
    val searchQueryState: p0_2<Any?>,
    val favoritesState: p0_2<Any?>,
    val historyState: p0_2<Any?>,
    val pipState: p0_2<Any?>,
    val loadingState: p0_2<Any?>,
    val errorState: p0_2<Any?>,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        skinArg: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {
        val renderedSkin = skinArg as ContentKind
        val composer = composerArg as Composer
        var dirty = changedArg as Int
        // When bits 0x6 are clear, the caller has not said whether the skin changed, so the
        // composer is asked: 0x4 means changed and 0x2 means unchanged.
        if ((dirty and 0x6) == 0) {
            dirty = dirty or (if (composer.changed(renderedSkin)) 0x4 else 0x2)
        }
        // Skips only when the masked flags equal exactly 0x12 (skin unchanged, bit 0x10 set, bit
        // 0x1 clear) and the composer allows skipping. For example, a dirty value of 0x12 while
        // skipping jumps to the group end and draws nothing.
        if ((dirty and 0x13) == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        // Only the skin's change bits (mask 0xe) are forwarded, and 0x30 is set for the content
        // argument.
        AppTheme.ShimmerSkeleton(
            renderedSkin,
            i_2.e(
                -749720869,
                composer,
                MainScreenContent(
                    activity,
                    renderedSkin,
                    scope,
                    profileStore,
                    apiService,
                    selectedSkinState,
                    isKidsMode,
                    sessionState,
                    playerStore,
                    liveTvState,
                    searchQueryState,
                    favoritesState,
                    historyState,
                    pipState,
                    loadingState,
                    errorState,
                ),
            ),
            composer,
            0x30 or (dirty and 0xe),
            0x0,
        )
        return Unit
    }
}
