/*
 * Persists viewer profiles and per-profile watch history in a preferences DataStore, storing each
 * list as a JSON array string. Reads are flows that re-parse the stored string on every emission.
 * Writes go through edit, so each read-modify-write happens in one transaction. When the profile
 * JSON is missing or unparseable, the two built-in profiles are returned until ensureDefaults or
 * addProfile stores a list.
 */
package com.syteto.tv.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.json.JSONArray

class ProfileStore(private val context: Context) {
    private val profilesKey = stringPreferencesKey("profiles_json")
    private val activeProfileKey = stringPreferencesKey("active_profile_id")

    private val defaultProfiles = listOf(
        Profile("default-adult", "You",  0xFFE5A020, "🎥", false),
        Profile("default-kids",  "Kids", 0xFF28E0C8, "🎮", true),
    )

    val profiles: Flow<List<Profile>> = context.profileDataStore.data.map { prefs ->
        parseProfiles(prefs[profilesKey])
    }

    val activeProfileId: Flow<String?> = context.profileDataStore.data.map { it[activeProfileKey] }

    val activeProfile: Flow<Profile?> = context.profileDataStore.data.map { prefs ->
        val all = parseProfiles(prefs[profilesKey])
        // Emits null when no active id is stored or when no profile has the stored id.
        all.firstOrNull { it.id == prefs[activeProfileKey] }
    }

    private fun parseProfiles(raw: String?): List<Profile> {
        if (raw == null) return defaultProfiles
        // One malformed entry makes the whole parse fail, so the entire stored list is replaced by
        // the defaults, not just that entry.
        return runCatching {
            val arr = JSONArray(raw)
            (0 until arr.length()).map { Profile.fromJson(arr.getJSONObject(it)) }
        }.getOrDefault(defaultProfiles)
    }

    private fun serializeProfiles(profiles: List<Profile>): String {
        val arr = JSONArray()
        profiles.forEach { arr.put(it.toJson()) }
        return arr.toString()
    }

    suspend fun addProfile(profile: Profile) {
        context.profileDataStore.edit { prefs ->
            val all = parseProfiles(prefs[profilesKey])
            // Ids are not checked, so adding an id that already exists stores a second entry with
            // that id.
            prefs[profilesKey] = serializeProfiles(all + profile)
        }
    }

    suspend fun removeProfile(profileId: String) {
        context.profileDataStore.edit { prefs ->
            val all = parseProfiles(prefs[profilesKey]).filter { it.id != profileId }
            prefs[profilesKey] = serializeProfiles(all)
            // Removing the active profile hands activity to the first remaining one. For example,
            // removing "default-adult" from the defaults makes "default-kids" active, and removing
            // the last profile stores an empty string.
            if (prefs[activeProfileKey] == profileId) {
                prefs[activeProfileKey] = all.firstOrNull()?.id ?: ""
            }
        }
    }

    suspend fun setActiveProfile(profileId: String) {
        context.profileDataStore.edit { it[activeProfileKey] = profileId }
    }

    /**
     * Checks only whether the key is present, so a stored but corrupt value is left as it is.
     */
    suspend fun ensureDefaults() {
        context.profileDataStore.edit { prefs ->
            if (!prefs.contains(profilesKey)) {
                prefs[profilesKey] = serializeProfiles(defaultProfiles)
            }
        }
    }

    fun watchHistory(profileId: String): Flow<List<HomeItem>> {
        val key = stringPreferencesKey("wh_$profileId")
        return context.profileDataStore.data.map { prefs ->
            val raw = prefs[key] ?: return@map emptyList()
            runCatching {
                val arr = JSONArray(raw)
                (0 until arr.length()).map { homeItemFromJson(arr.getJSONObject(it)) }
            }.getOrDefault(emptyList())
        }
    }

    suspend fun recordWatched(profileId: String, item: HomeItem) {
        val key = stringPreferencesKey("wh_$profileId")
        context.profileDataStore.edit { prefs ->
            val existing = prefs[key]?.let { raw ->
                runCatching { JSONArray(raw).let { arr -> (0 until arr.length()).map { homeItemFromJson(arr.getJSONObject(it)) } } }.getOrDefault(emptyList())
            } ?: emptyList()
            // Puts the item first, drops any older entry with the same id, and keeps the 50
            // newest. Re-watching the tenth of 50 items still leaves 50, with that item first.
            val updated = (listOf(item) + existing.filter { it.id != item.id }).take(50)
            val arr = JSONArray(); updated.forEach { arr.put(homeItemToJson(it)) }
            prefs[key] = arr.toString()
        }
    }
}
