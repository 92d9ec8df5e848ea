/*
 * Persists per-owner profile lists and a per-owner active-profile selection as JSON strings in a
 * preferences DataStore. The profiles value is an object with a version, an "owners" map from
 * owner key to profile array, and an optional "legacy" array; a bare array is read as legacy. The
 * selection value maps owner keys to ids tagged with process, session and selection epoch. Each
 * flow recomputes on a store change or an AuthSession counter change and reads the current
 * identity every time. Writes run inside store.edit, so each read-modify-write happens in one
 * transaction.
 */
package com.syteto.tv.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.combine
import org.json.JSONArray
import org.json.JSONObject
import ownership.SelectionOwnerMap

class ProfileRepository(context: Context) {

    companion object {
        private const val SCHEMA_VERSION = 2

        /**
         * Returns the explicit owner only when the state holds a list for it that is non-empty or
         * that owner is "local"; otherwise it returns "local". For example, owner "u1" with an
         * empty stored list maps to "local", and profilesFor then falls back to the defaults if
         * "local" is absent.
         */
        internal fun resolveOwnerKey(
            state: MigrationState,
            explicitOwner: String?
        ): String {
            if (explicitOwner != null && state.entries[explicitOwner] != null) {
                if (explicitOwner == "local") {
                    return explicitOwner
                }
                val stored = state.entries[explicitOwner]!!
                if (stored.isNotEmpty()) {
                    return explicitOwner
                }
            }
            return "local"
        }

        // The stored selection wins when it was made in the same process, session and selection
        // epoch; otherwise an explicit selection from this session is preferred.
        internal fun resolveOwner(
            raw: String?,
            identity: StoreContext
        ): String? {
            // With no owner in the identity the result is null, whatever is stored.
            val target = identity.owner ?: return null
            val stored = parseOwners(raw).owners[target]
            return if (
                stored != null &&
                stored.proc == identity.proc &&
                stored.session == identity.session &&
                stored.selection == identity.selection
            ) {
                stored.id
            } else if (identity.explicitInSession) {
                identity.explicitTargetId
            } else {
                // When nothing in this session overrides it, a stale stored id is still returned,
                // or null if the owner has no entry.
                stored?.id
            }
        }

        /**
         * The legacy string is copied from the previous raw value, so a pre-object selection
         * survives every rewrite. Each owner is written with the four fields parseOwners requires.
         */
        internal fun encodeOwners(
            entries: MutableMap<String, StoredSelectionOwner>,
            rawLegacy: String?
        ): String {
            val root = JSONObject()
            root.put("v", SCHEMA_VERSION)
            parseOwners(rawLegacy).legacy?.let { root.put("legacy", it) }
            val owners = JSONObject()
            entries.forEach { (sub, owner) ->
                owners.put(
                    sub,
                    JSONObject()
                        .put("id", owner.id)
                        .put("proc", owner.proc)
                        .put("session", owner.session)
                        .put("selection", owner.selection)
                )
            }
            root.put("owners", owners)
            return root.toString()
        }

        // A value that is not a JSON object is kept as the legacy selection.
        internal fun parseOwners(raw: String?): SelectionOwnerMap {
            // A missing value yields no owners and no legacy selection.
            if (raw == null) {
                return SelectionOwnerMap(mutableMapOf(), null)
            }
            val trimmed = raw.trim()
            // A non-blank plain value, such as a bare profile id, becomes the legacy selection; a
            // blank value yields none.
            if (!trimmed.startsWith("{")) {
                return SelectionOwnerMap(
                    mutableMapOf(),
                    if (trimmed.isNotEmpty()) trimmed else null
                )
            }
            // Text that starts with "{" but fails to parse yields an empty map with no legacy
            // selection.
            val root = runCatching { JSONObject(trimmed) }.getOrNull() ?: return SelectionOwnerMap(
                mutableMapOf(),
                null
            )
            val legacy = root.opt("legacy") as? String
            val owners = root.optJSONObject("owners")
                ?: return SelectionOwnerMap(mutableMapOf(), legacy)
            val result = mutableMapOf<String, StoredSelectionOwner>()
            val keys = owners.keys()
            while (keys.hasNext()) {
                val sub = keys.next()
                // Owner entries that are not objects are skipped.
                val value = owners.optJSONObject(sub) ?: continue
                val id = value.opt("id") as? String
                val proc = value.opt("proc") as? String
                val session = value.opt("session") as? Number
                val selection = value.opt("selection") as? Number
                // An entry missing any of the four fields, or holding one of the wrong type, is
                // dropped. Numbers are truncated by toLong, so 3.7 is stored as 3.
                if (id != null && proc != null && session != null && selection != null) {
                    val long = session.toLong()
                    val long2 = selection.toLong()
                    result[sub] = StoredSelectionOwner(
                        id = id,
                        proc = proc,
                        session = long,
                        selection = long2
                    )
                }
            }
            return SelectionOwnerMap(result, legacy)
        }

        /**
         * Every owner's list is written as an array, while "legacy" is written only when it has
         * rows.
         */
        internal fun encodeState(state: MigrationState): String {
            val root = JSONObject()
            root.put("v", SCHEMA_VERSION)
            val owners = JSONObject()
            state.entries.forEach { (sub, value) ->
                owners.put(sub, toJson(value))
            }
            root.put("owners", owners)
            if (state.legacy.isNotEmpty()) {
                root.put("legacy", toJson(state.legacy))
            }
            return root.toString()
        }

        /**
         * Null yields an empty list, non-object array items are skipped, and the seeded-profile
         * fixes below run after each row is parsed.
         */
        internal fun parseProfiles(raw: JSONArray?): List<Profile> {
            if (raw == null) {
                return emptyList()
            }
            val items = mutableListOf<Profile>()
            for (index in 0 until raw.length()) {
                val obj = raw.optJSONObject(index) ?: continue
                try {
                    var profile = parseStoredProfile(obj)
                    // Rows without an avatarId get the default avatar of the seeded profiles.
                    if (profile.avatarId == null) {
                        profile = when (profile.id) {
                            "default-adult" -> profile.copy(avatarId = "avatar_02_filmreel")
                            "default-kids" -> profile.copy(avatarId = "avatar_12_mascot")
                            else -> profile
                        }
                    }
                    // The default kids profile carrying a test name is shown as "Kids".
                    if (profile.id == "default-kids" &&
                        profile.name.contains("test kid")
                    ) {
                        profile = profile.copy(name = "Kids")
                    } else if (profile.id == "default-kids" &&
                        profile.name.contains("testkid")
                    ) {
                        profile = profile.copy(name = "Kids")
                    }
                    items += profile
                } catch (error: Throwable) {
                    // Skip rows that fail to parse rather than failing the whole list.
                }
            }
            return items
        }

        /** One stored row, as [toJson] writes it; id and name are required. */
        internal fun parseStoredProfile(obj: JSONObject): Profile = Profile.fromJson(obj).copy(
            avatarId = obj.optString("avatarId").takeIf { obj.has("avatarId") && !obj.isNull("avatarId") },
            kidsAllowSports = obj.optBoolean("kidsAllowSports", false),
            kidsAllowSportsFromServer = obj.optBoolean("kidsAllowSportsFromServer", false),
            serverBacked = obj.optBoolean("serverBacked", false),
            hasServerPin = obj.optBoolean("hasServerPin", false),
            contentLanguage = obj.optString("contentLanguage").takeIf {
                obj.has("contentLanguage") && !obj.isNull("contentLanguage")
            },
        )

        /**
         * Null fields are omitted rather than written as JSON null, and parseStoredProfile reads
         * an omitted field back as null.
         */
        internal fun toJson(profile: List<Profile>): JSONArray {
            val array = JSONArray()
            profile.forEach { entry ->
                val value = JSONObject()
                value.put("id", entry.id)
                value.put("name", entry.name)
                value.put("avatarColor", entry.avatarColor)
                value.put("avatarEmoji", entry.avatarEmoji)
                entry.avatarId?.let { value.put("avatarId", it) }
                value.put("isKids", entry.isKids)
                value.put("kidsAllowSports", entry.kidsAllowSports)
                value.put("kidsAllowSportsFromServer", entry.kidsAllowSportsFromServer)
                entry.pinHash?.let { value.put("pinHash", it) }
                value.put("serverBacked", entry.serverBacked)
                value.put("hasServerPin", entry.hasServerPin)
                entry.contentLanguage?.let { value.put("contentLanguage", it) }
                array.put(value)
            }
            return array
        }
    }

