package com.syteto.tv.ui.multiview

/**
 * ActionLambda kind 14, multiview's observer of the host: when the host stops (the app leaves the
 * screen), the tiles' channels are kept for the next visit and their loads and leases stop (reset).
 */
fun MultiViewModel.onHostStop() {
    saveLastChannelIds()
    reset()
}
