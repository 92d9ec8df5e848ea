/*
 * Draws one single-line input of the sign-in forms on top of BasicTextField, and paints all of its
 * chrome in the decoration box so that the caller's editing flag alone switches the shadow, fill
 * and border. The caller owns both the text value and the editing flag. Focus changes are reported
 * through onEditingChange only when they differ from the flag passed in, which keeps the parent's
 * state in step with real focus. Up and down key presses are caught in the preview pass, before
 * the text field sees them, and are handed to the focus manager. Password mode changes both the
 * keyboard type and the masking of the characters.
 */
package forms

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text

/**
 * One line of the sign-in form: the field edits while it holds focus ([editing] follows focus
 * through [onEditingChange]), shows [placeholder] while empty and hides a password's characters.
 * Editing, it takes [focusedFieldColor], an [accentColor] border and a [glowColor] shadow.
 */
@Composable
fun AuthTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    placeholder: String,
    editing: Boolean,
    onEditingChange: (Boolean) -> Unit,
    focusRequester: FocusRequester,
    imeAction: ImeAction,
    keyboardActions: KeyboardActions,
    isPassword: Boolean,
    accentColor: Color,
    fieldColor: Color,
    focusedFieldColor: Color,
    textColor: Color,
    hintColor: Color,
    glowColor: Color,
    modifier: Modifier = Modifier,
) {
    // One shape is shared by the shadow, the background and the border, so all three follow the
    // same 14 dp corners.
    val shape = RoundedCornerShape(14.dp)
    // This is read during composition and used inside the key handler below, which runs outside
    // composition and cannot read composition locals itself.
    val focusManager = LocalFocusManager.current
    // Value and onValueChange pass straight through, so the field holds no text of its own; the
    // caller must store each new value, or typing shows no change.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .focusRequester(focusRequester)
            .onFocusChanged { if (it.isFocused != editing) onEditingChange(it.isFocused) }
            // Up and down leave the one-line field whatever sent the key; Compose's text field
            // does this by itself only for keys from a D-pad device.
            .onPreviewKeyEvent {
                // Returning true consumes the event, so the text field never handles it. moveFocus
                // returns whether focus actually moved, so at a form's edge with nothing beyond it
                // the key falls through to the field.
                when {
                    // Only key-down is acted on, so the matching key-up passes through and one
                    // press moves focus once.
                    it.type != KeyEventType.KeyDown -> false
                    it.key == Key.DirectionUp -> focusManager.moveFocus(FocusDirection.Up)
                    it.key == Key.DirectionDown -> focusManager.moveFocus(FocusDirection.Down)
                    else -> false
                }
            },
        singleLine = true,
        textStyle = TextStyle(color = textColor, fontSize = 17.sp),
        cursorBrush = SolidColor(accentColor),
        keyboardOptions = KeyboardOptions(
            keyboardType = if (isPassword) KeyboardType.Password else KeyboardType.Email,
            imeAction = imeAction,
        ),
        keyboardActions = keyboardActions,
        visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
        decorationBox = { innerTextField ->
            Box(
                Modifier
                    .fillMaxSize()
                    .shadow(if (editing) 12.dp else 0.dp, shape, ambientColor = glowColor, spotColor = glowColor)
                    .background(if (editing) focusedFieldColor else fieldColor, shape)
                    .border(if (editing) 2.dp else 1.dp, if (editing) accentColor else hintColor.copy(alpha = 0.2f), shape)
                    .padding(horizontal = 18.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The placeholder is a separate Text drawn only while the value is empty. It never
                // enters the value, and it is not masked in password mode.
                if (value.text.isEmpty()) Text(placeholder, color = hintColor, fontSize = 17.sp)
                // The editable text and cursor are drawn after the placeholder, so they appear on
                // top of it.
                innerTextField()
            }
        },
    )
}
