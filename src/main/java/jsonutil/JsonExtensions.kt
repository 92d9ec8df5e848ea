package jsonutil

import org.json.JSONObject

/** The int under [key], or null when it is absent or JSON null. */
fun JSONObject.optIntOrNull(key: String): Int? = if (!has(key) || isNull(key)) null else optInt(key)
