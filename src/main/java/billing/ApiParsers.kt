/*
 * Turns a raw store-config JSON string into a StoreConfig and builds the JSON login body, checking
 * an optional creator code along the way. parseStoreConfig returns null if parsing fails, and it
 * uses defaults for blank or missing fields. buildLoginBody calls parseCreatorCode. It adds
 * referral_code only for a valid code, skips an empty one and throws on an invalid one.
 */
package billing

import org.json.JSONObject

object ApiParsers {
    /**
     * The whole string must be 2 to 32 letters, digits, underscores or hyphens, so "a" and "ab!"
     * are rejected.
     */
    val CODE_PATTERN = Regex("^[A-Za-z0-9_-]{2,32}$")

    fun parseStoreConfig(raw: String): StoreConfig? =
        runCatching {
            // Malformed JSON throws here, and runCatching turns that into a null result.
            val obj = JSONObject(raw)
            val products = obj.optJSONObject("products")
            // For the two optional ids, the literal text "null" counts the same as blank and
            // becomes null.
            StoreConfig(
                playEnabled = obj.optBoolean("play_enabled", false),
                annualProductId = products?.optString("annual")?.takeIf(String::isNotBlank)
                    ?: "mira_annual",
                lifetimeProductId = products?.optString("lifetime")?.takeIf(String::isNotBlank)
                    ?: "mira_lifetime",
                playObfuscatedAccountId = obj.optString("play_obfuscated_account_id")
                    .takeIf { it.isNotBlank() && it != "null" },
                playProfileToken = obj.optString("play_profile_token")
                    .takeIf { it.isNotBlank() && it != "null" },
                entitledPlan = obj.optString("entitled_plan", "none").ifBlank { "none" },
                creatorCodeBound = obj.optBoolean("creator_code_bound", false),
            )
        }.getOrNull()

    fun buildLoginBody(
        email: String,
        password: String,
        creatorCode: String?,
    ): JSONObject =
        JSONObject()
            .put("email", email)
            .put("password", password)
            .apply {
                when (val code = parseCreatorCode(creatorCode)) {
                    is CreatorCodeValid -> put("referral_code", code.code)
                    CreatorCodeEmpty -> Unit
                    // Because this throws, callers must catch it or validate the code before
                    // building the body.
                    CreatorCodeInvalid -> throw IllegalArgumentException("invalid creator code")
                }
            }

    fun parseCreatorCode(raw: String?): CreatorCode {
        // Null and whitespace-only input both trim to empty, so "  " gives CreatorCodeEmpty and "
        // ab " gives CreatorCodeValid("ab").
        val trimmed = raw?.trim().orEmpty()
        if (trimmed.isEmpty()) return CreatorCodeEmpty
        if (!trimmed.matches(CODE_PATTERN)) return CreatorCodeInvalid
        return CreatorCodeValid(trimmed)
    }
}
