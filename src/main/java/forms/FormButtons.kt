package forms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Text
import app.theme.AppColors
import composebridge.ComposeBridge

/** The sign-in forms' full-width accent button that sends the form. */
@Composable
fun FormSubmitButton(label: String, onClick: () -> Unit, focusRequester: FocusRequester, colors: AppColors) =
    FormSubmitButton(onClick, focusRequester, colors) { Text(label) }

/** The same button with the tree's own [content] (the reset form's label, AuthSubmitLambda). */
@Composable
fun FormSubmitButton(onClick: () -> Unit, focusRequester: FocusRequester, colors: AppColors, content: @Composable RowScope.() -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(54.dp).focusRequester(focusRequester),
        shape = ButtonDefaults.shape(RoundedCornerShape(14.dp)),
        colors = ButtonDefaults.colors(
            containerColor = colors.accent,
            contentColor = colors.background,
            focusedContainerColor = colors.accentLight,
            focusedContentColor = colors.background,
        ),
        content = content,
    )
}

/**
 * The sign-in forms' small text-only button; [label] is one of the tree's link labels
 * (AuthComposables' AuthLinkContent lambdas: create an account, back to sign in).
 */
@Composable
fun FormLinkButton(label: Any, onClick: () -> Unit, colors: AppColors) {
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        colors = ButtonDefaults.colors(
            containerColor = Color.Transparent,
            contentColor = colors.textSecondary,
            focusedContentColor = colors.textPrimary,
        ),
        content = ComposeBridge.content(label),
    )
}
