package com.syteto.tv.data

import org.json.JSONArray
import org.json.JSONObject

/** Saved market, home and lineup payloads together with the time they were saved. */
data class Snapshot(val savedAtMs: Long, val market: JSONObject, val home: JSONObject, val lineup: JSONArray)
