package forms

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import app.theme.AppColors
import com.syteto.tv.ui.auth.AuthComposables
import com.syteto.tv.ui.auth.AuthSubmitLambda
import com.syteto.tv.ui.auth.focusEmailJob

/**
 * The sign-in screen's reset mode: the e-mail field, the send button and the way back. [message]
 * is the last failure, [sent] the last success; back (the button or the key) calls [onBack], and
 * once this form has left, focus returns to [authFocusRequester].
 */
@Composable
fun ResetPasswordForm(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    editing: Boolean,
    onEditingChange: (Boolean) -> Unit,
    emailFocusRequester: FocusRequester,
    submitFocusRequester: FocusRequester,
    authFocusRequester: FocusRequester,
    loading: Boolean,
    message: String?,
    sent: Boolean,
    onSubmit: () -> Unit,
    onBack: () -> Unit,
    colors: AppColors,
) {
    BackHandler { onBack() }
    LaunchedEffect(Unit) { focusEmailJob(emailFocusRequester) }
    // The sign-in form is composed again only after this one leaves, so its field is focused on
    // the next turn of the main loop.
    val view = LocalView.current
    DisposableEffect(Unit) {
        onDispose { view.post { runCatching { authFocusRequester.requestFocus() } } }
    }
    Column(Modifier.fillMaxWidth()) {
        AuthTextField(
            value = value,
            onValueChange = onValueChange,
            placeholder = "Email",
            editing = editing,
            onEditingChange = onEditingChange,
            focusRequester = emailFocusRequester,
            imeAction = ImeAction.Done,
            keyboardActions = KeyboardActions(onDone = { onSubmit() }),
            isPassword = false,
            accentColor = colors.accent,
            fieldColor = colors.surfaceElevated,
            focusedFieldColor = colors.surface,
            textColor = colors.textPrimary,
            hintColor = colors.textSecondary,
            glowColor = colors.accentGlow,
            modifier = Modifier.focusProperties { down = submitFocusRequester },
        )
        Spacer(Modifier.height(20.dp))
        // The label is the tree's (AuthSubmitLambda kind 0: "Sending…" while [loading]).
        FormSubmitButton(onSubmit, submitFocusRequester, colors) { AuthSubmitLambda(0, loading).invoke(this, currentComposer, 0) }
        Spacer(Modifier.height(12.dp))
        FormLinkButton(AuthComposables.lambda4, onBack, colors)
        if (message != null || sent) {
            Spacer(Modifier.height(12.dp))
            Text(
                message ?: "If an account uses that email, a reset link is on its way.",
                modifier = Modifier.fillMaxWidth(),
                fontSize = 13.sp,
                color = if (message != null) colors.danger else colors.textSecondary,
                textAlign = TextAlign.Center,
            )
        }
    }
}
