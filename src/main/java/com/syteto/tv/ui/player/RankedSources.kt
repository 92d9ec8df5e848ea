/*
 * Holds source strings alongside labels; nothing here checks that the two lists have the same
 * length.
 */
package com.syteto.tv.ui.player

data class RankedSources(val sources: List<String>, val labels: List<String>)
