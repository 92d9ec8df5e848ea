/*
 * Holds one viewer profile and converts it to and from a JSONObject. Only the six local fields are
 * written by toJson, so the server-backed fields come back from fromJson at their defaults, with
 * serverBacked false and avatarId null.
 */
package com.syteto.tv.data

import org.json.JSONObject

data class Profile(
    val id: String,
    val name: String,
    val avatarColor: Long = 0xFFE5A020L,
    val avatarEmoji: String = "\uD83C\uDFA5", // 🎥
    val isKids: Boolean = false,
    val pinHash: String? = null,
    // The server-backed fields (the profile record the screens name AppState).
    val avatarId: String? = null,
    val kidsAllowSports: Boolean = false,
    val kidsAllowSportsFromServer: Boolean = false,
    val serverBacked: Boolean = false,
    val hasServerPin: Boolean = false,
    val contentLanguage: String? = null,
    val serverSafetyFlagsMissing: Boolean = false,
) {
    /**
     * The pinHash key is left out entirely when it is null rather than written as a JSON null.
     */
    fun toJson(): JSONObject = JSONObject().apply {
        put("id", id)
        put("name", name)
        put("avatarColor", avatarColor)
        put("avatarEmoji", avatarEmoji)
        put("isKids", isKids)
        if (pinHash != null) put("pinHash", pinHash)
    }

    companion object {
        /**
         * getString throws JSONException if id or name is absent, while the other keys fall back
         * to the same defaults the constructor uses; a pinHash stored as JSON null reads back as
         * null.
         */
        fun fromJson(obj: JSONObject): Profile = Profile(
            id = obj.getString("id"),
            name = obj.getString("name"),
            avatarColor = obj.optLong("avatarColor", 0xFFE5A020L),
            avatarEmoji = obj.optString("avatarEmoji", "\uD83C\uDFA5"),
            isKids = obj.optBoolean("isKids", false),
            pinHash = if (obj.has("pinHash") && !obj.isNull("pinHash")) obj.getString("pinHash") else null,
        )
    }
}
