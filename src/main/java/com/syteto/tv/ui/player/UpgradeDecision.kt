package com.syteto.tv.ui.player

/**
 * Written from its caller (StreamQualityUpgrader): what the quality upgrade does with the server's
 * answer: switch to [UpgradeTo]'s URL, raise the notice of a 4K release not yet handed over, or skip.
 */
sealed interface UpgradeDecision

/** Switch to [url] (added to the sources when missing). */
data class UpgradeTo(val url: String) : UpgradeDecision

/** A 4K release is known but has no URL yet. */
data object UpgradePending : UpgradeDecision

/** Nothing to gain: the local pick is tried again. */
data object UpgradeSkip : UpgradeDecision
