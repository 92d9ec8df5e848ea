/*
 * Packages a click callback and an optional home item as a no-argument function whose integer kind
 * decides what the callback receives.
 */
package com.syteto.tv.ui.components

import com.syteto.tv.data.HomeItem

class ClickAction(
    val onClick: (Any?) -> Unit,
    val item: HomeItem?,
    // Selects which of the click behaviours below this action performs.
    private val kind: Int,
) : () -> Unit {
    constructor(item: HomeItem?, onClick: (Any?) -> Unit, kind: Int) : this(onClick, item, kind)

    override fun invoke() {
        when (kind) {
            // Kinds 0 and 4 throw if the item is null; kind 0 also throws when the item has no
            // action key.
            0 -> onClick(item!!.actionKey!!)
            1, 2, 3 -> onClick(item)
            4 -> onClick(item!!.copy(positionSeconds = null, progressPercent = null))
            else -> if (item != null) onClick(item)
        }
    }
}
