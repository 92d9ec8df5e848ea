/*
 * Builds the create-account form as four focus stops: e-mail, password, creator code, then the
 * submit button. Each field keeps its own TextFieldValue and mirrors the plain text into a
 * MutableState remembered here. Those states, together with busy and message, are handed once to
 * AuthSubmitAction, and the button label and error line read busy and message back. Focus moves
 * forward by index: Next, Done or Down on field i goes to requester i+1, so the list holds one
 * more requester than there are fields. The e-mail field is focused when the form first appears.
 */
package forms

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import app.theme.AppColors
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.EntitlementRepository
import com.syteto.tv.ui.auth.AuthComposables
import com.syteto.tv.ui.auth.AuthSubmitAction
import com.syteto.tv.ui.auth.focusEmailJob

/**
 * The sign-in screen's create-account mode: e-mail, password and an optional creator code, sent by
 * [AuthSubmitAction] (its checks, then SignUpAction); [onAuthed] runs once the new account's
 * session is stored. Back (the button or the key) calls [onBack].
 */
@Composable
fun SignUpForm(
    api: ApiClient,
    authStore: EntitlementRepository,
    onAuthed: () -> Unit,
    onBack: () -> Unit,
    colors: AppColors,
) {
    // The back key is taken by this form for as long as it is in composition.
    BackHandler { onBack() }
    // Any coroutine launched in this scope is cancelled when the form leaves composition.
    val scope = rememberCoroutineScope()
    // These are plain-text copies that SignUpField writes on every edit, so the submit action
    // reads the current text without touching TextFieldValue.
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }
    // This drives the button label below: "Creating account…" while true.
    val busy = remember { mutableStateOf(false) }
    // Null hides the error line at the bottom.
    val message = remember { mutableStateOf<String?>(null) }
    // remember has no keys, so the action is built once and keeps the scope, states and callbacks
    // of the first composition, even if later calls pass a different api, authStore or onAuthed.
    val submit = remember { AuthSubmitAction(scope, busy, email, password, message, code, api, authStore, onAuthed) }
    // Indexes 0 to 2 are the fields and 3 is the button, so focus[index + 1] from the code field
    // (index 2) lands on the button.
    val focus = remember { List(4) { FocusRequester() } }
    // With the Unit key, this runs once each time the form enters composition.
    LaunchedEffect(Unit) { focusEmailJob(focus[0]) }
    Column(Modifier.fillMaxWidth()) {
        SignUpField(email, "Email", false, focus, 0, ImeAction.Next, colors)
        Spacer(Modifier.height(12.dp))
        SignUpField(password, "Password (8 characters or more)", true, focus, 1, ImeAction.Next, colors)
        Spacer(Modifier.height(12.dp))
        // Only the code field overrides onDone, so Done here submits instead of moving focus to
        // the button.
        SignUpField(code, "Creator code (optional)", false, focus, 2, ImeAction.Done, colors) { submit.invoke() }
        Spacer(Modifier.height(20.dp))
        // focus[3] is the button's requester, which is both the down target and the Next target of
        // the code field.
        FormSubmitButton(if (busy.value) "Creating account…" else "Create account", { submit.invoke() }, focus[3], colors)
        Spacer(Modifier.height(12.dp))
        FormLinkButton(AuthComposables.lambda5, onBack, colors)
        // The error line appears only while message is non-null, always in the danger color.
        message.value?.let {
            Spacer(Modifier.height(12.dp))
            Text(it, modifier = Modifier.fillMaxWidth(), fontSize = 13.sp, color = colors.danger, textAlign = TextAlign.Center)
        }
    }
}

/** One field of [SignUpForm]; its text goes to [text], and down leads to the next requester. */
@Composable
private fun SignUpField(
    text: MutableState<String>,
    placeholder: String,
    isPassword: Boolean,
    focus: List<FocusRequester>,
    index: Int,
    imeAction: ImeAction,
    colors: AppColors,
    onDone: () -> Unit = { focus[index + 1].requestFocus() },
) {
    // The local TextFieldValue also keeps the cursor and selection. It is seeded once from
    // text.value, so a later outside write to text does not show here.
    var value by remember { mutableStateOf(TextFieldValue(text.value)) }
    var editing by remember { mutableStateOf(false) }
    // onNext and onDone both call onDone, so Next and Done take the same path whichever action the
    // keyboard shows.
    AuthTextField(
        value = value,
        onValueChange = { value = it; text.value = it.text },
        placeholder = placeholder,
        editing = editing,
        onEditingChange = { editing = it },
        focusRequester = focus[index],
        imeAction = imeAction,
        keyboardActions = KeyboardActions(onNext = { onDone() }, onDone = { onDone() }),
        isPassword = isPassword,
        accentColor = colors.accent,
        fieldColor = colors.surfaceElevated,
        focusedFieldColor = colors.surface,
        textColor = colors.textPrimary,
        hintColor = colors.textSecondary,
        glowColor = colors.accentGlow,
        modifier = Modifier.focusProperties { down = focus[index + 1] },
    )
}
