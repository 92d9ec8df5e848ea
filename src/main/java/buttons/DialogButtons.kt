package buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Text

/**
 * A dialog's buttons, written from their caller (ContentLambda's last kind, the "Update available"
 * dialog: Install now, primary and focused first, and Later).
 */
object DialogButtons {
    /** [label] on a button; the [primary] one is the filled one, [focusRequester] focuses it. */
    @Composable
    @JvmStatic
    fun dialogButton(label: String, primary: Boolean, focusRequester: FocusRequester? = null, onClick: () -> Unit) {
        Button(
            onClick,
            focusRequester?.let { Modifier.focusRequester(it) } ?: Modifier,
            colors = if (primary) ButtonDefaults.colors(containerColor = Color.White, contentColor = Color.Black) else ButtonDefaults.colors(),
        ) { Text(label) }
    }
}
