/*
 * Draws two player overlay bodies. The first is a notice for a cam-only item, with an optional
 * "Watch anyway" button and a Back button. The second is a dialog that submits a creator code and
 * shows the outcome. The caller owns the focus requesters and, for the dialog, the text, in-flight
 * and result states, so it can move focus to a control and keep the values after this body
 * recomposes. Submission runs onSubmit in the passed scope, and the CreatorCodeResult it returns
 * picks both the message and the buttons that are shown.
 */
package com.syteto.tv.ui.player

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Glow
import androidx.tv.material3.Text
import billing.CreatorCodeResult
import com.syteto.tv.data.CamOnlyAvailability
import com.syteto.tv.data.PlaybackItem
import com.syteto.tv.data.camOnlyMessage
import com.syteto.tv.ui.components.focusHighlight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.theme.AppColors
import widgets.DialogButton

/**
 * Emits its texts, a spacer and a button row with no wrapping layout, so they stack however the
 * caller's layout places them. The watch button exists only when onWatch is non-null; in that case
 * watchFocusRequester is never attached, and asking it for focus fails.
 */
@Composable
internal fun PlayerComposablesCamOnly(
    playbackItem: PlaybackItem,
    colors: AppColors,
    camOnlyAvailability: CamOnlyAvailability,
    shape: RoundedCornerShape,
    onWatch: ((PlaybackItem) -> Unit)?,
    watchFocusRequester: FocusRequester,
    onBack: () -> Unit,
    backFocusRequester: FocusRequester
) {
    // The title is held to one line with an ellipsis, so a long name cannot push the buttons down.
    Text(
        text = playbackItem.title,
        color = colors.onBackground,
        fontSize = 26.sp,
        fontWeight = FontWeight.SemiBold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
    // The status text gets up to four lines before it is cut off; the test tag lets UI tests find
    // it.
    Text(
        text = camOnlyMessage(camOnlyAvailability.status),
        modifier = Modifier.testTag("cam_only_message"),
        color = colors.textSecondary,
        fontSize = 15.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 4
    )
    Text(
        text = "We'll show HD here when it's out.",
        modifier = Modifier.testTag("cam_only_hd_here"),
        color = colors.textSecondary,
        fontSize = 14.sp
    )

    // A 10 dp gap separates the texts from the button row.
    Spacer(modifier = Modifier.height(10.dp))

    // The buttons sit side by side with 12 dp gaps, centred vertically.
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        remember { mutableStateOf(false) }

        // Without an onWatch handler, only Back is shown.
        if (onWatch != null) {
            // This flag drives the scale highlight, the border width and colour, and the label
            // colour, so every visual change follows focus.
            val watchFocused = remember { mutableStateOf(false) }
            // When focused, the button has a 2 dp accent border, an accent container at 32% alpha,
            // a 1.05 scale and a 12 dp glow. When unfocused, it has a zero-width transparent
            // border and an 18% alpha container.
            Button(
                onClick = { onWatch(playbackItem) },
                modifier = Modifier
                    .focusRequester(watchFocusRequester)
                    .onFocusChanged { watchFocused.value = it.isFocused }
                    .focusHighlight(
                        focused = watchFocused.value,
                        scale = 1.05f,
                        borderWidth = 3.dp,
                        shape = shape
                    ),
                shape = ButtonDefaults.shape(shape = shape),
                colors = ButtonDefaults.colors(
                    containerColor = colors.accent.copy(alpha = 0.18f),
                    focusedContainerColor = colors.accent.copy(alpha = 0.32f)
                ),
                border = ButtonDefaults.border(
                    border = Border(
                        border = BorderStroke(
                            if (watchFocused.value) 2.dp else 0.dp,
                            if (watchFocused.value) colors.accent else Color.Transparent
                        ),
                        shape = shape
                    )
                ),
                glow = ButtonDefaults.glow(
                    focusedGlow = Glow(elevationColor = colors.glow, elevation = 12.dp)
                )
            ) {
                Text(
                    text = "Watch anyway",
                    color = if (watchFocused.value) colors.onBackground else colors.textSecondary
                )
            }
        }

        // Back keeps its own focus flag, so the two buttons highlight on their own; its styling
        // matches the watch button except for a translucent white container at 8% alpha, or 16%
        // when focused.
        val backFocused = remember { mutableStateOf(false) }
        Button(
            onClick = onBack,
            modifier = Modifier
                .focusRequester(backFocusRequester)
                .onFocusChanged { backFocused.value = it.isFocused }
                .focusHighlight(
                    focused = backFocused.value,
                    scale = 1.05f,
                    borderWidth = 3.dp,
                    shape = shape
                ),
            shape = ButtonDefaults.shape(shape = shape),
            colors = ButtonDefaults.colors(
                containerColor = Color.White.copy(alpha = 0.08f),
                focusedContainerColor = Color.White.copy(alpha = 0.16f)
            ),
            border = ButtonDefaults.border(
                border = Border(
                    border = BorderStroke(
                        if (backFocused.value) 2.dp else 0.dp,
                        if (backFocused.value) colors.accent else Color.Transparent
                    ),
                    shape = shape
                )
            ),
            glow = ButtonDefaults.glow(
                focusedGlow = Glow(elevationColor = colors.glow, elevation = 12.dp)
            )
        ) {
            Text(
                text = "Back",
                color = if (backFocused.value) colors.onBackground else colors.textSecondary
            )
        }
    }
}

