/*
 * Holds a named stage and its elapsed milliseconds, printed as Stage(...).
 */
package com.syteto.tv.ui.player

data class PlayerStage(
    val stage: String,
    val elapsedMs: Long
) {
    override fun toString(): String = "Stage(stage=$stage, elapsedMs=$elapsedMs)"
}
