/*
 * Bundles the states needed to save the kids-sports choice so callers pass only the PIN; savePin
 * does all of the work, using these stored states.
 */
package com.syteto.tv.ui.settings

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.ProfileRepository

internal class SaveKidsSportsAction(
    private val api: ApiClient,
    private val profileStore: ProfileRepository,
    private val pendingKidsSports: MutableState<Boolean?>,
    private val kidsSportsSaveState: MutableState<Boolean?>,
) {
    suspend operator fun invoke(pin: String) = savePin(
        api,
        profileStore,
        pendingKidsSports,
        kidsSportsSaveState,
        pin,
    )
}
