/*
 * Renders one row of a lazy profile list. For the profile at the given index, it builds the card's
 * modifier and the focus, select and edit callbacks, then calls ProfileCards.ProfileCard. Each
 * callback is stored in the composition. A callback is rebuilt only when its own checks report a
 * change or the stored value is the empty marker. Otherwise the stored instance is reused.
 */
package com.syteto.tv.ui.profiles

import androidx.compose.runtime.p0_2
import androidx.compose.ui.focus.C_2
import androidx.compose.ui.semantics.H_2

import com.syteto.tv.data.Profile
import com.syteto.tv.ui.browse.BrowseDeferredAction
import com.syteto.tv.ui.livetv.LiveTvKeyHandler2

class ProfileItemContent(
    private val items: List<Profile>,
    private val firstProfileId: String,
    private val firstCardFocus: C_2,
    private val entryFocused: p0_2<Boolean>,
    private val userMovedFocus: p0_2<Boolean>,
    private val onSelectProfile: (Profile) -> Unit,
    private val onEditProfile: (Profile) -> Unit,
    private val pinTarget: p0_2<Profile?>,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val itemScope = p1 as androidx.compose.foundation.lazy.c_2
        // index must be a valid position in items, because items[index] throws otherwise.
        val index = (p2 as Number).toInt()
        val composer = p3 as androidx.compose.runtime.n_2
        val changed = (p4 as Number).toInt()
        var changed2 = changed
        val composerImpl = composer as androidx.compose.runtime.u_2
        // The itemScope flag (4 or 2) is computed only when bits 6 of changed are zero. In the
        // same way, the index flag (32 or 16) is computed only when bits 48 are zero. For example,
        // changed = 0 ends with one value from each pair OR-ed in.
        if ((changed and 6) == 0) {
            changed2 = changed or if (composerImpl.g(itemScope)) 4 else 2
        }
        if ((changed and 48) == 0) {
            changed2 = changed2 or if (composerImpl.e(index)) 32 else 16
        }
        // When this check fails, the else branch calls S() and the card is not emitted.
        if (composerImpl.P(changed2 and 1, (changed2 and 147) != 146)) {
            val profile = items[index]
            composerImpl.Y(1627924221)
            var modifier: androidx.compose.ui.s = androidx.compose.ui.p_2.a
            // Only the card whose id equals firstProfileId is attached to firstCardFocus. If no id
            // matches, no card carries it.
            if (profile.id == firstProfileId) {
                modifier = androidx.compose.ui.focus.c_2.l(modifier, firstCardFocus)
            }
            composerImpl.Y(1715089104)
            // Kotlin's `or` does not short-circuit, so all four checks run on every pass.
            val q = composerImpl.i(profile) or composerImpl.g(firstProfileId) or composerImpl.g(entryFocused) or composerImpl.g(userMovedFocus)
            var rememberedValue = composerImpl.M()
            val empty = androidx.compose.runtime.m_2.a
            if (q || (rememberedValue === empty)) {
                rememberedValue = LiveTvKeyHandler2(
                    profile,
                    firstProfileId,
                    entryFocused,
                    userMovedFocus,
                    3
                )
                composerImpl.j0(rememberedValue)
            }
            // The stored focus callback is passed with the modifier to H_2.d, and the result
            // becomes the card's modifier.
            @Suppress("UNCHECKED_CAST")
            val cardModifier = H_2.d(composerImpl, false, modifier, rememberedValue as (Any?) -> Any?, 1715098923)
            // pinTarget is not among the checked inputs, so a new pinTarget alone does not rebuild
            // this callback.
            val q2 = composerImpl.i(profile) or composerImpl.g(onSelectProfile)
            var rememberedValue2 = composerImpl.M()
            if (q2 || (rememberedValue2 === empty)) {
                rememberedValue2 = BrowseDeferredAction(profile, onSelectProfile, pinTarget)
                composerImpl.j0(rememberedValue2)
            }
            @Suppress("UNCHECKED_CAST")
            val rememberedValue3 = rememberedValue2 as () -> Any?
            composerImpl.p(false)
            composerImpl.Y(1715107350)
            val q3 = composerImpl.g(onEditProfile) or composerImpl.i(profile)
            var rememberedValue4 = composerImpl.M()
            if (q3 || rememberedValue4 === empty) {
                rememberedValue4 = W3.m_2(onEditProfile, 9, profile)
                composerImpl.j0(rememberedValue4)
            }
            @Suppress("UNCHECKED_CAST")
            val rememberedValue5 = rememberedValue4 as () -> Any?
            composerImpl.p(false)
            // The card receives the select callback, the edit callback and the combined modifier.
            ProfileCards.ProfileCard(profile, rememberedValue3, rememberedValue5, cardModifier, composerImpl, 8)
            composerImpl.p(false)
        } else {
            composerImpl.S()
        }
        return Unit
    }
}
