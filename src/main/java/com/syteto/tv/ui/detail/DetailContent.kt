/*
 * Builds two Compose for TV panels: a scrollable detail card for a media item, and a
 * parental-controls block for a settings screen. DetailContent holds no state of its own. Every
 * value arrives as a parameter, and optional fields are skipped when they are null, blank or
 * empty. The close button takes initial focus through the supplied FocusRequester. KidsModeSection
 * reads and writes MutableState holders owned by its caller, so those flags decide which dialogs
 * open and which messages show, while saved changes go through the settings and profile
 * repositories in the caller's coroutine scope. Each lock control checks hasParentalPin first and
 * opens PIN setup instead when it returns false.
 */
package com.syteto.tv.ui.detail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.syteto.tv.data.AccountSession
import com.syteto.tv.data.MediaItem
import com.syteto.tv.data.Person
import com.syteto.tv.data.Profile
import com.syteto.tv.data.ProfileRepository
import com.syteto.tv.data.SettingsRepository
import com.syteto.tv.ui.components.restoreRailFocus
import com.syteto.tv.ui.profiles.pinEntryDialog
import com.syteto.tv.ui.settings.SettingsActionRow
import com.syteto.tv.ui.settings.SettingsToggleRow
import com.syteto.tv.ui.settings.hasParentalPin
import com.syteto.tv.ui.settings.submitPin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import theme.ChipShape
import theme.ThemeTokens

/**
 * Renders the detail card. The caller decides where it sits on screen and owns focusRequester,
 * which this composable attaches to the close button.
 */
