package com.syteto.tv

import com.syteto.tv.data.LiveChannel

/**
 * The lazy-list key of an item, by [kind] (the root's shared key lambda; GraphicsAndRowBuilder's
 * search channel rail keys its tiles with kind 24): kind 24 keys a live channel by its id.
 */
class ItemKeyLambda(private val kind: Int) : (Int, Any?) -> Any {
    override fun invoke(index: Int, item: Any?): Any = when (kind) {
        24 -> (item as LiveChannel).id
        else -> index
    }
}
