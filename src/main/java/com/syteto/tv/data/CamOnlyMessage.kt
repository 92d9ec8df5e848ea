package com.syteto.tv.data

/**
 * The cam-only card's message for an availability [status]: a title of which only a camera copy
 * is out ("cam_only", "only_cam_available"), else one not out in HD yet.
 */
fun camOnlyMessage(status: String?): String = when (status) {
    "cam_only", "only_cam_available" -> "Only a camera recording of this title is out so far. It may look and sound rough."
    else -> "This title isn't out in HD yet."
}
