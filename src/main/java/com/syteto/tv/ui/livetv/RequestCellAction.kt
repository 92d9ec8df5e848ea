/*
 * Adapts a row and cell position into a scroll-to-program request over the current rows, list
 * state and focus requesters, always passing false as the last flag.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import app.util3.AppUtils

internal class RequestCellAction(private val rows: List<LiveTvRow>, private val scope: CoroutineScope, private val listState: LazyListState, private val requests: Map<String, FocusRequester>) : (Int, Int) -> Unit { override fun invoke(rowIdx: Int, cellIdx: Int) { AppUtils.scrollToProgram(rows, scope, listState, requests, rowIdx, cellIdx, false) } }
