package com.syteto.tv.ui.player

/*
 * The refresh-rate switch's results as PlayerStateHolder names them (declared nowhere in the tree).
 */

/** How a refresh-rate request ended. */
enum class ChangeOutcome { HONORED, ALREADY_SMOOTH, PREFERENCE_DISALLOWED, UNSUPPORTED, FAILED }

/** Why a non-seamless switch was tried. */
enum class NonSeamlessReason { UNSUPPORTED }

/** Why a non-seamless switch was rolled back (NONE: it stays). */
enum class RollbackReason { NONE, CANCELLED, AUDIO_LOSS, PLAYBACK_ERROR }

/** The in-progress flag a non-seamless attempt holds. */
data class NonSeamlessGuard(val inProgress: Boolean)

/** A switch's [outcome] under [plan], the display's [activeRate] after it, and whether a request was [attempted]. */
data class SwitchOutcome(val outcome: ChangeOutcome, val plan: SwitchPlan, val activeRate: Float?, val attempted: Boolean)
