@file:JvmName("UpgradeDialogs")

package dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.focus.FocusRequester
import app.misc.MiscUtils
import billing.CreatorCodeResult
import com.syteto.tv.ui.player.AddCreatorCodeBody
import com.syteto.tv.ui.upgrade.UpgradeFocusRequester
import theme.LocalAppColors

/**
 * The upgrade dialog in source form (app/misc/AppUtils.kt's compiled showUpgradeDialog, which ui/online's
 * OnlineSectionLambda restarts): ui/player's AddCreatorCodeBody in a dialog window, its field focused once
 * shown; [onSubmit] binds the code, [onDismiss] closes.
 */
@Composable
fun showUpgradeDialog(onSubmit: suspend (String) -> CreatorCodeResult, onDismiss: () -> Unit) {
    val scope = rememberCoroutineScope()
    val creator = remember { mutableStateOf("") }
    val submitting = remember { mutableStateOf(false) }
    val resultState: MutableState<CreatorCodeResult?> = remember { mutableStateOf(null) }
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) { UpgradeFocusRequester(focusRequester).requestFocus() }
    MiscUtils.ComposeWindowDialog(onDismiss) {
        AddCreatorCodeBody(LocalAppColors.current, scope, onSubmit, focusRequester, onDismiss, creator, submitting, resultState)
    }
}

/** Settings' creator-code row opens it under this name (ui/livetv/LiveTvContent.kt). */
@Composable
fun CreatorCodeDialog(onSubmit: suspend (String) -> CreatorCodeResult, onDismiss: () -> Unit) = showUpgradeDialog(onSubmit, onDismiss)
