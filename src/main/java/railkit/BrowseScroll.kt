package railkit

/** The key a browse screen's scroll and focus are kept under: account, profile and screen. */
fun browseScrollKey(account: String, profile: String, screen: String): String = "$account|$profile|$screen"

/** The index to restore in a rail: where [key] now is, else [index] kept inside [keys]. */
fun restoreIndex(index: Int, key: String?, keys: List<String>): Int {
    val byKey = if (key == null) -1 else keys.indexOf(key)
    return if (byKey >= 0) byKey else index.coerceIn(0, maxOf(0, keys.size - 1))
}