/**
 * Dialog body for entering a creator code. It reads and writes the caller-owned creator,
 * submitting and resultState values, and it runs each onSubmit call in scope, so cancelling that
 * scope cancels the submission.
 */
@Composable
internal fun AddCreatorCodeBody(
    colors: AppColors,
    scope: CoroutineScope,
    onSubmit: suspend (String) -> CreatorCodeResult,
    focusRequester: FocusRequester,
    onDone: () -> Unit,
    creator: MutableState<String>,
    submitting: MutableState<Boolean>,
    resultState: MutableState<CreatorCodeResult?>
) {
    // Width is kept between 360 and 520 dp. The background comes before the padding, so the 24 dp
    // inset sits inside the rounded surface.
    Column(
        modifier = Modifier
            .background(colors.surface, RoundedCornerShape(16.dp))
            .padding(24.dp)
            .widthIn(360.dp, 520.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Add creator code",
            color = colors.onSurface,
            fontSize = 22.sp,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            text = "Enter the code from the creator who sent you. It can only be added before your first purchase.",
            color = colors.textSecondary,
            fontSize = 14.sp
        )

        // Each edit clears the previous result, so a stale message disappears and, after a Bound
        // or AlreadyBound outcome, the Add code and Cancel buttons return.
        BasicTextField(
            value = creator.value,
            onValueChange = {
                creator.value = it
                resultState.value = null
            },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .background(colors.inputBackground, RoundedCornerShape(10.dp))
                .padding(14.dp),
            textStyle = TextStyle(color = colors.onSurface, fontSize = 18.sp),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = {
                    if (!submitting.value) {
                        // The keyboard Done action submits only when no call is in flight. The
                        // flag is set inside the launched coroutine, and the result of onSubmit
                        // then replaces resultState.
                        scope.launch {
                            submitting.value = true
                            try {
                                // creator.value is read when the coroutine runs, so the text at
                                // submit time is what gets sent.
                                resultState.value = onSubmit(creator.value)
                            } finally {
                                // This resets even when onSubmit throws or the scope is cancelled,
                                // so the button and the keyboard action do not stay locked.
                                submitting.value = false
                            }
                        }
                    }
                }
            ),
            singleLine = true,
            cursorBrush = SolidColor(colors.accent)
        )

        // The result is read once into a local so the when below can switch on a stable non-null
        // value.
        val resolved = resultState.value
        if (resolved != null) {
            // Every outcome has its own message. Only Bound uses the success colour; all other
            // outcomes use the error colour.
            Text(
                text = when (resolved) {
                    CreatorCodeResult.Bound -> "Creator code added. Thanks for supporting them."
                    CreatorCodeResult.Unknown -> "That creator code wasn't found. Check the spelling."
                    CreatorCodeResult.AlreadyBound -> "This account already has a creator code, or has already paid. Codes can't be changed after that."
                    CreatorCodeResult.Invalid -> "Enter a creator code (letters, numbers, - or _)."
                    CreatorCodeResult.Failed -> "Couldn't add the code right now. Try again."
                },
                color = if (resolved == CreatorCodeResult.Bound) colors.success else colors.error,
                fontSize = 14.sp
            )
        }

        // Once a code is bound (now or earlier) only closing is offered
        if (resultState.value != CreatorCodeResult.Bound && resultState.value != CreatorCodeResult.AlreadyBound) {
            // The label and enabled state follow submitting, so while a call runs the button shows
            // "Adding…" and cannot be pressed.
            DialogButton(
                text = if (submitting.value) "Adding\u2026" else "Add code",
                enabled = !submitting.value,
                primary = true,
                onClick = {
                    scope.launch {
                        // This is the same submit sequence as the keyboard Done action. Here, the
                        // disabled button stops a second call instead of a check on submitting.
                        submitting.value = true
                        try {
                            resultState.value = onSubmit(creator.value)
                        } finally {
                            submitting.value = false
                        }
                    }
                }
            )
            // Cancel closes through onDone without submitting; a submission already running
            // carries on in scope.
            DialogButton(text = "Cancel", onClick = onDone)
        } else {
            // Done also closes through onDone and leaves the result as it is.
            DialogButton(text = "Done", primary = true, onClick = onDone)
        }
    }
}
