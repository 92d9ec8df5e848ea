// The merged helper object SharedHelpers its callers name: a key lookup for focus restore.
package app.util2

object SharedHelpers {
    /**
     * Where [key] sits in [keys]: [startIndex] when the key is still there, else its first place;
     * a null key keeps [startIndex] while it is in range. -1 when nothing matches.
     */
    @JvmStatic
    fun indexOfKey(startIndex: Int, key: Any?, keys: List<Any?>): Int = when {
        key == null -> if (startIndex in keys.indices) startIndex else -1
        keys.getOrNull(startIndex) == key -> startIndex
        else -> keys.indexOf(key)
    }
}
