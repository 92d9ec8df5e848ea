/*
 * Turns alongside mode off whenever the verdict changes to null or to one that is not allowed.
 */
package com.syteto.tv.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
private fun AlongsideModeEffect(
    alongside: Verdict?,
    alongsideMode: androidx.compose.runtime.MutableState<Boolean>,
) {
    LaunchedEffect(alongside) {
        if (alongside == null || !alongside.allowed) alongsideMode.value = false
    }
}
