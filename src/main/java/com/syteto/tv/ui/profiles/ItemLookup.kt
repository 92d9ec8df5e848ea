package com.syteto.tv.ui.profiles

class ItemLookup(private val items: List<String?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Reads the item so a bad index still fails; the content type itself is always null.
        items[index]
        // One shared content type lets any slot be reused for any item.
        return null
    }
}
