/*
 * Deletes a channel from the user's channel list, URL-encoding the id so characters such as / stay
 * within one path segment.
 */
package com.syteto.tv.data

import java.net.URLEncoder

/** `DELETE /api/live/your-channels/{canonicalId}`. */
suspend fun ApiClient.removeYourChannel(canonicalId: String) {
    requestJson("/api/live/your-channels/${URLEncoder.encode(canonicalId, "UTF-8")}", method = "DELETE")
}
