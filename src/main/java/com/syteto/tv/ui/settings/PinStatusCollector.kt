package com.syteto.tv.ui.settings

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.ParentalStore
import com.syteto.tv.data.PreferenceStore

/** Keeps [pinSet] in step with the parental store's PIN flag for as long as the flow is collected. */
internal suspend fun collectPinStatus(parentalStore: PreferenceStore, pinSet: MutableState<Boolean>) {
    // collect suspends until the flow ends or the caller is cancelled; each emission overwrites
    // pinSet.
    ParentalStore(parentalStore.context).pinIsSet.collect { pinSet.value = it }
}
