/*
 * PlayerBase case that carries a candidate entry together with its index.
 */
package com.syteto.tv.ui.player

data class Reuse(val index: Int, val entry: CandidateEntry) : PlayerBase()
