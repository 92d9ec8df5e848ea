/*
 * Builds the profile-selection flow on Compose for TV, plus two helpers that are not UI. The flow
 * has a chooser row of profile tiles followed by an add tile, a create/edit form, and a PIN dialog
 * for locked profiles. profileChooser draws its tiles through profileItem and addProfileButton,
 * and both go through profileTileSurface. Picking a profile that isLocked reports as locked parks
 * it as pending and opens pinEntryDialog; the profile is selected only after verifyPin accepts.
 * appendPinDigit works on the same kinds of state pinEntryDialog holds: it collects four digits
 * and checks them on a coroutine scope. enterSelectedProfile verifies and then opens a profile,
 * checking an EntryToken after each suspension.
 */
@file:JvmName("ProfileScreens")
package com.syteto.tv.ui.profiles

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Glow
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.syteto.tv.data.EntryToken
import com.syteto.tv.data.Profile
import com.syteto.tv.data.SignInRequiredException
import com.syteto.tv.ui.components.premiumFocusMotion
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.theme.CurrentTheme as AppTheme
import theme.LocalAppPalette
import theme.LocalScreenInsets

/**
 * Add tile that ends the chooser row: a "+" tile with an "Add Profile" label, both of which switch
 * to the accent colour while focused.
 */
@Composable
fun addProfileButton(
    onAddProfile: () -> Unit,
    modifier: Modifier,
) {
    val theme = AppTheme.current
    // Set from the tile's onFocusChanged; it drives the border colour, the text colours, the label
    // weight and the focus motion.
    var focused by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(38.dp)
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The caller's modifier goes on the clickable tile only, not on the label column, so the
        // focusRequester and layout callback from profileChooser attach to the focusable surface.
        profileTileSurface(
            onClick = onAddProfile,
            modifier = modifier
                .size(132.dp)
                .onFocusChanged { focused = it.isFocused }
                .premiumFocusMotion(focused, 1.05f, 0.dp),
            shape = shape,
            containerColor = theme.surfaceElevated.copy(alpha = 0.5f),
            focusedContainerColor = theme.surfaceElevated,
        ) {
            // Draws the outline inside the surface with the same 38.dp shape, so the border
            // follows the rounded corners: accent when focused, outline colour otherwise.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .border(1.dp, if (focused) theme.accent else theme.outline, shape),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "+",
                    color = if (focused) theme.accent else theme.textSecondary,
                    fontSize = 48.sp,
                )
            }
        }
        Text(
            text = "Add Profile",
            color = if (focused) theme.accent else theme.textSecondary,
            fontSize = 18.sp,
            fontWeight = if (focused) FontWeight.SemiBold else FontWeight.Medium,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * One form for both cases: a null profile means create, and a non-null profile means edit. The
 * form's title, its save-button label and whether Delete is shown all follow from that.
 */
@Composable
fun editProfileDialog(
    onSave: (Profile) -> Unit,
    onCancel: () -> Unit,
    profile: Profile? = null,
    onDelete: (() -> Unit)? = null,
) {
    val theme = AppTheme.current
    val editing = profile != null
    val nameFocus = remember { FocusRequester() }
    // Routes the back key to onCancel, so leaving the form by remote behaves the same as pressing
    // Cancel.
    BackHandler { onCancel() }
    // Keyed on Unit, so this runs once when the form enters composition and puts the cursor in the
    // name field.
    LaunchedEffect(Unit) {
        nameFocus.requestFocus()
    }
    // The fields are seeded from profile once; remember has no keys, so a different profile passed
    // later does not reset what the user has typed.
    var name by remember { mutableStateOf(profile?.name ?: "") }
    var kidsAllowSports by remember { mutableStateOf(profile?.kidsAllowSports ?: false) }
    // indexOf gives -1 for a null avatarId or one missing from the catalog, and takeIf turns that
    // into 0. For example, an id not in avatarNames selects the first avatar.
    val avatarIndex = remember {
        mutableIntStateOf(AvatarCatalog.avatarNames.indexOf(profile?.avatarId).takeIf { it >= 0 } ?: 0)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(theme.background)
            .padding(LocalScreenInsets.current.safePadding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = if (editing) "Edit Profile" else "Create Profile",
            color = theme.textPrimary,
            fontSize = 36.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.height(36.dp))
        // Avatar picker
        LazyRow(
            contentPadding = PaddingValues(horizontal = 80.dp),
            horizontalArrangement = Arrangement.spacedBy(18.dp),
        ) {
            // Builds one tile per catalog name. A tile shows the translucent accent background
            // when its index equals avatarIndex.intValue, so reading that state recomposes the
            // tiles whenever the selection changes.
            items(AvatarCatalog.avatarNames.size) { index ->
                profileTileSurface(
                    onClick = ProfileIndexSetter(avatarIndex, index) as () -> Unit,
                    modifier = Modifier.size(88.dp),
                    shape = RoundedCornerShape(28.dp),
                    containerColor = if (avatarIndex.intValue == index) theme.accent.copy(alpha = 0.3f) else theme.surface,
                    focusedContainerColor = theme.surfaceFocused,
                ) {
                    // Character.toChars turns the code point from emojiFor into one char, or into
                    // a surrogate pair for code points above U+FFFF. That way the String holds the
                    // whole emoji.
                    Text(
                        text = String(Character.toChars(AvatarCatalog.emojiFor("", AvatarCatalog.avatarNames[index], false))),
                        modifier = Modifier.align(Alignment.Center),
                        fontSize = 40.sp,
                    )
                }
            }
        }
        Spacer(Modifier.height(32.dp))

        // Affects only the box styling: a 2.dp accent border while the field is focused, and a
        // 1.dp outline otherwise.
        var nameFieldFocused by remember { mutableStateOf(false) }
        Box(
            modifier = Modifier
                .width(360.dp)
                .background(theme.surface, RoundedCornerShape(12.dp))
                .border(
                    if (nameFieldFocused) 2.dp else 1.dp,
                    if (nameFieldFocused) theme.accent else theme.outline,
                    RoundedCornerShape(12.dp),
                )
                .padding(horizontal = 20.dp, vertical = 14.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            BasicTextField(
                value = name,
                onValueChange = { name = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(nameFocus)
                    .onFocusChanged { nameFieldFocused = it.isFocused },
                textStyle = TextStyle(color = theme.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Medium),
                singleLine = true,
                cursorBrush = SolidColor(theme.accent),
            )
            // The placeholder sits in the same Box as the text field, so it overlays the empty
            // field. It disappears as soon as any character, including a space, has been typed.
            if (name.length == 0) {
                Text(
                    text = "Profile name",
                    color = theme.textMuted,
                    fontSize = 18.sp,
                )
            }
        }
        Spacer(Modifier.height(24.dp))

        var kidsToggleFocused by remember { mutableStateOf(false) }
        val toggleShape = RoundedCornerShape(12.dp)
        // Clicking flips kidsAllowSports. The on state uses a teal tint, at 0.18 alpha normally
        // and 0.28 when focused, and the trailing label shows On or Off.
        Surface(
            onClick = { kidsAllowSports = !kidsAllowSports },
            modifier = Modifier.onFocusChanged { kidsToggleFocused = it.isFocused },
            shape = ClickableSurfaceDefaults.shape(toggleShape),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = if (kidsAllowSports) Color(0xFF28E0C8).copy(alpha = 0.18f) else theme.surface,
                focusedContainerColor = if (kidsAllowSports) Color(0xFF28E0C8).copy(alpha = 0.28f) else theme.surfaceFocused,
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
            border = ClickableSurfaceDefaults.border(
                focusedBorder = Border(BorderStroke(2.dp, theme.accent), shape = RoundedCornerShape(12.dp)),
            ),
        ) {
            Row(
                modifier = Modifier
                    .width(360.dp)
                    .padding(horizontal = 20.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "Allow sports",
                    modifier = Modifier.weight(1f),
                    color = theme.textPrimary,
                    fontSize = 18.sp,
                )
                Text(
                    text = if (kidsAllowSports) "On" else "Off",
                    color = if (kidsAllowSports) Color(0xFF28E0C8) else theme.textMuted,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
        Spacer(Modifier.height(28.dp))

        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            var saveFocused by remember { mutableStateOf(false) }
            val saveShape = RoundedCornerShape(12.dp)
            // When editing, copy keeps every other field of the profile and replaces only name,
            // avatar and sports flag; when creating, a new Profile is built with an empty id. The
            // name is trimmed, so " Kids " is saved as "Kids", and the avatar id is read from the
            // catalog at the current avatarIndex.
            Surface(
                onClick = {
                    val avatarId = AvatarCatalog.avatarNames[avatarIndex.intValue]
                    onSave(
                        profile?.copy(name = name.trim(), avatarId = avatarId, kidsAllowSports = kidsAllowSports)
                            ?: Profile(id = "", name = name.trim(), avatarId = avatarId, kidsAllowSports = kidsAllowSports)
                    )
                },
                modifier = Modifier
                    .onFocusChanged { saveFocused = it.isFocused }
                    .premiumFocusMotion(saveFocused, 1.05f, 2.dp),
                shape = ClickableSurfaceDefaults.shape(saveShape),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = Color.White.copy(alpha = 0.92f),
                    focusedContainerColor = Color.White,
                ),
                scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
                border = ClickableSurfaceDefaults.border(
                    focusedBorder = Border(BorderStroke(2.dp, theme.accent), shape = RoundedCornerShape(12.dp)),
                ),
            ) {
                Text(
                    text = if (editing) "Save" else "Create",
                    modifier = Modifier.padding(horizontal = 28.dp, vertical = 12.dp),
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // The shared Cancel button, which calls the same onCancel as the back key.
            cancelButton(onCancel = onCancel)
            // Delete is shown only when editing and when a delete callback was passed, so the
            // create form never offers it.
            if (editing && onDelete != null) {
                var deleteFocused by remember { mutableStateOf(false) }
                val deleteShape = RoundedCornerShape(12.dp)
                Surface(
                    onClick = onDelete,
                    modifier = Modifier
                        .onFocusChanged { deleteFocused = it.isFocused }
                        .premiumFocusMotion(deleteFocused, 1.05f, 2.dp),
                    shape = ClickableSurfaceDefaults.shape(deleteShape),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = Color.Transparent,
                        focusedContainerColor = theme.danger.copy(alpha = 0.16f),
                    ),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
                    border = ClickableSurfaceDefaults.border(
                        border = Border(BorderStroke(1.5.dp, theme.danger.copy(alpha = 0.5f)), shape = RoundedCornerShape(12.dp)),
                        focusedBorder = Border(BorderStroke(2.dp, theme.danger), shape = RoundedCornerShape(12.dp)),
                    ),
                ) {
                    Text(
                        text = "Delete",
                        modifier = Modifier.padding(horizontal = 28.dp, vertical = 12.dp),
                        color = theme.danger,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }
}

/**
 * Outlined Cancel button: transparent with a faint white border at rest, and a 10% white fill with
 * a 2.dp accent border when focused. The Surface's own focus scale is held at 1f.
 */
@Composable
fun cancelButton(
    onCancel: () -> Unit,
) {
    val theme = AppTheme.current
    var focused by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(12.dp)
    Surface(
        onClick = onCancel,
        modifier = Modifier
            .onFocusChanged { focused = it.isFocused }
            .premiumFocusMotion(focused, 1.05f, 2.dp),
        shape = ClickableSurfaceDefaults.shape(shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color.Transparent,
            focusedContainerColor = Color.White.copy(alpha = 0.1f),
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
        border = ClickableSurfaceDefaults.border(
            border = Border(BorderStroke(1.5.dp, Color.White.copy(alpha = 0.22f)), shape = RoundedCornerShape(12.dp)),
            focusedBorder = Border(BorderStroke(2.dp, theme.accent), shape = RoundedCornerShape(12.dp)),
        ),
    ) {
        Text("Cancel", color = theme.textPrimary, fontSize = 20.sp)
    }
}

/**
 * Modal PIN prompt that owns all of the entry state. The typed digits, the busy flag, the error
 * flag and the shake counter live here and are handed to the card content.
 */
@Composable
fun pinEntryDialog(
    onPinEntered: suspend (String) -> Boolean,
    onCancel: () -> Unit,
    profile: Profile? = null,
    title: String = "Parental controls",
) {
    val theme = AppTheme.current
    val insets = LocalScreenInsets.current
    // These mutable state objects are passed down by reference, so whatever updates them also
    // drives this composable's shake effect.
    val pin = remember { mutableStateOf("") }
    val verifying = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf(false) }
    val shakeTrigger = remember { mutableIntStateOf(0) }
    val scope = rememberCoroutineScope()
    val keypadFocus = remember { FocusRequester() }
    // Horizontal shake offset, starting at 0 with a visibility threshold of 0.01.
    val shake = remember { Animatable(0f, Float.VectorConverter, 0.01f) }
    // Shakes the dialog each time a wrong PIN bumps the trigger
    LaunchedEffect(shakeTrigger.intValue) {
        // The trigger starts at 0, so opening the dialog does not shake it; only the bumps after a
        // wrong PIN do.
        if (shakeTrigger.intValue == 0) return@LaunchedEffect
        // The shake is three 45ms steps, to +16, then -16, then back to 0, so 135ms in total. A
        // new bump restarts the effect from the current offset, because the key changes.
        shake.animateTo(targetValue = 16f, animationSpec = tween(45))
        shake.animateTo(targetValue = -16f, animationSpec = tween(45))
        shake.animateTo(targetValue = 0f, animationSpec = tween(45))
    }

    // Dismissing the dialog from outside or with back calls onCancel. usePlatformDefaultWidth =
    // false lets the card choose its own width instead of the platform dialog width.
    Dialog(
        onDismissRequest = onCancel,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // The PIN card (PinEntryContent): the profile's avatar, the four dots, the status line and
        // the keypad (Cancel, 0, delete on its last row); the remote's digit keys type too. [title]
        // is its second line.
        PinEntryContent(
            onCancel, LocalScreenInsets.current, keypadFocus, LocalAppPalette.current, scope, onPinEntered, verifying, pin, error,
            shakeTrigger, shake, profile, title,
        )
    }
}

/**
 * One chooser tile: the avatar card plus the profile name underneath. Clicking selects the profile
 * and long-pressing edits it.
 */
@Composable
fun profileItem(
    profile: Profile,
    onSelect: () -> Unit,
    onEdit: () -> Unit,
    modifier: Modifier,
) {
    val theme = AppTheme.current
    // Kept as a state object as well as the delegated var, because the card content receives the
    // object itself while this composable reads and writes it through focused.
    val focusedState = remember { mutableStateOf(false) }
    var focused by focusedState
    val shape = RoundedCornerShape(38.dp)
    // The tile's content (ProfileCardSurfaceContent): the profile's avatar picture, KIDS on a kids
    // profile, the focus outline.
    @Suppress("UNCHECKED_CAST")
    val card = ProfileCardSurfaceContent(
        AvatarCatalog.resolveAvatarDrawable(profile.id, profile.avatarId, profile.isKids), profile, shape, profile.isKids, focusedState,
    ) as @Composable BoxScope.() -> Unit
    // Stacks the tile above its label, 16.dp apart; the caller's modifier applies to the tile
    // only.
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The long press goes to onEdit, which matches the "Hold OK" hint shown by profileChooser.
        profileTileSurface(
            onClick = onSelect,
            modifier = modifier
                .size(132.dp)
                .onFocusChanged { focused = it.isFocused }
                .premiumFocusMotion(focused, 1.05f, 0.dp),
            shape = shape,
            containerColor = theme.surface,
            focusedContainerColor = theme.surfaceFocused,
            onLongClick = onEdit,
            content = card,
        )
        // The name is limited to one line, and its weight rises from Medium to SemiBold while the
        // tile is focused.
        Text(
            text = profile.name,
            color = theme.textPrimary,
            fontSize = 20.sp,
            fontWeight = if (focused) FontWeight.SemiBold else FontWeight.Medium,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}

/**
 * Shared clickable tile for profiles, the add button and avatar choices. The pressed colour reuses
 * the focused colour, focus scaling is turned off here, and the theme glow spreads 16.dp on focus
 * and 10.dp on press.
 */
@Composable
fun profileTileSurface(
    onClick: () -> Unit,
    modifier: Modifier,
    shape: Shape,
    containerColor: Color,
    focusedContainerColor: Color,
    onLongClick: (() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    Surface(
        onClick = onClick,
        modifier = modifier,
        onLongClick = onLongClick,
        shape = ClickableSurfaceDefaults.shape(shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = containerColor,
            focusedContainerColor = focusedContainerColor,
            pressedContainerColor = focusedContainerColor,
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
        glow = ClickableSurfaceDefaults.glow(
            focusedGlow = Glow(AppTheme.current.glow, 16.dp),
            pressedGlow = Glow(AppTheme.current.glow, 10.dp),
        ),
        content = content,
    )
}

/**
 * Entry screen: a header, then a focus-grouped row of profile tiles with the add tile last. Locked
 * profiles are gated behind the PIN dialog, and the other profiles go straight to onSelectProfile.
 */
@Composable
fun profileChooser(
    profiles: List<Profile>,
    onSelectProfile: (Profile) -> Unit,
    onAddProfile: () -> Unit,
    onEditProfile: (Profile) -> Unit,
    verifyPin: suspend (Profile, String) -> Boolean,
) {
    val theme = AppTheme.current
    // Holds the profile whose PIN is being asked for; while it is non-null, the PIN dialog is
    // shown.
    var pendingProfile by remember { mutableStateOf<Profile?>(null) }
    val firstProfileFocus = remember { FocusRequester() }
    val addProfileFocus = remember { FocusRequester() }
    val firstProfileId = profiles.firstOrNull()?.id
    // The initial focus goes to the first profile when there is one; with an empty list it goes to
    // the add tile.
    val focusTarget = if (profiles.size > 0) ProfileEntryKind.FirstProfile else ProfileEntryKind.AddProfile
    // Both flags are keyed on the first id and the focus target, so they start over at false when
    // either changes. The focus effect then waits for the new tile to be laid out.
    val firstTileReady = remember(firstProfileId, focusTarget) { mutableStateOf(false) }
    val addTileReady = remember(firstProfileId, focusTarget) { mutableStateOf(false) }
    // Moves focus to the target tile once it has been laid out
    LaunchedEffect(firstProfileId, focusTarget) {
        // Picks the flag that belongs to the tile about to receive focus.
        val ready = if (focusTarget == ProfileEntryKind.FirstProfile) firstTileReady else addTileReady
        // Suspends until onGloballyPositioned has set the flag, so requestFocus is only called
        // after the tile carrying that FocusRequester has been placed.
        snapshotFlow { ready.value }.first { it }
        if (focusTarget == ProfileEntryKind.FirstProfile) {
            firstProfileFocus.requestFocus()
        } else {
            addProfileFocus.requestFocus()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(theme.background)
            .padding(LocalScreenInsets.current.safePadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Header row with the logo image and the app name, spaced 12.dp apart.
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // App logo drawable
            Image(
                painter = painterResource(id = 0x7F0800BF),
                contentDescription = null,
                modifier = Modifier.size(44.dp),
                contentScale = ContentScale.Fit,
            )
            Text(
                text = "Lumen TV",
                color = theme.textPrimary,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = (-0.5).sp,
            )
        }
        Spacer(Modifier.height(8.dp))
        Text(
            text = "Who's watching?",
            color = theme.textPrimary,
            fontSize = 42.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = (-0.5).sp,
        )
        Spacer(Modifier.height(12.dp))
        Text(
            text = "Hold OK on a profile to edit it",
            color = theme.textMuted,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
        Spacer(Modifier.height(44.dp))
        // focusGroup makes the tiles one focus group for D-pad navigation; the 80.dp side padding
        // keeps the tiles at the ends off the screen edges.
        LazyRow(
            modifier = Modifier.focusGroup(),
            contentPadding = PaddingValues(horizontal = 80.dp),
            horizontalArrangement = Arrangement.spacedBy(40.dp),
        ) {
            // Picking a locked profile only sets pendingProfile, which opens the PIN dialog; any
            // other profile is passed straight to onSelectProfile.
            items(profiles) { p ->
                profileItem(
                    profile = p,
                    onSelect = {
                        if (isLocked(p)) pendingProfile = p else onSelectProfile(p)
                    },
                    onEdit = { onEditProfile(p) },
                    modifier = if (p.id == firstProfileId) {
                        // Only the first profile's tile carries the focus requester and the
                        // readiness flag, because it is the initial focus target when profiles
                        // exist.
                        Modifier
                            .focusRequester(firstProfileFocus)
                            .onGloballyPositioned { firstTileReady.value = true }
                    } else {
                        // The other tiles get a plain Modifier, so they take no part in initial
                        // focus.
                        Modifier
                    },
                )
            }
            // The add tile always comes after every profile and always carries its requester, so
            // it can take the initial focus when the list is empty.
            item {
                addProfileButton(
                    onAddProfile = onAddProfile,
                    modifier = Modifier
                        .focusRequester(addProfileFocus)
                        .onGloballyPositioned { addTileReady.value = true },
                )
            }
        }
    }

    // Copied into a local val so the smart cast to non-null works; the delegated var cannot be
    // smart-cast.
    val lockedProfile = pendingProfile
    if (lockedProfile != null) {
        // The callback reads pendingProfile again when it runs. If the dialog was cancelled before
        // verification, target is null and the result is false.
        pinEntryDialog(
            onPinEntered = { enteredPin ->
                val target = pendingProfile
                if (target != null && verifyPin(target, enteredPin)) {
                    // Clearing pendingProfile first takes the dialog out of composition before the
                    // selection is passed up.
                    pendingProfile = null
                    onSelectProfile(target)
                    true
                } else {
                    // Returning false tells the digit-entry logic to clear the PIN, set the error
                    // flag and shake.
                    false
                }
            },
            onCancel = { pendingProfile = null },
            profile = lockedProfile,
            title = "Profile locked",
        )
    }
}

/**
 * Adds a digit to the PIN; once four digits are in, verifies them and on failure
 * clears the PIN, flags the error and triggers the shake.
 */
fun appendPinDigit(
    scope: CoroutineScope,
    verifying: MutableState<Boolean>,
    pin: MutableState<String>,
    error: MutableState<Boolean>,
    onPinEntered: suspend (String) -> Boolean,
    shakeTrigger: MutableIntState,
    digit: String,
) {
    // Input is ignored while a check is running or once four digits are present. For example,
    // "123" plus "4" gives "1234" and starts the check.
    if (!verifying.value && pin.value.length < 4) {
        // A fresh digit clears the error left by the previous wrong attempt.
        error.value = false
        pin.value = pin.value + digit
        if (pin.value.length == 4) {
            verifying.value = true
            // Captured before launching, so the check uses exactly these four digits even if pin
            // changes while onPinEntered suspends.
            val entered = pin.value
            scope.launch {
                val accepted = onPinEntered(entered)
                // On rejection the PIN is emptied and the shake counter is incremented. That
                // counter is the key of pinEntryDialog's shake effect, so each failure shakes the
                // dialog once.
                if (!accepted) {
                    error.value = true
                    pin.value = ""
                    shakeTrigger.intValue = shakeTrigger.intValue + 1
                }
                // Reached after both acceptance and rejection, so the keypad accepts input again
                // either way.
                verifying.value = false
            }
        }
    }
}

/**
 * A profile counts as locked if it has a local PIN hash, or if it is server-backed and the server
 * reports a PIN. For example, with serverBacked true, hasServerPin false and pinHash null, the
 * profile is unlocked.
 */
fun isLocked(profile: Profile): Boolean = profile.pinHash != null || (profile.serverBacked && profile.hasServerPin)

/**
 * Optionally verifies the selected profile first, then opens it. Any result is dropped as
 * [ProfileExitReason.Superseded] once [token] is no longer current.
 */
suspend fun enterSelectedProfile(
    token: EntryToken,
    verifyFirst: Boolean,
    verify: suspend () -> Boolean,
    open: suspend (() -> Boolean) -> Boolean,
    onLeave: () -> Unit,
): ProfileExitReason {
    // Skips all work when a newer entry has already replaced this token.
    if (!token.isCurrent()) return ProfileExitReason.Superseded
    if (verifyFirst) {
        var signInRequired = false
        // The catch order matters. Coroutine cancellation is rethrown so the caller's cancellation
        // still propagates, SignInRequiredException is remembered separately, and any other
        // throwable counts as a failed verification.
        val verified = try {
            verify()
        } catch (e: CancellationException) {
            throw e
        } catch (e: SignInRequiredException) {
            signInRequired = true
            false
        } catch (e: Throwable) {
            false
        }
        // Checked again after the suspending verify, so a stale result neither calls onLeave nor
        // reports SignInRequired or BackToChooser.
        if (!token.isCurrent()) return ProfileExitReason.Superseded
        // Tested before verified, because the sign-in case also leaves verified false and would
        // otherwise be reported as BackToChooser.
        if (signInRequired) {
            onLeave()
            return ProfileExitReason.SignInRequired
        }
        if (!verified) {
            onLeave()
            return ProfileExitReason.BackToChooser
        }
    }
    // open receives a check of token currency that it can call. The result is Home only if open
    // succeeded and the token is still current; a failed open also reports Superseded.
    val opened = open { token.isCurrent() }
    return if (opened && token.isCurrent()) ProfileExitReason.Home else ProfileExitReason.Superseded
}
