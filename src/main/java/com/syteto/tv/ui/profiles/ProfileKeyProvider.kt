/*
 * Adapts a per-profile key function to an index-based lookup. The index picks a profile from
 * items, and that profile's non-null key is returned.
 */
package com.syteto.tv.ui.profiles

import com.syteto.tv.data.Profile

class ProfileKeyProvider(
    private val key: (Profile) -> Any,
    private val items: List<Profile>,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        return key(items[(p1 as Number).toInt()])
    }
}
