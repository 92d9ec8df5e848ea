// The merged helper object MiscUtils its callers name: key codes as Compose key values, the guide's
// time line and channel logo, a labelled action, the window dialog, the display mode and the
// provider's connection limit.
package app.misc

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.tv.material3.Text
import com.syteto.tv.ui.components.ActionButton
import com.syteto.tv.ui.components.asyncImage
import com.syteto.tv.ui.multiview.ProviderConnectionCapacity
import com.syteto.tv.ui.multiview.Verdict
import com.syteto.tv.ui.player.DisplayMode
import theme.LocalAppColors

object MiscUtils {
    /** A platform key code as a Compose key value (the code in the high 32 bits). */
    @JvmStatic
    fun intToLongHigh(keyCode: Int): Long = keyCode.toLong() shl 32

    /** The guide's "now" line: [width] dp wide, in the accent while [enabled], else muted. */
    @Composable
    @JvmStatic
    fun GuideTimeIndicator(width: Float, enabled: Boolean) {
        val colors = LocalAppColors.current
        Box(Modifier.width(width.dp).fillMaxHeight().background(if (enabled) colors.accent else colors.textDisabled))
    }

    /** A channel's logo from [logoUrl], or its [name] while there is none. */
    @Composable
    @JvmStatic
    fun ChannelLogoOrName(logoUrl: String?, name: String) {
        if (!logoUrl.isNullOrBlank()) {
            asyncImage(logoUrl, name, Modifier.size(width = 96.dp, height = 54.dp), ContentScale.Fit)
        } else {
            Text(name, color = LocalAppColors.current.textPrimary, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }

    /** An action button labelled [label]. */
    @Composable
    @JvmStatic
    fun LabeledAction(label: String, onClick: () -> Unit, modifier: Modifier) = ActionButton(label, onClick, modifier)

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
