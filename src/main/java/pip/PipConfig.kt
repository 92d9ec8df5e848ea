package pip

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Picture-in-picture eligibility: [enabled] once a player asks for it, [active] while in PiP. */
class PipConfig(val minSdkRelease: Int) {
    var enabled by mutableStateOf(false)
    var active by mutableStateOf(false)
}
