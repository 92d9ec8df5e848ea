/*
 * Waits nine seconds, then steps the carousel index forward, wrapping past the end.
 */
package com.syteto.tv.ui.components

import androidx.compose.runtime.MutableState
import com.syteto.tv.data.HomeItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.autoAdvance(
    carousel: List<HomeItem>,
    carouselIndex: MutableState<Int>
) {
    delay(9000L)
    // With four items, index 3 becomes 0.
    carouselIndex.value = (carouselIndex.value + 1) % carousel.size
}
