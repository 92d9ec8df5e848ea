/*
 * Lays out a navigation rail beside a content area and links focus between them. RailScaffold
 * creates the rail's focus requester, a FocusRequesterHolder for the last focused content item,
 * and a KeyedValueStore for each rail name. It passes all three to the content through composition
 * locals. Content items report focus into these objects through railFocusScope and
 * railFocusModifier. RailKeyHandler reads them when Right is pressed on the rail, to send focus
 * back into the content. A focus key saved in a Bundle under the rail's name is handed to the
 * store after composition.
 */
@file:JvmName("RailComponents")

package com.syteto.tv.ui.components

import android.os.Bundle
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.testTag
import com.syteto.tv.data.Profile
import com.syteto.tv.ui.components.RailWidthLocal as LocalRailWidth
import com.syteto.tv.ui.components.homeContentBlur as railContentOffset
import app.theme.ContentKind
import theme.LocalScreenInsets
import theme.ScreenInsets
import java.util.Locale

/**
 * This is the rail's own requester. It is null outside a RailScaffold, so readers must allow for
 * no rail.
 */
val focusRequesterLocal = staticCompositionLocalOf<FocusRequester?> { null }

/**
 * When this is null, railFocusScope returns its receiver unchanged.
 */
val railFocusStateLocal = staticCompositionLocalOf<FocusRequesterHolder?> { null }

/**
 * When this is null, railFocusModifier neither registers nor marks keys.
 */
val railStateLocal = staticCompositionLocalOf<KeyedValueStore?> { null }

val railNameLocal = staticCompositionLocalOf<String?> { null }

@Composable
fun RailScaffold(
    active: NavDestination,
    skin: ContentKind,
    onNavigate: (NavDestination) -> Unit,
    modifier: Modifier = Modifier,
    profile: Profile?,
    onRailFocusChanged: (Boolean) -> Unit = {},
    savedState: Bundle? = null,
    content: (@Composable () -> Unit)?,
) {
    val railFocusRequester = remember { FocusRequester() }
    val childFocusState = remember { FocusRequesterHolder() }
    // Lowercasing with Locale.ROOT keeps keys the same in every locale. For example, a name Home
    // gives "home", and the bundle key becomes "mira_tv.rail_focus.v1.home".
    val railName = active.name.lowercase(Locale.ROOT)
    // Keyed on railName, so switching rails creates a new store instead of reusing the previous
    // rail's keys.
    val memoryState = remember(railName) { KeyedValueStore(railName) }
    // Focus key saved for this rail in the given state bundle, if any.
    val restoredFocus = remember(railName, savedState) {
        // A blank saved string counts as no saved key.
        savedState?.getString("mira_tv.rail_focus.v1.$railName")?.takeIf { it.isNotBlank() }
    }
    // Runs after composition, and again only when the rail name or the restored key changes.
    LaunchedEffect(railName, restoredFocus) {
        if (restoredFocus != null) {
            memoryState.restore(restoredFocus)
        }
    }
    val contentRequester = remember { FocusRequester() }
    // NavRail's focus callback writes this flag. The key handler and the content modifier both
    // read it.
    val railFocused = remember { mutableStateOf(false) }
    val insets = LocalScreenInsets.current
    Row(modifier = modifier.fillMaxSize().testTag("tv_rail_scaffold")) {
        // Mode 0 acts only on Right key-down while railFocused is true. It first tries the
        // holder's last content requester, then the content group's saved child.
        @Suppress("UNCHECKED_CAST")
        val keyHandler = remember(childFocusState) {
            RailKeyHandler(childFocusState, railFocused, contentRequester, 0)
        } as (KeyEvent) -> Boolean
        NavRail(
            Modifier.onPreviewKeyEvent(keyHandler),
            NavItem(active, active.name, active.name),
            { onNavigate(it) },
            {},
            skin,
            profile,
            onFocusChanged = { focused ->
                railFocused.value = focused
                onRailFocusChanged(focused)
            },
            focusRequester = railFocusRequester,
        )
        // The content takes the remaining row width. railContentOffset is given the rail focus and
        // whether the skin is Kids, so this modifier changes as focus moves.
        val contentModifier = Modifier
            .weight(1.0f)
            .fillMaxHeight(1.0f)
            .railContentOffset(railFocused.value, skin == ContentKind.Kids)
        Box(
            modifier = contentModifier
                .onPreviewKeyEvent {
                    // Saves the focused child on every key event before it is handled, so
                    // restoreFocusedChild in the rail handler can return to it. Returning false
                    // lets the event still reach the content.
                    contentRequester.saveFocusedChild()
                    false
                }
                .focusRequester(contentRequester)
                .focusGroup()
                .testTag("tv_rail_content"),
        ) {
            // Inside the content, the start inset is replaced by RailWidth. Top, end and bottom
            // are kept from the outer insets.
            CompositionLocalProvider(
                LocalRailWidth provides RailWidth,
                focusRequesterLocal provides railFocusRequester,
                railFocusStateLocal provides childFocusState,
                railStateLocal provides memoryState,
                railNameLocal provides railName,
                LocalScreenInsets provides ScreenInsets(RailWidth, insets.top, insets.end, insets.bottom),
            ) {
                content?.invoke()
            }
        }
    }
}

/**
 * isSuccess only shows that requestFocus did not throw. The result of the focus request itself is
 * ignored.
 */
fun requestFocusSafely(focusRequester: FocusRequester?): Boolean {
    if (focusRequester != null) {
        if (runCatching { focusRequester.requestFocus() }.isSuccess) {
            return true
        }
    }
    return false
}

// Content items report focus to the rail holder so the rail can hand focus back to them.
@Composable
fun Modifier.railFocusScope(leftToRail: Boolean = false): Modifier {
    // Outside a RailScaffold there is no holder, so the modifier comes back unchanged.
    val holder = railFocusStateLocal.current ?: return this
    val railRequester = focusRequesterLocal.current
    val memoryState = railStateLocal.current
    // Each call site remembers its own requester, so every item can be targeted separately.
    val requester = remember { FocusRequester() }
    var properties: Modifier = Modifier
    // Left leads to the rail only when asked for and when a rail requester exists. Otherwise
    // default focus search applies.
    if (leftToRail && railRequester != null) {
        properties = properties.focusProperties { left = railRequester }
    }
    return this.then(properties)
        .focusRequester(requester)
        .onFocusChanged { state ->
            if (state.hasFocus) {
                // Only gaining focus updates the holder. Losing focus keeps the last item, so the
                // rail can return there.
                holder.focusRequester = requester
            }
        }
}

/**
 * Returns a new Modifier chain that is not joined to any receiver, so the caller must combine it
 * with their own.
 */
@Composable
fun railFocusModifier(
    key: String?,
    requester: FocusRequester,
): Modifier {
    val memoryState = railStateLocal.current
    if (memoryState != null && key != null) {
        // Disposal unregisters the pair. A change of key or requester re-registers under the new
        // values.
        DisposableEffect(memoryState, key, requester) {
            memoryState.register(key, requester)
            onDispose { memoryState.unregister(key, requester) }
        }
    }
    return Modifier
        .focusRequester(requester)
        .onFocusChanged { state ->
            if (state.isFocused && key != null) {
                memoryState?.markFocused(key)
            }
        }
}
