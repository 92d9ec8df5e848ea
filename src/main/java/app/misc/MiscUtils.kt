// The merged helper object MiscUtils its callers name: key codes as Compose key values, the window
// dialog, the display mode and the provider's connection limit.
package app.misc

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.syteto.tv.ui.multiview.ProviderConnectionCapacity
import com.syteto.tv.ui.multiview.Verdict
import com.syteto.tv.ui.player.DisplayMode

object MiscUtils {
    /** A platform key code as a Compose key value (the code in the high 32 bits). */
    @JvmStatic
    fun intToLongHigh(keyCode: Int): Long = keyCode.toLong() shl 32

    /** A window dialog (Compose's [Dialog]); the default properties when none are given. */
    @Composable
    @JvmStatic
    fun ComposeWindowDialog(onDismissRequest: () -> Unit, properties: DialogProperties? = null, content: @Composable () -> Unit) =
        Dialog(onDismissRequest, properties ?: DialogProperties(), content)

    /** The default display's current mode (refresh rate and size), or null without a display. */
    @JvmStatic
    fun currentDisplayMode(context: Context): DisplayMode? {
        val display = (context.getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager)?.getDisplay(Display.DEFAULT_DISPLAY) ?: return null
        val mode = display.mode
        return DisplayMode(mode.refreshRate, mode.physicalWidth, mode.physicalHeight)
    }

    /**
     * Whether [requestingConns] more streams fit the provider's limit with [currentConns] in use.
     * An unknown provider ([snapshot] null) is refused; a provider that states no limit allows it.
     */
    @JvmStatic
    internal fun checkMultiviewLimit(snapshot: ProviderConnectionCapacity?, currentConns: Int, requestingConns: Int): Verdict {
        if (snapshot == null) return Verdict(false, "We can't confirm your provider allows another stream.")
        val max = snapshot.maxConnections ?: return Verdict(true, null)
        if (currentConns + requestingConns <= max) return Verdict(true, null)
        return Verdict(false, snapshot.message ?: "Your provider allows $max connection${if (max == 1) "" else "s"} and $currentConns in use.")
    }
}
