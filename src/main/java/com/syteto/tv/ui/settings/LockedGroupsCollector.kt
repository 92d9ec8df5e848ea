/*
 * Copies each emitted locked-category id set into Compose state, suspending until the flow ends or
 * is cancelled.
 */
package com.syteto.tv.ui.settings

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.PreferenceStore

internal suspend fun collectLockedGroups(parentalStore: PreferenceStore, lockedGroups: MutableState<Set<String>>) {
    parentalStore.lockedCategoryIdsFlow.collect { lockedGroups.value = it }
}
