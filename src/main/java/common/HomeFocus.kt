package common

/**
 * The key a screen's saved focus is kept under, per account scope and profile.
 * Example: focusRestoreKey("user:42", "7", "home") gives "home|user:42|7".
 */
fun focusRestoreKey(accountScope: String, profileId: String?, screen: String): String =
    screen + "|" + accountScope + "|" + (profileId ?: "default")

/**
 * The index to focus in a rail: the position of [itemKey] in [keys] when it is there, else
 * [index] kept inside the rail (0 for an empty rail).
 */
fun focusIndexFor(index: Int, itemKey: String?, keys: List<String>): Int {
    val found = if (itemKey == null) -1 else keys.indexOf(itemKey)
    if (found >= 0) return found
    return index.coerceIn(0, (keys.size - 1).coerceAtLeast(0))
}
