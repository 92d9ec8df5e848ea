/*
 * Adapts a per-profile contentType function to an index-based lookup. The index picks a profile
 * from items and must be within its bounds, or the lookup throws.
 */
package com.syteto.tv.ui.profiles

import com.syteto.tv.data.Profile

class ProfileContentTypeProvider(
    private val contentType: (Profile) -> Any?,
    private val items: List<Profile>,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return contentType(items[(p1 as Number).toInt()])
    }
}
