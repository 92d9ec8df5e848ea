/*
 * Copies each emitted kids-lock value into Compose state, suspending until the flow ends or is
 * cancelled.
 */
package com.syteto.tv.ui.settings

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.PreferenceStore

internal suspend fun collectKidsLock(parentalStore: PreferenceStore, kidsLockEnabled: MutableState<Boolean>) {
    parentalStore.kidsLockEnabledFlow.collect { kidsLockEnabled.value = it }
}
