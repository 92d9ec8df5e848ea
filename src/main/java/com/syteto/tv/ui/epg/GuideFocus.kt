/*
 * Pairs a guide channel with its focused programme, which may be absent.
 */
package com.syteto.tv.ui.epg

import com.syteto.tv.data.GuideChannel
import com.syteto.tv.data.GuideProgramme

data class GuideFocus(
    val channel: GuideChannel,
    val programme: GuideProgramme?
)
