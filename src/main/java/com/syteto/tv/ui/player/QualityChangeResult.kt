/*
 * Holds what a quality change produced: its outcome, the switch plan, any observed refresh rate
 * and whether a request was issued.
 */
package com.syteto.tv.ui.player

/** Result of a playback quality change. */
data class QualityChangeResult(
    val outcome: PreferenceOutcome,
    val plan: SwitchPlan,
    val observedRefreshRateHz: Float?,
    val requestIssued: Boolean,
) {
    override fun toString(): String =
        "Result(outcome=$outcome, plan=$plan, observedRefreshRateHz=$observedRefreshRateHz, " +
            "requestIssued=$requestIssued)"
}