    internal val store = context.profileDataStore
    internal val profilesKey = stringPreferencesKey("profiles_json")
    internal val activeProfileKey = stringPreferencesKey("active_profile_id")

    /**
     * Returned by profilesFor when the resolved owner key has no stored list. The ids match the
     * ones parseProfiles patches.
     */
    internal val defaultProfiles = listOf(
        Profile(
            id = "default-adult",
            name = "You",
            avatarColor = 0xFFE5A020,
            avatarEmoji = "\uD83C\uDFA5",
            avatarId = "avatar_02_filmreel"
        ),
        Profile(
            id = "default-kids",
            name = "Kids",
            avatarColor = 0xFF28E0C8,
            avatarEmoji = "\uD83C\uDFAE",
            avatarId = "avatar_12_mascot",
            isKids = true
        )
    )

    /**
     * Re-reads the current owner whenever the auth counter changes, so switching users re-emits
     * without any store write.
     */
    val profilesFlow = combine(
        store.data,
        AuthSession.changeCounter
    ) { prefs, _ ->
        val state = parseState(prefs[profilesKey])
        profilesFor(state, currentIdentity().owner)
    }

    val activeProfileFlow = combine(
        store.data,
        AuthSession.changeCounter
    ) { prefs, _ ->
        resolveOwner(prefs[activeProfileKey], currentIdentity())
    }

