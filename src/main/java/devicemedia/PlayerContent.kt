/*
 * Plays a stored media file in the shared player screen inside the app theme. The file's URI is
 * wrapped in a playback session whose id is "local-" plus the session id. Both exit callbacks
 * finish the hosting activity, and the last callback does nothing.
 */
package devicemedia

import android.net.Uri
import androidx.compose.runtime.Composable
import com.syteto.tv.data.PlaybackSession
import com.syteto.tv.data.StreamSource
import com.syteto.tv.device.DevicePlaybackActivity
import com.syteto.tv.ui.player.PlayerScreen
import androidx.compose.material3.MaterialTheme as AppTheme
import java.io.File

@Composable
internal fun PlayerContent(
    sessionId: String,
    entry: DeviceEntry,
    file: File,
    activity: DevicePlaybackActivity,
) {
    AppTheme {
        // Uri.fromFile gives a file-scheme URI string that points at the local file.
        val session = PlaybackSession(
            "local-$sessionId",
            entry.title,
            "On this device",
            Uri.fromFile(file).toString(),
            source = StreamSource.XstreamVod,
        )
        PlayerScreen(
            session,
            emptyList(),
            "any",
            { activity.finish() },
            { activity.finish() },
            { },
        )
    }
}
