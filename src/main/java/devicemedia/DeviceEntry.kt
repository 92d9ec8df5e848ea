/*
 * Describes one stored media item: its identity, kind, channel, time window, transfer status, byte
 * progress and creation time.
 */
package devicemedia

internal data class DeviceEntry(
    val id: String,
    val title: String,
    val kind: String,
    val channelId: String,
    val startMs: Long,
    val endMs: Long,
    val maxConnections: Int?,
    val status: String,
    val bytes: Long,
    val total: Long,
    val message: String,
    val createdMs: Long,
)