    /**
     * Passes this repository and the current wall-clock time to SelectedTitleTransform on each
     * emission.
     */
    val ownersFlow = combine(
        store.data,
        AuthSession.changeCounter
    ) { prefs, _ ->
        SelectedTitleTransform(this).transform(prefs, System.currentTimeMillis())
    }

    /** The identity the stores are read and written under. */
    internal fun storeOf(): StoreContext = currentIdentity()

    private fun currentIdentity(): StoreContext = AuthSession.currentStoreContext()

    /**
     * A missing value is the only case that returns the flag false. A bare array and an object
     * both return true.
     */
    internal fun parseState(raw: String?): MigrationState {
        if (raw == null) {
            return MigrationState(LinkedHashMap(), emptyList(), false)
        }
        val trimmed = raw.trim()
        return if (trimmed.startsWith("[")) {
            // A bare array is kept as the legacy list.
            val legacy = runCatching { parseProfiles(JSONArray(trimmed)) }.getOrDefault(emptyList())
            MigrationState(LinkedHashMap(), legacy, true)
        } else {
            // A malformed object drops every owner and the legacy list together. Individual bad
            // rows are already skipped inside parseProfiles.
            runCatching {
                val root = JSONObject(trimmed)
                val owners = root.optJSONObject("owners")
                val entries = LinkedHashMap<String, List<Profile>>()
                if (owners != null) {
                    val keys = owners.keys()
                    while (keys.hasNext()) {
                        val owner = keys.next()
                        entries[owner] = parseProfiles(owners.optJSONArray(owner))
                    }
                }
                MigrationState(entries, parseProfiles(root.optJSONArray("legacy")), true)
            }.getOrDefault(MigrationState(LinkedHashMap(), emptyList(), true))
        }
    }

    /**
     * Falls back to defaultProfiles only when the resolved key itself has no list.
     */
    internal fun profilesFor(state: MigrationState, owner: String?): List<Profile> =
        state.entries[resolveOwnerKey(state, owner)] ?: defaultProfiles

    /**
     * Returns the selection that resolved before the write. With no owner in the identity nothing
     * is stored, but onChanged still runs, inside the edit transaction. A null profileId removes
     * only this owner's entry; entries for other owners are copied through.
     */
    suspend fun setActiveEverywhere(profileId: String?, onChanged: () -> Unit): String? {
        var previous: String? = null
        store.edit { prefs ->
            val raw = prefs[activeProfileKey]
            val identity = currentIdentity()
            previous = resolveOwner(raw, identity)
            val owner = identity.owner
            if (owner != null) {
                val entries = LinkedHashMap(parseOwners(raw).owners)
                if (profileId == null) {
                    entries.remove(owner)
                } else {
                    entries[owner] = StoredSelectionOwner(
                        id = profileId,
                        proc = identity.proc,
                        session = identity.session,
                        selection = identity.selection
                    )
                }
                prefs[activeProfileKey] = encodeOwners(entries, raw)
            }
            onChanged()
        }
        return previous
    }

    /**
     * Opens [profileId]: stores it as the active profile while [isCurrent] holds. False when the
     * entry was replaced before or during the write.
     */
    suspend fun runWithOwner(profileId: String, isCurrent: () -> Boolean): Boolean {
        if (!isCurrent()) return false
        setActiveEverywhere(profileId) {}
        // The selection stays written even when this returns false.
        return isCurrent()
    }

    /**
     * An empty list returns false without touching the store. Each server profile is merged with
     * the local profile that has the same id, and the local lists may be the defaults. Local
     * profiles whose ids are absent from the server list are not kept.
     */
    suspend fun applyRemote(items: List<Profile>, ctx: () -> Any?): Boolean {
        if (items.isEmpty()) {
            return false
        }
        var changed = false
        store.edit { prefs ->
            // A list fetched for a user who is no longer current is dropped.
            if (ctx() == false) return@edit
            val state = parseState(prefs[profilesKey])
            val entries = LinkedHashMap(state.entries)
            val local = profilesFor(state, currentIdentity().owner)
            entries[currentIdentity().owner ?: "local"] = items.map { server ->
                local.firstOrNull { it.id == server.id }?.let { mergeWithLocal(server, it) } ?: server
            }
            // The legacy list is carried over unchanged, and the flag is always written as true.
            prefs[profilesKey] = encodeState(MigrationState(entries, state.legacy, true))
            changed = true
        }
        return changed
    }
}
