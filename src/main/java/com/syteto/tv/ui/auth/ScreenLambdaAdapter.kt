/*
 * Fits five different screen calls into one two-argument function type. A constructor fills five
 * untyped slots and variant, and invoke casts the slots back to the types its branch needs. The
 * composable branches pass p1 as the Composer. Variant 1 instead treats p1 as a rating choice and
 * p2 as a completion callback, then launches a coroutine. The slot order each constructor uses
 * must match the casts in invoke, or a ClassCastException occurs when the function is called.
 */
package com.syteto.tv.ui.auth

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import auth.AuthScreen
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.EntitlementRepository
import com.syteto.tv.data.Profile
import com.syteto.tv.data.SettingsState
import com.syteto.tv.data.SettingsStore
import com.syteto.tv.ui.detail.RateTitleCoroutine
import com.syteto.tv.ui.player.PlayerOverlays
import com.syteto.tv.ui.profiles.ProfileScreens
import com.syteto.tv.ui.settings.SettingsScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Function object shared by several screens; [variant] picks which call it makes. */
class ScreenLambdaAdapter : Function2<Any?, Any?, Any?> {
    /**
     * This is set by the constructor; 4 and any value without its own branch reach SettingsScreen.
     */
    val variant: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?

    constructor(
        third: () -> Unit,
        first: SettingsStore,
        fourth: () -> Unit,
        fifth: () -> Unit,
        second: SettingsState,
        flags: Int,
    ) {
        // Slots map to SettingsScreen arguments in the order third, first, fourth, fifth, second.
        variant = 4
        this.third = third
        this.first = first
        this.fourth = fourth
        this.fifth = fifth
        this.second = second
    }

    constructor(
        third: MutableState<Int>,
        fifth: Profile,
        first: ApiClient,
        fourth: Long?,
        second: CoroutineScope,
    ) {
        // This constructor fixes the rating branch, where fourth may be null.
        variant = 1
        this.second = second
        this.third = third
        this.first = first
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Here the caller supplies variant, so the slot types must fit the branch that variant
     * selects.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: () -> Unit,
        fourth: Function<*>,
        fifth: Any?,
        flags: Int,
        variant: Int,
    ) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> AuthScreen(
                first as ApiClient,
                second as EntitlementRepository,
                third as () -> Unit,
                fourth as () -> Unit,
                fifth as () -> Unit,
                p1 as Composer,
                updateChangedFlags(65),
            )
            1 -> {
                val delta = p1 as Int
                // The callback is passed through to RateTitleCoroutine without any check of its
                // parameter types.
                val onComplete = p2 as Function2<*, *, *>
                // For example, with the state at 1, a delta of 1 gives 0; with the state at 0, a
                // delta of 5 gives 1 and a delta of -3 gives -1.
                val ratingState = third as MutableState<Int>
                // Choosing the current rating again clears it.
                val rating = if (ratingState.value == delta) 0 else delta.coerceIn(-1, 1)
                (second as CoroutineScope).launch(
                    block = RateTitleCoroutine(
                        rating,
                        onComplete,
                        first as ApiClient,
                        fourth as Long?,
                        fifth as Profile,
                        ratingState,
                        null,
                    ),
                )
            }
            2 -> PlayerOverlays(
                first as String,
                second as List<*>,
                third as () -> Unit,
                fourth as () -> Unit,
                fifth as Modifier,
                p1 as Composer,
                updateChangedFlags(1),
            )
            3 -> ProfileScreens(
                first as List<*>,
                second as Function1<*, *>,
                third as () -> Unit,
                fourth as Function1<*, *>,
                fifth as Function3<*, *, *, *>,
                p1 as Composer,
                updateChangedFlags(1),
            )
            else -> SettingsScreen(
                third as () -> Unit,
                first as SettingsStore,
                fourth as () -> Unit,
                fifth as () -> Unit,
                second as SettingsState,
                p1 as Composer,
                updateChangedFlags(33217),
            )
        }
        // Every branch returns Unit here, including variant 1, whose launched Job is discarded.
        return Unit
    }
}
