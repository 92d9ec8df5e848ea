package com.syteto.tv.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import app.theme.ContentKind
import com.syteto.tv.data.Profile
import theme.AppSkin
import theme.LocalAppPalette
import theme.Skin

/** The destinations Home's side bar offers, top to bottom. */
val homeNavItems: List<NavItem> = listOf(
    NavItem(NavDestination.Search, "search", "Search"),
    NavItem(NavDestination.Home, "home", "Home"),
    NavItem(NavDestination.Movies, "movies", "Movies"),
    NavItem(NavDestination.LiveTv, "live", "Live TV"),
    NavItem(NavDestination.Guide, "guide", "Guide"),
    NavItem(NavDestination.Settings, "settings", "Settings"),
    NavItem(NavDestination.Series, "series", "Series"),
    NavItem(NavDestination.Discover, "discover", "Discover"),
    NavItem(NavDestination.MyStuff, "my_stuff", "My Stuff"),
    // Online last, as NavDestination orders it; Browse's and Discover's side-bar callbacks open it (onOnline).
    NavItem(NavDestination.Online, "online", "Online"),
)

/**
 * Home's side bar: the profile (select switches it, a long press opens its menu), the
 * destinations ([selected] takes [focusRequester]) and the skin toggle. [onFocusChanged] reports
 * whether the user has moved into the bar (Left from the content) and is still in it; [onLogout],
 * when given, adds Sign out at the end (the bar scrolls).
 */
@Composable
fun HomeTopBar(
    selected: NavItem,
    onSelect: (NavDestination) -> Unit,
    onToggleSkin: () -> Unit,
    skin: Skin,
    profile: Profile?,
    onSwitchProfile: () -> Unit,
    onOpenProfileMenu: () -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    focusRequester: FocusRequester,
    onLogout: (() -> Unit)? = null,
) {
    val palette = LocalAppPalette.current
    // True while focus is in the bar after coming in with Left from the content. The window's
    // first focus also lands here (the bar is the screen's top-left); that one is not reported.
    var entered by remember { mutableStateOf(false) }
    Column(
        Modifier
            .fillMaxHeight()
            .width(180.dp)
            .background(palette.surface)
            .onFocusChanged {
                if (!it.hasFocus) entered = false
                onFocusChanged(it.hasFocus && entered)
            }
            .focusProperties { onEnter = { entered = requestedFocusDirection == FocusDirection.Left } }
            .focusGroup()
            .verticalScroll(rememberScrollState())
            .padding(vertical = 24.dp, horizontal = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        if (profile != null) {
            NavButton(profile.name, selected = false, onClick = onSwitchProfile, onLongClick = onOpenProfileMenu)
        }
        homeNavItems.forEach { item ->
            val isSelected = item.destination == selected.destination
            TvRailItem(item, isSelected, false, if (isSelected) focusRequester else null, {}, { onSelect(item.destination) }, Modifier)
        }
        NavButton(if (skin == Skin.Kids) "Kids" else "Cinema", selected = false, onClick = onToggleSkin)
        // The sidebar's sign-out (TvSidebar's onLogout), where the screen offers one.
        if (onLogout != null) NavButton("Sign out", selected = false, onClick = onLogout)
    }
}

/** The side rail's width, the start inset RailScaffold gives its content (RailSpacing.WIDTH). */
val RailWidth: Dp = RailSpacing.WIDTH.dp

/**
 * RailScaffold's side rail: this side bar in [modifier] on the [skin] of the app; its profile
 * entry does nothing there (the scaffold takes no profile callbacks).
 */
@Composable
fun NavRail(
    modifier: Modifier,
    selected: NavItem,
    onSelect: (NavDestination) -> Unit,
    onToggleSkin: () -> Unit,
    skin: ContentKind,
    profile: Profile?,
    onFocusChanged: (Boolean) -> Unit,
    focusRequester: FocusRequester,
) = Box(modifier) {
    HomeTopBar(
        selected,
        onSelect,
        onToggleSkin,
        if (skin == AppSkin.Kids) Skin.Kids else Skin.Cinema,
        profile,
        onSwitchProfile = {},
        onOpenProfileMenu = {},
        onFocusChanged = onFocusChanged,
        focusRequester = focusRequester,
    )
}

@Composable
private fun NavButton(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null,
) {
    val palette = LocalAppPalette.current
    NavSurface(onClick = onClick, modifier = Modifier, selected = selected, onLongClick = onLongClick) {
        Text(label, color = if (selected) palette.accent else palette.textPrimary, fontSize = 15.sp)
    }
}
