package storage

import devicemedia.DeviceEntry
import org.json.JSONObject

/** One entry of the device media library file (filesDir/device-media/library.json). */
internal fun deviceEntryFromJson(json: JSONObject): DeviceEntry = DeviceEntry(
    id = json.getString("id"),
    title = json.optString("title"),
    kind = json.optString("kind"),
    channelId = json.optString("channelId"),
    startMs = json.optLong("startMs"),
    endMs = json.optLong("endMs"),
    maxConnections = if (json.has("maxConnections") && !json.isNull("maxConnections")) json.getInt("maxConnections") else null,
    status = json.optString("status"),
    bytes = json.optLong("bytes"),
    total = json.optLong("total"),
    message = json.optString("message"),
    createdMs = json.optLong("createdMs"),
)
