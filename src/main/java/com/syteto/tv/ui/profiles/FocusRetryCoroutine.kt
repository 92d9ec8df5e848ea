/*
 * Moves focus to the profile screen's entry target. It first picks the requester for either the
 * first card or the add-profile button, waits one frame, and then calls requestFocus once per
 * frame. The loop stops when entryFocused becomes true, when userMovedFocus becomes true, or after
 * 20 attempts.
 */
package com.syteto.tv.ui.profiles

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

import com.syteto.tv.ui.player.PlayerCallbackDispatcher

import kotlinx.coroutines.CoroutineScope

/** Повторяет requestFocus цели по кадрам, пока фокус не захвачен или не кончились попытки. */
suspend fun CoroutineScope.FocusRetryCoroutine(
    entryTarget: ProfileEntryKind,
    firstCardFocus: FocusRequester,
    addProfileFocus: FocusRequester,
    entryFocused: MutableState<Boolean>,
    userMovedFocus: MutableState<Boolean>,
) {
    // The `when` is exhaustive over ProfileEntryKind, so adding a new kind makes this fail to
    // compile until it is mapped to a requester.
    val target = when (entryTarget) {
        ProfileEntryKind.FirstProfile -> firstCardFocus
        ProfileEntryKind.AddProfile -> addProfileFocus
    }
    var retry = 0
    // This wait happens before the first attempt, so the target gets at least one frame to attach
    // before requestFocus runs.
    androidx.compose.runtime.b_2.t(kotlin.coroutines.coroutineContext).withFrameNanos(PlayerCallbackDispatcher(16) as (Long) -> Any?)
    // Both flags are checked before each attempt, so a user move cancels any remaining tries. With
    // the cap, there are at most 20 requestFocus calls and 21 frame waits.
    while (!entryFocused.value && !userMovedFocus.value && retry < 20) {
        try {
            target.requestFocus()
        } catch (e: IllegalStateException) {
            // Цель ещё может быть не готова — пробуем на следующем кадре.
        }
        // Attempts that threw IllegalStateException still count toward the limit of 20.
        retry += 1
        androidx.compose.runtime.b_2.t(kotlin.coroutines.coroutineContext).withFrameNanos(PlayerCallbackDispatcher(16) as (Long) -> Any?)
    }
}
