package com.syteto.tv.data

import org.json.JSONObject

/** The viewer's streaming services as GET/PUT /api/me/services answer them. */
typealias ServicesSnapshot = UserServices

/**
 * {provider_ids, configured}: non-numeric and non-positive ids are dropped; an absent
 * "configured" is true exactly when an id is left.
 */
internal fun parseProviderIds(obj: JSONObject): ServicesSnapshot {
    val array = obj.optJSONArray("provider_ids").orEmptyArray()
    val ids = (0 until array.length()).map { array.optInt(it) }.filter { it > 0 }
    return UserServices(obj.optBoolean("configured", ids.isNotEmpty()), ids)
}
