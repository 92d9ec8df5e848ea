/*
 * Asks the view model's repository for tile capacity, given an optional limit and a maximum.
 */
package com.syteto.tv.ui.multiview

import com.syteto.tv.data.fetchCapacity
internal class TileSelectionLambda(private val viewModel: MultiViewModel) {
    suspend operator fun invoke(tileLimit: Int?, maxTiles: Int) =
        viewModel.repository.fetchCapacity(tileLimit, maxTiles)
}
