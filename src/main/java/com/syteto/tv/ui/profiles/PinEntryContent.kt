/*
 * Renders a four-digit PIN card for one profile and reports the PIN to the caller, which owns all
 * of the card's state: the typed digits, the checking and wrong flags, the error counter and the
 * shake animation. On-screen keypad buttons go through onPinKey, and number and delete keys from
 * the remote go through the card's key handler. Both paths end in typeDigit or removeDigit. The
 * fourth digit sets checking and launches verifyAndKeepOrReset in the caller's scope, which later
 * clears the digits, sets wrong from the result and bumps errorSerial on failure.
 */
package com.syteto.tv.ui.profiles

import android.view.KeyEvent
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Text
import com.syteto.tv.data.Profile
import kotlinx.coroutines.CoroutineScope
import theme.AppPalette
import theme.SafeArea

/** PIN entry card: profile header, progress dots, status line and a numeric keypad. */
@Composable
internal fun PinEntryContent(
    onCancel: () -> Unit,
    safeArea: SafeArea,
    focusRequester: FocusRequester,
    palette: AppPalette,
    scope: CoroutineScope,
    onPinEntered: suspend (String) -> Boolean,
    checking: MutableState<Boolean>,
    pin: MutableState<String>,
    wrong: MutableState<Boolean>,
    errorSerial: MutableIntState,
    shake: Animatable<Float, AnimationVector1D>,
    profile: Profile?,
    subtitle: String,
) {
    // Appends a digit; the fourth digit starts verification.
    fun typeDigit(digit: Char) {
        // Input is dropped while a check is running or once four digits are held, so a fast fifth
        // key press cannot start a second verification.
        if (checking.value || pin.value.length >= 4) return
        // Any new digit hides an earlier "Incorrect PIN" message, so the status line goes back to
        // the hint.
        wrong.value = false
        pin.value += digit
        if (pin.value.length == 4) {
            // Checking is set before launching so that every later key press returns early until
            // the coroutine resets it. The string passed on is the full four-digit PIN at this
            // moment.
            checking.value = true
            scope.verifyAndKeepOrReset(pin.value, onPinEntered, checking, pin, wrong, errorSerial)
        }
    }

    // Deleting is blocked during a check. On an empty PIN, dropLast returns an empty string, so
    // the call does nothing.
    fun removeDigit() {
        if (!checking.value) pin.value = pin.value.dropLast(1)
    }

    // Labels come from the keys table below. Every label other than "Cancel" and "⌫" is one
    // character, which is what single() requires.
    fun onPinKey(key: String) {
        when (key) {
            "Cancel" -> onCancel()
            "⌫" -> removeDigit()
            else -> typeDigit(key.single())
        }
    }

    // The back button behaves exactly like the Cancel key.
    BackHandler { onCancel() }
    // Runs once, on first composition. The requester is attached only to the "1" button, so focus
    // starts on that key.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }

    Box(
        modifier = Modifier.fillMaxSize().padding(safeArea.paddingValues()),
        contentAlignment = Alignment.Center,
    ) {
        // Digit and delete keys from the remote reach the card while a keypad button has focus.
        Column(
            modifier = Modifier
                .width(320.dp)
                .testTag("pin_card")
                .background(palette.surface, RoundedCornerShape(20.dp))
                .border(1.dp, palette.outline, RoundedCornerShape(20.dp))
                .padding(24.dp)
                .focusGroup()
                .onKeyEvent { ev ->
                    if (ev.type != KeyEventType.KeyDown) return@onKeyEvent false
                    // Android's KEYCODE_0 to KEYCODE_9 are consecutive, so the offset from
                    // KEYCODE_0 is the digit. For example, KEYCODE_7 minus KEYCODE_0 is 7, and '0'
                    // plus 7 gives '7'. Only key-down events get this far, so a press is not
                    // counted twice.
                    val code = ev.nativeKeyEvent.keyCode
                    when {
                        code in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 -> {
                            typeDigit('0' + (code - KeyEvent.KEYCODE_0))
                            true
                        }
                        // Returning true consumes delete and digit keys. Every other key returns
                        // false, so D-pad moves and the center press still reach the focused
                        // keypad button.
                        code == KeyEvent.KEYCODE_DEL -> {
                            removeDigit()
                            true
                        }
                        else -> false
                    }
                },
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With no profile, the avatar is resolved from the id "pin", a null avatar id and
                // the non-kids setting.
                Image(
                    painter = painterResource(
                        AvatarCatalog.resolveAvatarDrawable(profile?.id ?: "pin", profile?.avatarId, profile?.isKids ?: false),
                    ),
                    contentDescription = profile?.name ?: "Profile",
                    modifier = Modifier.size(36.dp),
                )
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Text(
                        profile?.let { "Enter PIN for ${it.name}" } ?: "Enter PIN",
                        color = palette.textPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 2,
                    )
                    Text(subtitle, color = palette.textSecondary, fontSize = 12.sp)
                }
            }
            // The dots row is shifted sideways by the shake animation's current value, read as dp.
            // Reading it here means the row moves on each animation frame.
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                modifier = Modifier.offset(x = shake.value.dp, y = 0.dp).testTag("pin_dots"),
            ) {
                // A dot is filled when its index is below the PIN length. For example, with two
                // digits typed, dots 0 and 1 use the accent color.
                repeat(4) { i ->
                    Box(
                        modifier = Modifier
                            .size(12.dp)
                            .background(
                                color = if (i < pin.value.length) palette.accent else palette.surfaceVariant,
                                shape = CircleShape,
                            )
                            .border(1.dp, palette.outlineVariant, CircleShape),
                    )
                }
            }
            // The wrong flag is checked first. Otherwise, while checking is set, the status shows
            // "Checking…".
            val status = when {
                wrong.value -> "Incorrect PIN. Try again."
                checking.value -> "Checking…"
                else -> "Use the remote numbers or keypad"
            }
            Text(
                status,
                modifier = Modifier.testTag("pin_status"),
                color = if (wrong.value) palette.error else palette.textSecondary,
                fontSize = 11.sp,
            )
            // The same labels feed onPinKey and the test tags, so the delete button's tag is
            // "pin_key_⌫".
            val keys = listOf(
                listOf("1", "2", "3"),
                listOf("4", "5", "6"),
                listOf("7", "8", "9"),
                listOf("Cancel", "0", "⌫"),
            )
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                keys.forEach { row ->
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Every key is a fixed 48 dp button. Only its label changes which action
                        // onPinKey takes.
                        row.forEach { key ->
                            Button(
                                onClick = { onPinKey(key) },
                                modifier = Modifier
                                    .size(48.dp)
                                    .testTag("pin_key_$key")
                                    .then(if (key == "1") Modifier.focusRequester(focusRequester) else Modifier),
                                shape = ButtonDefaults.shape(shape = RoundedCornerShape(10.dp)),
                                colors = ButtonDefaults.colors(
                                    containerColor = palette.surfaceVariant,
                                    focusedContainerColor = palette.primary,
                                ),
                                scale = ButtonDefaults.scale(focusedScale = 1.02f),
                                border = ButtonDefaults.border(
                                    focusedBorder = Border(BorderStroke(2.dp, palette.accent)),
                                ),
                            ) {
                                Text(key, color = palette.textPrimary)
                            }
                        }
                    }
                }
            }
        }
    }
}
