/*
 * Requests focus on the first card only when no cached snapshot was restored and the list already
 * has items, with any exception from the request swallowed by runCatching.
 */
package com.syteto.tv.ui.discover

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.syteto.tv.data.HomeItem
import com.syteto.tv.ui.browse.BrowseSnapshot3

suspend fun FirstCardFocusEffect(cached: BrowseSnapshot3?, items: MutableState<List<HomeItem>>, firstCardFocus: FocusRequester) {
                if (cached == null && !items.value.isEmpty()) {
                    runCatching { firstCardFocus.requestFocus() }
                }
            }
