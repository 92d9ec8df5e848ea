package dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.tv.material3.Text
import billing.CreatorCodeResult
import com.syteto.tv.ui.settings.TextFieldPlaceholder
import com.syteto.tv.ui.settings.TvButton
import com.syteto.tv.ui.settings.requestFirstFocus
import com.syteto.tv.ui.upgrade.UpgradeSubmitAction
import kotlinx.coroutines.launch
import theme.LocalAppColors

/**
 * The creator-code dialog of the settings account section: the form of ui/player's
 * AddCreatorCodeBody (same texts and results); [onSubmit] binds the code, [onDismiss] closes.
 */
@Composable
fun CreatorCodeDialog(onSubmit: suspend (String) -> CreatorCodeResult, onDismiss: () -> Unit) {
    val colors = LocalAppColors.current
    val scope = rememberCoroutineScope()
    val creator = remember { mutableStateOf(TextFieldValue()) }
    val submitting = remember { mutableStateOf(false) }
    val resultState: MutableState<CreatorCodeResult?> = remember { mutableStateOf(null) }
    // The code field takes the focus once the dialog shows.
    val fieldFocus = remember { FocusRequester() }
    LaunchedEffect(Unit) { requestFirstFocus(fieldFocus) }
    Dialog(onDismissRequest = onDismiss) {
        Column(
            Modifier.background(colors.surface, RoundedCornerShape(16.dp)).padding(24.dp).widthIn(360.dp, 520.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text("Add creator code", color = colors.onSurface, fontSize = 22.sp)
            Text("Enter the code from the creator who sent you. It can only be added before your first purchase.", color = colors.textSecondary, fontSize = 14.sp)
            // Any edit clears the last result.
            TextFieldPlaceholder(creator.value, { creator.value = it; resultState.value = null }, "", ImeAction.Done, fieldFocus)
            val resolved = resultState.value
            if (resolved != null) {
                Text(
                    when (resolved) {
                        CreatorCodeResult.Bound -> "Creator code added. Thanks for supporting them."
                        CreatorCodeResult.Unknown -> "That creator code wasn't found. Check the spelling."
                        CreatorCodeResult.AlreadyBound -> "This account already has a creator code, or has already paid. Codes can't be changed after that."
                        CreatorCodeResult.Invalid -> "Enter a creator code (letters, numbers, - or _)."
                        CreatorCodeResult.Failed -> "Couldn't add the code right now. Try again."
                    },
                    color = if (resolved == CreatorCodeResult.Bound) colors.success else colors.error,
                    fontSize = 14.sp,
                )
            }
            // Once a code is bound (now or earlier) only closing is offered.
            if (resolved != CreatorCodeResult.Bound && resolved != CreatorCodeResult.AlreadyBound) {
                // Busy is set before the launch, so a second press before the submit starts is dropped.
                TvButton(onClick = {
                    if (!submitting.value) {
                        submitting.value = true
                        scope.launch { UpgradeSubmitAction(onSubmit, mutableStateOf(creator.value.text), resultState, submitting).submit() }
                    }
                }, height = 44.dp) { Text(if (submitting.value) "Adding\u2026" else "Add code") }
                TvButton(onClick = onDismiss, height = 44.dp) { Text("Cancel") }
            } else {
                TvButton(onClick = onDismiss, height = 44.dp) { Text("Done") }
            }
        }
    }
}
