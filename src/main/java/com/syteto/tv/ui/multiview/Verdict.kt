package com.syteto.tv.ui.multiview

/**
 * The allowed flag comes with an optional message, which may be null in either case.
 */
internal data class Verdict(val allowed: Boolean, val message: String?)

/** The multi-view model's name for a stream allowance (MultiViewModel.checkStreamAllowance). */
internal typealias StreamAllowanceResult = Verdict
