/*
 * Hides the arrived flag 30 seconds after arrived changes to either value; another change cancels
 * the pending wait and restarts it.
 */
package com.syteto.tv.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.delay

@Composable
private fun ArrivedVisibleResetEffect(arrived: Boolean, arrivedVisible: androidx.compose.runtime.MutableState<Boolean>) {
    LaunchedEffect(arrived) {
        delay(30_000L)
        arrivedVisible.value = false
    }
}
