/*
 * Renders a TV sign-in screen that switches in place between three modes: email and password
 * sign-in, a password-reset form and a sign-up form, chosen by the forgotMode and signUpMode flags
 * held in remembered state. Field text, loading and error flags live in MutableState objects
 * created here and passed by reference to submitLogin, sendResetLink and the form composables,
 * which write results back so the screen recomposes. Sign-in starts from either the password
 * field's Done action or the Sign in button, and both go through submitLogin, which validates
 * input, sets loading and launches the request in the screen's coroutine scope. D-pad focus
 * follows an explicit down chain that runs from the email field through the buttons and back to
 * the email field.
 */
package com.syteto.tv.ui.auth

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Glow
import androidx.tv.material3.Text
import com.syteto.tv.R
import com.syteto.tv.data.AuthRepository
import com.syteto.tv.data.EntitlementsRepository
import com.syteto.tv.ui.components.tvFocusHighlight
import forms.AuthTextField
import forms.FormLinkButton
import forms.ResetPasswordForm
import forms.SignUpForm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.LocalMiraTheme
import theme.LocalSafeArea

/** Email + password sign-in, with an in-place password reset mode. */
@Composable
internal fun AuthScreen(
    extraAuthAction: (() -> Unit)?,
    onSignedIn: () -> Unit,
    onRequestForgot: (() -> Unit)?,
    api: AuthRepository,
    entitlements: EntitlementsRepository,
) {
    // The back handler is installed only when extraAuthAction is given, and then it runs the same
    // action as the Link TV device button in every mode, including the reset and sign-up forms;
    // when extraAuthAction is null this screen adds no back handling.
    if (extraAuthAction != null) {
        BackHandler { extraAuthAction() }
    }
    val c = LocalMiraTheme.current
    val scope = rememberCoroutineScope()
    val keyboard = LocalSoftwareKeyboardController.current
    // Email, password, loading and error are kept as MutableState objects rather than delegated
    // vars because submitLogin receives them and writes to them directly; a change made there
    // recomposes this screen.
    val email = remember { mutableStateOf(TextFieldValue("")) }
    val password = remember { mutableStateOf(TextFieldValue("")) }
    var emailEditing by remember { mutableStateOf(false) }
    var passwordEditing by remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    var forgotMode by remember { mutableStateOf(false) }
    var signUpMode by remember { mutableStateOf(false) }
    var resetEmail by remember { mutableStateOf(TextFieldValue("")) }
    var resetEmailEditing by remember { mutableStateOf(false) }
    // Each reset flag is held both as a MutableState object and as a delegated var: the object is
    // passed to sendResetLink so the launched coroutine can write loading, sent and message back,
    // and the var is what the form lambdas read and set.
    val resetLoadingState = remember { mutableStateOf(false) }
    var resetLoading by resetLoadingState
    val resetMessageState = remember { mutableStateOf<String?>(null) }
    var resetMessage by resetMessageState
    val resetSentState = remember { mutableStateOf(false) }
    var resetSent by resetSentState
    // There is one requester per focusable target. The down links below use them to build the
    // D-pad order, and resetEmailFocus, resetSubmitFocus and emailFocus are also handed to
    // ResetPasswordForm.
    val emailFocus = remember { FocusRequester() }
    val passwordFocus = remember { FocusRequester() }
    val signInFocus = remember { FocusRequester() }
    val secondaryFocus = remember { FocusRequester() }
    val forgotFocus = remember { FocusRequester() }
    val resetEmailFocus = remember { FocusRequester() }
    val resetSubmitFocus = remember { FocusRequester() }

    // Start with the email field focused and the keyboard hidden.
    LaunchedEffect(keyboard) {
        // The effect runs after the first composition, when the sign-in branch is showing and
        // emailFocus is attached to the email field. Because it is keyed on the keyboard
        // controller, it repeats only if that controller instance changes.
        emailFocus.requestFocus()
        keyboard?.hide()
    }

    // Safe-area padding is applied before imePadding so the on-screen keyboard shrinks the space
    // that remains, and the centered column scrolls inside it.
    Box(
        Modifier
            .fillMaxSize()
            .background(c.background)
            .padding(LocalSafeArea.current.padding)
            .imePadding()
            .drawBehind {
                // A top-to-bottom wash is drawn behind the whole screen, fading from the accent
                // glow at 8% alpha to transparent.
                drawRect(Brush.verticalGradient(listOf(c.accentGlow.copy(alpha = 0.08f), Color.Transparent)))
            },
        contentAlignment = Alignment.Center,
    ) {
        // Putting widthIn before fillMaxWidth caps the column: in a 1000dp-wide box it takes
        // 440dp, and in a 360dp box it takes all 360dp. The vertical scroll keeps the buttons
        // reachable when the keyboard padding leaves less height than the content needs.
        Column(
            Modifier.widthIn(max = 440.dp).fillMaxWidth().verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(painterResource(id = R.drawable.mira_logo), null,
                    modifier = Modifier.size(44.dp), contentScale = ContentScale.Fit)
                Text("MIRA Player", fontWeight = FontWeight.Black, color = c.textPrimary, style = c.titleStyle)
            }
            Spacer(Modifier.height(10.dp))
            // forgotMode is tested before signUpMode, in the same order as the branches below, so
            // the subtitle names the form that is shown.
            Text(if (forgotMode) "Reset your password" else if (signUpMode) "Create your account" else "Everything you watch, in one place.", fontSize = 15.sp, color = c.textSecondary)
            Spacer(Modifier.height(34.dp))

            // Each mode is entered only from the sign-in branch, and each exit clears its own
            // flag, so at most one of forgotMode and signUpMode is set at a time.
            if (forgotMode) {
                ResetPasswordForm(
                    value = resetEmail,
                    onValueChange = { resetEmail = it; resetMessage = null },
                    editing = resetEmailEditing,
                    onEditingChange = { resetEmailEditing = it; if (!it) keyboard?.hide() },
                    emailFocusRequester = resetEmailFocus,
                    submitFocusRequester = resetSubmitFocus,
                    authFocusRequester = emailFocus,
                    loading = resetLoading,
                    message = resetMessage,
                    sent = resetSent,
                    onSubmit = {
                        val mail = resetEmail.text.trim()
                        if (!resetLoading && mail.isNotBlank()) {
                            // Setting resetLoading before the launch is what lets the guard above
                            // reject a second submit while the request is still running.
                            resetLoading = true
                            resetMessage = null
                            keyboard?.hide()
                            scope.launch {
                                // The tree's reset (ForgotPasswordContinuation): loading ends, then
                                // sent on success, else the message.
                                sendResetLink(api, mail, resetLoadingState, resetSentState, resetMessageState)
                            }
                        }
                    },
                    onBack = { forgotMode = false; resetMessage = null; resetSent = false },
                    colors = c,
                )
            } else if (signUpMode) {
                // The sign-up form receives onSignedIn itself, along with a lambda that clears
                // signUpMode as its way back to sign-in.
                SignUpForm(api, entitlements, onSignedIn, { signUpMode = false }, c)
            } else {
                // Typing into either field clears the error, so a stale message goes away as soon
                // as the user edits. Leaving edit mode hides the keyboard. The Next action also
                // hides it and moves focus to the password field, which is the same target D-pad
                // down reaches.
                AuthTextField(
                    value = email.value,
                    onValueChange = { email.value = it; error.value = null },
                    placeholder = "Email",
                    editing = emailEditing,
                    onEditingChange = { emailEditing = it; if (!it) keyboard?.hide() },
                    focusRequester = emailFocus,
                    imeAction = ImeAction.Next,
                    keyboardActions = KeyboardActions(onNext = {
                        keyboard?.hide()
                        passwordFocus.requestFocus()
                    }),
                    isPassword = false,
                    accentColor = c.accentPrimary,
                    fieldColor = c.fieldBackground,
                    focusedFieldColor = c.surface,
                    textColor = c.textPrimary,
                    hintColor = c.textSecondary,
                    glowColor = c.accentGlow,
                    modifier = Modifier.focusProperties { down = passwordFocus },
                )
                Spacer(Modifier.height(14.dp))
                // Done on the password field calls submitLogin exactly as the Sign in button does,
                // so both paths share its duplicate and blank-input checks. D-pad down from here
                // goes to the Sign in button.
                AuthTextField(
                    value = password.value,
                    onValueChange = { password.value = it; error.value = null },
                    placeholder = "Password",
                    editing = passwordEditing,
                    onEditingChange = { passwordEditing = it; if (!it) keyboard?.hide() },
                    focusRequester = passwordFocus,
                    imeAction = ImeAction.Done,
                    keyboardActions = KeyboardActions(onDone = {
                        submitLogin(keyboard, scope, loading, email, password, error, api, entitlements, onSignedIn)
                    }),
                    isPassword = true,
                    accentColor = c.accentPrimary,
                    fieldColor = c.fieldBackground,
                    focusedFieldColor = c.surface,
                    textColor = c.textPrimary,
                    hintColor = c.textSecondary,
                    glowColor = c.accentGlow,
                    modifier = Modifier.focusProperties { down = signInFocus },
                )
                // orEmpty is needed because the text keeps composing while it fades out after
                // error becomes null, and during that fade it renders empty.
                AnimatedVisibility(visible = error.value != null, enter = fadeIn(), exit = fadeOut()) {
                    Column {
                        Spacer(Modifier.height(12.dp))
                        Text(error.value.orEmpty(), fontSize = 13.sp, color = destructive(c), textAlign = TextAlign.Center)
                    }
                }
                Spacer(Modifier.height(26.dp))
                // This focus flag is remembered inside the sign-in branch and feeds
                // tvFocusHighlight. The Button's own focused scale is pinned to 1f, and D-pad down
                // from here leads to the Forgot password button.
                var signInFocused by remember { mutableStateOf(false) }
                Button(
                    onClick = {
                        submitLogin(keyboard, scope, loading, email, password, error, api, entitlements, onSignedIn)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(54.dp)
                        .focusRequester(signInFocus)
                        .onFocusChanged { signInFocused = it.isFocused }
                        .tvFocusHighlight(signInFocused, 1.05f, 4, RoundedCornerShape(14.dp))
                        .focusProperties { down = forgotFocus },
                    shape = ButtonDefaults.shape(RoundedCornerShape(14.dp)),
                    colors = ButtonDefaults.colors(
                        containerColor = c.accentPrimary,
                        contentColor = c.background,
                        focusedContainerColor = c.accentFocused,
                        focusedContentColor = c.background,
                        pressedContainerColor = c.accentFocused,
                    ),
                    scale = ButtonDefaults.scale(focusedScale = 1f),
                    glow = ButtonDefaults.glow(
                        focusedGlow = Glow(elevationColor = c.accentGlow, elevation = 18.dp),
                        pressedGlow = Glow(elevationColor = c.accentGlow, elevation = 10.dp),
                    ),
                ) {
                    // The button stays clickable while loading, but repeated presses reach
                    // submitLogin and return at its loading check.
                    Text(if (loading.value) "Signing in…" else "Sign in")
                }
                AnimatedVisibility(visible = true, enter = fadeIn(), exit = fadeOut()) {
                    Column {
                        Spacer(Modifier.height(12.dp))
                        // Entering reset mode copies the current sign-in email into the reset
                        // field, clears the old reset message, the sent flag and the sign-in
                        // error, and then sets forgotMode. D-pad down moves to Get help only when
                        // that button exists; otherwise focus uses the default search.
                        Button(
                            onClick = {
                                resetEmail = email.value
                                resetMessage = null
                                resetSent = false
                                error.value = null
                                forgotMode = true
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .focusRequester(forgotFocus)
                                .focusProperties { if (onRequestForgot != null) down = secondaryFocus },
                            colors = ButtonDefaults.colors(
                                containerColor = Color.Transparent,
                                contentColor = c.textSecondary,
                                focusedContentColor = c.textPrimary,
                            ),
                        ) {
                            Text("Forgot password?", fontSize = 12.sp)
                        }
                        // Opening sign-up clears the sign-in error first, so the error is not
                        // still showing on return.
                        FormLinkButton(AuthComposables.lambda2, { error.value = null; signUpMode = true }, c)
                    }
                }
                // Get help exists only when onRequestForgot is given, and it clears the error
                // before handing off. Its down link goes back to the email field, closing the loop
                // of email, password, Sign in, Forgot password and Get help.
                if (onRequestForgot != null) {
                    Spacer(Modifier.height(14.dp))
                    var secondaryFocused by remember { mutableStateOf(false) }
                    Button(
                        onClick = { error.value = null; onRequestForgot() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(46.dp)
                            .focusRequester(secondaryFocus)
                            .onFocusChanged { secondaryFocused = it.isFocused }
                            .tvFocusHighlight(secondaryFocused, 1.05f, 3, RoundedCornerShape(12.dp))
                            .focusProperties { down = emailFocus },
                        shape = ButtonDefaults.shape(RoundedCornerShape(12.dp)),
                        colors = ButtonDefaults.colors(
                            containerColor = Color.Transparent,
                            contentColor = c.textSecondary,
                            focusedContainerColor = c.surface.copy(alpha = 0.6f),
                            focusedContentColor = c.textPrimary,
                        ),
                        scale = ButtonDefaults.scale(focusedScale = 1f),
                        border = ButtonDefaults.border(
                            border = Border(
                                BorderStroke(1.dp, c.textSecondary.copy(alpha = 0.18f)),
                                shape = RoundedCornerShape(12.dp),
                            ),
                        ),
                    ) {
                        Text("Get help")
                    }
                }
                // This button runs the same extraAuthAction as the Back key. It has no focus
                // requester and no down link of its own, so D-pad movement to and from it uses the
                // default focus search.
                if (extraAuthAction != null) {
                    Spacer(Modifier.height(10.dp))
                    var extraFocused by remember { mutableStateOf(false) }
                    Button(
                        onClick = extraAuthAction,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(46.dp)
                            .onFocusChanged { extraFocused = it.isFocused }
                            .tvFocusHighlight(extraFocused, 1.05f, 3, RoundedCornerShape(12.dp)),
                        shape = ButtonDefaults.shape(RoundedCornerShape(12.dp)),
                        colors = ButtonDefaults.colors(
                            containerColor = Color.Transparent,
                            contentColor = c.textSecondary,
                            focusedContainerColor = c.surface.copy(alpha = 0.6f),
                            focusedContentColor = c.textPrimary,
                        ),
                        scale = ButtonDefaults.scale(focusedScale = 1f),
                        border = ButtonDefaults.border(
                            border = Border(
                                BorderStroke(1.dp, c.textSecondary.copy(alpha = 0.18f)),
                                shape = RoundedCornerShape(12.dp),
                            ),
                        ),
                    ) {
                        Text("Link TV device", fontSize = 15.sp, fontWeight = FontWeight.Medium)
                    }
                }
            }
        }
    }
}

/** Validates the form and starts sign-in; ignored while a sign-in is already running. */
fun submitLogin(
    keyboard: SoftwareKeyboardController?,
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    email: MutableState<TextFieldValue>,
    password: MutableState<TextFieldValue>,
    error: MutableState<String?>,
    api: AuthRepository,
    entitlements: EntitlementsRepository,
    onSignedIn: () -> Unit,
) {
    // Returning while loading is the duplicate guard: a second Done or click during a request does
    // nothing.
    if (loading.value) return
    val mail = email.value.text.trim()
    val pass = password.value.text
    if (mail.isBlank() || pass.isBlank()) {
        error.value = "Enter your email and password"
        return
    }
    // loading is set, the old error is cleared and the keyboard is hidden before the launch, so
    // the label switches to Signing in… and the guard above holds for the whole request.
    loading.value = true
    error.value = null
    keyboard?.hide()
    scope.launch {
        // The tree's sign-in (SignInContinuation): loading ends, then the refusal's message, or the
        // session stored (validateSession) and onSignedIn. The coroutine runs in the screen's scope
        // and is cancelled if the screen leaves composition.
        signIn(api, mail, pass, entitlements, onSignedIn, loading, error)
    }
}
