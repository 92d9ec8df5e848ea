/*
 * With no rows, C_2.b is called on topBar; otherwise the initial program for the sport filter is
 * found and scrolled to, flagged by whether restore is positive.
 */
package com.syteto.tv.ui.livetv

import kotlinx.coroutines.CoroutineScope
import util.AppUtils

internal suspend fun scrollToRestoredRow(
  rows: List<LiveProgram>,
  vm: LiveTvViewModel,
  restore: Int,
  topBar: androidx.compose.ui.focus.C_2,
  scope: CoroutineScope,
  listState: androidx.compose.foundation.lazy.L_2,
  requests: Map<String, androidx.compose.ui.focus.C_2>,
) {
  if (rows.isEmpty()) {
    // Any exception here is swallowed, so an empty list returns without scrolling.
    runCatching { androidx.compose.ui.focus.C_2.b(topBar) }
    return
  }
  val (programIndex, max) = findInitialProgram(rows, filterKey(vm.sportFilter))
  AppUtils.scrollToProgram(rows, scope, listState, requests, programIndex, max, restore > 0)
}