@Composable
internal fun DetailContent(
    colors: ThemeTokens,
    focusRequester: FocusRequester,
    tagline: String?,
    genres: List<String>,
    overview: String,
    directors: List<Person>,
    cast: List<Person>,
    item: MediaItem,
    onClose: () -> Unit,
    year: Int?,
    runtimeMinutes: Int?,
    rating: Double?,
    certificate: String?,
    genre: String?,
    voteCount: Int?,
) {
    // Keyed on Unit, so focus is requested once when the card enters composition, not on each
    // recomposition; the effect runs after the close button has attached the requester.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
    // The card scrolls vertically inside its 560 dp height cap, so a long synopsis and the cast
    // list stay reachable.
    val scroll = rememberScrollState()
    Column(
        modifier = Modifier
            .widthIn(max = 720.dp)
            .heightIn(max = 560.dp)
            .background(colors.surface.copy(alpha = 0.98f), RoundedCornerShape(18.dp))
            .border(1.dp, colors.outline, RoundedCornerShape(18.dp))
            .verticalScroll(scroll)
            .padding(28.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Title row with the close button
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title the width left after the 36 dp close button, so a long
            // title wraps to two lines and then ellipsizes instead of pushing the button out.
            Text(
                item.title,
                modifier = Modifier.weight(1f).padding(end = 12.dp),
                color = colors.textTitle,
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            // A focusedScale of 1f keeps the button the same size on focus; focus is shown only by
            // the container color and the accent ring.
            Surface(
                onClick = onClose,
                modifier = Modifier.size(36.dp).focusRequester(focusRequester),
                shape = ClickableSurfaceDefaults.shape(shape = CircleShape),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = Color.White.copy(alpha = 0.08f),
                    focusedContainerColor = colors.focused,
                ),
                scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
                border = ClickableSurfaceDefaults.border(
                    focusedBorder = Border(BorderStroke(2.dp, colors.accent), shape = CircleShape),
                ),
            ) {
                // contentDescription is null, so accessibility services get no label for this
                // button from the icon.
                Icon(
                    Icons.Default.Close,
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center),
                    tint = colors.textPrimary,
                )
            }
        }
        // isNullOrBlank skips both null and whitespace-only taglines.
        if (!tagline.isNullOrBlank()) {
            Text(
                tagline,
                color = colors.textSecondary,
                fontSize = 14.sp,
                fontStyle = FontStyle.Italic,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }

        // Joins only the facts that are present. Example: year 2019, a positive runtime, rating
        // 7.84, voteCount 1200, certificate "PG-13" and genre null give "2019  ·  <runtime>  ·
        // 7.8 (1200 votes)  ·  PG-13". A runtime of 0 or less drops that piece, and a vote count
        // of 0 drops only the suffix.
        val parts = buildList {
            year?.let { add(it.toString()) }
            runtimeMinutes?.takeIf { it > 0 }?.let { add(formatRuntime(it)) }
            rating?.let {
                val voteSuffix = voteCount?.takeIf { v -> v > 0 }?.let { v -> " ($v votes)" } ?: ""
                // format uses the default locale, so the decimal separator follows the device
                // settings.
                add("%.1f".format(it) + voteSuffix)
            }
            certificate?.let { add(it) }
            genre?.let { add(it) }
        }
        if (parts.isNotEmpty()) {
            Text(
                parts.joinToString("  ·  "),
                color = colors.textSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        // The chips sit in a plain Row, not a lazy or scrolling one, so only the first six genres
        // are drawn and any that overflow the card width are clipped.
        if (genres.isNotEmpty()) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                genres.take(6).forEach { g ->
                    Box(
                        modifier = Modifier
                            .clip(ChipShape)
                            .background(Color.White.copy(alpha = 0.08f))
                            .border(1.dp, colors.outline, ChipShape)
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(g, color = colors.textPrimary, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                    }
                }
            }
        }

        // The Synopsis heading is always drawn, even when overview is blank and no text follows
        // it.
        Spacer(Modifier.height(2.dp))
        Text(
            "Synopsis".uppercase(),
            color = colors.textSecondary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 1.sp,
        )
        if (overview.isNotBlank())
            Text(overview, color = colors.textPrimary, fontSize = 15.sp, lineHeight = 22.sp)
        if (directors.isNotEmpty()) {
            Spacer(Modifier.height(4.dp))
            // The heading uses the singular only when there is exactly one director.
            Text(
                (if (directors.size == 1) "Director" else "Directors").uppercase(),
                color = colors.textSecondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.sp,
            )
            Text(directors.joinToString(", ") { it.name }, color = colors.textPrimary, fontSize = 15.sp)
        }
        if (cast.isNotEmpty()) {
            Spacer(Modifier.height(4.dp))
            // The count in the heading is the full cast size, not the number of names that fit on
            // screen.
            Text(
                "Cast (${cast.size})".uppercase(),
                color = colors.textSecondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.sp,
            )
            // Lazy, so a long cast composes only the visible names; the end padding leaves space
            // after the last name when the row is scrolled to its end.
            LazyRow(
                modifier = Modifier.fillMaxWidth().restoreRailFocus(),
                contentPadding = PaddingValues(end = 42.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                items(cast) { person ->
                    Text(person.name, color = colors.textPrimary, fontSize = 14.sp)
                }
            }
        }
    }
}

/**
 * Parental controls section: the parental PIN, the Kids mode lock, the Kids sports
 * access and the per-category locks for Live TV.
 */
@Composable
internal fun KidsModeSection(
    colors: ThemeTokens,
    scope: CoroutineScope,
    settings: SettingsRepository,
    kidsProfile: Profile?,
    profileRepository: ProfileRepository,
    session: AccountSession,
    showPinSetup: MutableState<Boolean>,
    parentalPin: MutableState<String?>,
    pinStatus: MutableState<String?>,
    lockKids: MutableState<Boolean>,
    message: MutableState<String?>,
    pendingSportsChange: MutableState<Pair<Profile, Boolean>?>,
    categoriesLoading: MutableState<Boolean>,
    categories: MutableState<List<JSONObject>>,
    lockedCategories: MutableState<Set<String>>,
) {
    // Every state holder used below belongs to the caller and survives recomposition there; this
    // function only reads and writes the holders, so it can be recomposed freely.
    Text("Lock Live TV categories behind a 4-digit PIN.", color = colors.textSecondary, style = colors.bodyStyle)
    Spacer(Modifier.height(14.dp))
    SettingsActionRow(
        onClick = { showPinSetup.value = true },
        tag = "kids.parental_pin",
    ) {
        // The label depends on hasParentalPin(parentalPin), so it changes as soon as the caller
        // updates parentalPin.
        Text(
            if (hasParentalPin(parentalPin)) "Change parental PIN" else "Set parental PIN",
            color = colors.textPrimary,
        )
    }
    if (showPinSetup.value) {
        // The dialog stays composed while showPinSetup is true. On entry, the flag is cleared at
        // once and submitPin runs in the caller's scope, which hands it the settings, the pin,
        // pinStatus and showPinSetup.
        pinEntryDialog(
            onPinEntered = { pin ->
                scope.launch { submitPin(settings, pin, pinStatus, showPinSetup) }
                showPinSetup.value = false
                true
            },
            onCancel = { showPinSetup.value = false },
            title = "Set parental controls PIN",
        )
    }
    Spacer(Modifier.height(14.dp))

    // Kids mode lock toggle; a PIN has to be set first
    SettingsToggleRow(
        "Lock Kids mode",
        lockKids.value && hasParentalPin(parentalPin),
        { enabled ->
            if (!hasParentalPin(parentalPin)) showPinSetup.value = true
            else scope.launch { settings.setLockKidsMode(enabled) }
        },
        onClick = {
            if (!hasParentalPin(parentalPin)) {
                // Without a PIN, both the toggle callback and the click open PIN setup instead of
                // changing the lock. The switch also shows off while no PIN exists, even if
                // lockKids is true.
                showPinSetup.value = true
            } else {
                // The click path flips lockKids locally before the async save, so the switch and
                // highlight update at once. The toggle callback above only calls
                // settings.setLockKidsMode and does not write lockKids.
                val new = !lockKids.value
                lockKids.value = new
                scope.launch { settings.setLockKidsMode(new) }
            }
        },
        highlight = if (lockKids.value) colors.accent.copy(alpha = 0.35f) else null,
    )
    Spacer(Modifier.height(4.dp))
    Text(
        "When on, exiting Kids mode requires the parental PIN.",
        color = colors.textSecondary.copy(alpha = 0.6f),
        fontSize = 12.sp,
    )
    Spacer(Modifier.height(14.dp))

    // Kids sports toggle; each change asks for an adult profile PIN
    SettingsToggleRow(
        "Allow sports in Kids",
        kidsProfile != null && kidsProfile.kidsAllowSports,
        { enabled ->
            if (kidsProfile != null) {
                // Nothing is saved here. The old message is cleared, and the requested value is
                // stored in pendingSportsChange, which opens the PIN dialog below.
                message.value = null
                pendingSportsChange.value = kidsProfile to enabled
            }
        },
        onClick = {
            if (kidsProfile != null) {
                message.value = null
                // The target is the opposite of kidsAllowSports on the kidsProfile passed in this
                // composition.
                pendingSportsChange.value = kidsProfile to !kidsProfile.kidsAllowSports
            }
        },
        highlight = if (kidsProfile != null && kidsProfile.kidsAllowSports) colors.accent.copy(alpha = 0.35f) else null,
    )
    Spacer(Modifier.height(4.dp))
    // The helper text depends on whether the caller supplied a Kids profile, and it names that
    // profile when there is one.
    Text(
        text = if (kidsProfile == null)
            "No Kids profile on this account yet. Off by default."
        else
            "Adds live sports channels to ${kidsProfile.name}'s Kids guide. " +
                "Off by default · needs an adult profile PIN every time you change it.",
        color = colors.textSecondary.copy(alpha = 0.6f),
        fontSize = 12.sp,
    )

    // message holds the text returned by the last setKidsSportsAllowed call. It is cleared when a
    // new change starts or the dialog is cancelled.
    message.value?.let { msg ->
        Spacer(Modifier.height(4.dp))
        Text(msg, color = colors.textSecondary, fontSize = 12.sp)
    }

    // The dialog is shown exactly while a change is pending.
    if (pendingSportsChange.value != null) {
        pinEntryDialog(
            onPinEntered = { pin ->
                val change = pendingSportsChange.value
                if (change != null) {
                    // The pending change is read again from state inside the callback.
                    // setKidsSportsAllowed is called directly in this callback, not through scope,
                    // and its return value becomes the shown message. pendingSportsChange is
                    // cleared afterward, which closes the dialog whatever that result was.
                    message.value = profileRepository.setKidsSportsAllowed(session, change.first, change.second, pin)
                    pendingSportsChange.value = null
                }
                true
            },
            onCancel = {
                pendingSportsChange.value = null
                message.value = null
            },
            title = "Change Kids sports access",
        )
    }
    Spacer(Modifier.height(14.dp))

    Text("Locked Categories", color = colors.textSecondary, style = colors.sectionTitleStyle)
    Spacer(Modifier.height(6.dp))
    // The loading text appears only while nothing has loaded yet. During a reload with categories
    // already present, the old list stays on screen.
    if (categoriesLoading.value && categories.value.isEmpty()) {
        // The string resource is referenced by its numeric id, not by an R constant.
        Text(stringResource(2131820797), color = colors.textSecondary, style = colors.bodyStyle)
    } else if (categories.value.isEmpty()) {
        // Shown when the list is empty and loading is not in progress.
        Text(
            "No Live TV categories available - check the backend connection.",
            color = colors.textSecondary,
            style = colors.bodyStyle,
        )
    } else {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start) {
            // Each JSONObject is one category, and a missing count reads as 0. Locks are keyed by
            // name, so two categories with the same name share one lock state.
            categories.value.forEach { category ->
                val name = category.optString("name")
                val count = category.optInt("count", 0)
                val locked = lockedCategories.value.contains(name)
                SettingsToggleRow(
                    name,
                    locked && hasParentalPin(parentalPin),
                    { lock ->
                        if (!hasParentalPin(parentalPin)) showPinSetup.value = true
                        else scope.launch { lockedCategories.value = settings.setCategoryLocked(name, lock) }
                    },
                    onClick = {
                        if (!hasParentalPin(parentalPin)) {
                            showPinSetup.value = true
                        } else {
                            // The target comes from the current lockedCategories set, not from the
                            // displayed switch, so a tap inverts the stored lock.
                            val lock = name !in lockedCategories.value
                            // setCategoryLocked returns the set that replaces lockedCategories, so
                            // each row's icon and highlight follow the returned set.
                            scope.launch { lockedCategories.value = settings.setCategoryLocked(name, lock) }
                        }
                    },
                    highlight = if (locked) colors.accent.copy(alpha = 0.35f) else null,
                    icon = if (locked) Icons.Default.Lock else Icons.Default.LockOpen,
                    trailingText = "($count)",
                    compact = true,
                )
            }
        }
    }
}
