package com.syteto.tv.data

import org.json.JSONObject

/**
 * The next-episode reply's stats log. Nothing in the tree reads what it wrote, so it logs
 * nothing here.
 */
internal fun JSONObject.logV7Stats() = Unit
