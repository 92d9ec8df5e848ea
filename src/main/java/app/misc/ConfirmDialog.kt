package app.misc

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.syteto.tv.ui.auth.SignOutDialogContent

/**
 * The sign-out confirm (written from the compiled AppUtils.confirmDialog): [SignOutDialogContent]
 * in a dialog window, Back and a dismiss cancel.
 */
@Composable
fun confirmDialog(onCancel: () -> Unit, onConfirm: () -> Unit) {
    val cancelFocus = remember { FocusRequester() }
    val confirmFocus = remember { FocusRequester() }
    BackHandler(onBack = onCancel)
    Dialog(onCancel, DialogProperties(usePlatformDefaultWidth = false)) {
        SignOutDialogContent(Color(0xFF141414), Color(0xFFF5B43C), Color(0xFFFFC75B), cancelFocus, confirmFocus, onCancel, onConfirm)
    }
}
