package com.syteto.tv

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.misc.confirmDialog
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.ChannelFilterCollector
import com.syteto.tv.data.ResolvedCache
import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.CachedEntitlement
import com.syteto.tv.data.EntitlementRepository
import com.syteto.tv.data.ExplicitSelection
import com.syteto.tv.data.HomeItem
import com.syteto.tv.data.LiveChannel2
import com.syteto.tv.data.fetchChannelPage
import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.data.Profile
import com.syteto.tv.data.ProfileRepository
import com.syteto.tv.data.SessionRecord
import guide.GuideScreens
import sections.SectionComponents
import routing.routeKey
import theme.AppSkin
import com.syteto.tv.ui.auth.AuthScreen
import com.syteto.tv.ui.auth.LinkSetupScreen
import com.syteto.tv.ui.browse.BrowseScreen
import com.syteto.tv.ui.browse.browseTargetFor
import com.syteto.tv.ui.components.NavDestination
import com.syteto.tv.ui.components.RailFocusMemory
import com.syteto.tv.ui.components.isAnimationEnabled
import com.syteto.tv.ui.detail.DetailScreen
import com.syteto.tv.ui.detail.EpisodePicker
import com.syteto.tv.ui.discover.DiscoverGroupScreen
import com.syteto.tv.ui.discover.DiscoverScreen
import com.syteto.tv.ui.discover.PersonTitlesScreen
import com.syteto.tv.ui.home.HomeScreen
import com.syteto.tv.ui.livetv.LiveTvComposables
import com.syteto.tv.ui.livetv.LiveTvScreen
import com.syteto.tv.ui.livetv.LiveTvViewModel
import com.syteto.tv.ui.livetv.LiveTvViewModel3
import com.syteto.tv.ui.home.saveHomeFocus
import com.syteto.tv.ui.profiles.editProfileDialog
import com.syteto.tv.ui.profiles.profileChooser
import com.syteto.tv.ui.profiles.pinEntryDialog
import com.syteto.tv.ui.player.YouTubeHandoffScreen
import com.syteto.tv.ui.player.ExternalAppBar
import composebridge.ComposeBridge
import com.syteto.tv.ui.search.SearchCleanupAction
import com.syteto.tv.ui.search.SearchScreen
import com.syteto.tv.ui.search.SearchViewModel2
import com.syteto.tv.ui.search.setPreferredLanguage
import com.syteto.tv.ui.settings.SettingsScreen
import com.syteto.tv.ui.sources.SourcePickerScreen
import com.syteto.tv.ui.upgrade.SubscribeScreen
import com.syteto.tv.update.UpdateCheck
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewmodel.compose.viewModel
import theme.LocalSkin
import theme.Skin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import screens.renderOnlineScreen

/** The app's root: one screen per [Route], back handling and the start-up effects. */
@Composable
fun MiraApp(
    activity: MainActivity,
    profileRepository: ProfileRepository,
    entitlementRepository: EntitlementRepository,
) {
    val route = activity.currentRoute()
    MaterialTheme(colorScheme = darkColorScheme()) {
        BackHandler(
            enabled = route != Route.Home && route != Route.Login && route != Route.Onboarding &&
                route != Route.Profiles,
        ) {
            if (route == Route.Search) activity.navigate(Route.Home) else activity.navigateBack()
        }
        LaunchedEffect(Unit) { activity.uiReadyState.value = true }
        LaunchedEffect(route) { ScreenTrackingCoroutine(route).run() }
        // Each route reached signed in with a profile (ProfileRefreshJob): a waiting intent, else the restored route.
        LaunchedEffect(activity.uiReadyState.value, activity.profileReadyState.value, route) { refreshProfile(activity) }
        val api = remember { ApiClient() }
        // Once signed in, and again for each profile: the server's max quality and preferred language.
        LaunchedEffect(activity.isSearchAvailable(), activity.currentProfile()?.id) { PlaybackQualityInit(activity, api)(this) }
        LaunchedEffect(activity.isSearchAvailable(), activity.currentProfile()?.id) {
            PreferredLanguageSync(activity, PreferenceStore(activity), api).sync()
        }
        val scope = rememberCoroutineScope()
        // The entitlement flow (ActionLambda 0): an entitlement known for the current session marks it signed in and leaves the sign-in routes for Home.
        val knownEntitlement = remember { Ref.ObjectRef<CachedEntitlement?>() }
        LaunchedEffect(Unit) { entitlementRepository.resolvedCache.collect(ChannelFilterCollector { (it as ResolvedCache).value?.let(ActionLambda(activity, knownEntitlement, 0)) }) }
        val showSignOutConfirm = remember { mutableStateOf(false) }
        val parentalStore = remember { PreferenceStore(activity) }
        val pendingExitKids = remember { mutableStateOf(false) }
        // Tip-offs: a followed game's tip-off opens its event, or waits on the tip-off card.
        LaunchedEffect(Unit) { LifecycleLaunchBlock(activity, api, scope)() }
        val skin = if (activity.skinState.value == AppSkin.Kids) Skin.Kids else Skin.Cinema
        CompositionLocalProvider(LocalSkin provides skin) {
            Box(Modifier.fillMaxSize().background(Color.Black)) {
                // The route transition (TransitionSpecLambda kind 0): fade and scale, a plain cross-fade into the player.
                val animate = isAnimationEnabled()
                val transition = remember(animate) { TransitionSpecLambda(0, animate) }
                AnimatedContent(targetState = route, transitionSpec = { transition(this) as ContentTransform }, label = "destinationTransition") { shown ->
                    DestinationContent(activity, shown, api, scope, profileRepository, entitlementRepository, showSignOutConfirm, parentalStore, pendingExitKids)
                }
                if (showSignOutConfirm.value) confirmDialog({ showSignOutConfirm.value = false }, { LanguageRowCallback(scope, activity, entitlementRepository, showSignOutConfirm).invoke() })
                if (pendingExitKids.value) pinEntryDialog(onPinEntered = ParentalExitCheck(parentalStore, activity, pendingExitKids)::invoke, onCancel = { pendingExitKids.value = false })
                activity.pendingRequest.value?.let { TipOffCard(activity, api, scope, it) }
                UpdateCheck(activity, safeToOffer = route !is Route.Player)
            }
        }
    }
}

@Composable
private fun AnimatedContentScope.DestinationContent(
    activity: MainActivity,
    route: Route,
    api: ApiClient,
    scope: CoroutineScope,
    profileRepository: ProfileRepository,
    entitlementRepository: EntitlementRepository,
    showSignOutConfirm: MutableState<Boolean>,
    parentalStore: PreferenceStore,
    pendingExitKids: MutableState<Boolean>,
) {
    // Leaving the Kids skin goes through the parental exit (a PIN while the kids lock is on).
    val toggleSkin = { if (activity.skinState.value == AppSkin.Kids) scope.launch { ParentalExitCoroutine(parentalStore, activity, pendingExitKids)() } else activity.setSkin(AppSkin.Kids) }
    when (route) {
        Route.Splash -> SplashScreen()
        // Once signed in, the session observer (runStartup) restores the new session and moves on.
        Route.Login -> AuthScreen({ activity.pushDestination(Route.LinkSetup) }, {}, null, api, entitlementRepository)
        Route.LinkSetup -> LinkSetupScreen(api, entitlementRepository, { activity.navigateTo(Route.Profiles) }, { activity.navigateBack() })
        Route.Profiles -> profileChooser(
            profiles = activity.profilesState.value,
            onSelectProfile = ProfileChangeHandler(scope, profileRepository, api, activity, entitlementRepository),
            onAddProfile = { activity.navigate(Route.ProfileCreate) },
            onEditProfile = { activity.navigate(Route.ProfileEdit(it.id)) },
            verifyPin = ItemCheckLambda(this, api),
        )
        Route.ProfileCreate -> editProfileDialog(
            onSave = { scope.launch { startupProfileCoroutine(profileRepository, api, it, activity, scope, entitlementRepository) } },
            onCancel = { activity.navigate(Route.Profiles) },
        )
        is Route.ProfileEdit -> {
            val profile = activity.profilesState.value.find { it.id == route.profileId }
            editProfileDialog(
                onSave = { scope.launch { profileUpdateCoroutine(it, profileRepository, activity, api) } },
                onCancel = { activity.navigate(Route.Profiles) },
                profile = profile,
                onDelete = { scope.launch { editCheckCoroutine(profile, profileRepository, route.profileId, activity, api) } },
            )
        }
        Route.Home -> {
            val profile = activity.currentProfile()
            HomeScreen(
                onLiveTv = { activity.navigateTo(Route.LiveTv) },
                skin = LocalSkin.current,
                onToggleSkin = { toggleSkin() },
                // A home item's play (ProfileClickCallback kind 0): a series without its episode opens the episode
                // picker, anything else plays at once with the preferred language, variant and camera-copy setting.
                onPlay = rememberPlaybackPreferences(activity).let { (language, variant, camCopies) ->
                    remember(activity) { ProfileClickCallback(activity, api, language, variant, camCopies, scope, 0) } as (HomeItem) -> Unit
                },
                onNavigate = { navigateToTab(activity, it) },
                onOpenSearch = { activity.navigate(Route.Search) },
                onOpenMovies = { activity.navigateTo(Route.Browse("Movies")) },
                onOpenGuide = { activity.navigateTo(Route.Guide) },
                onOpenSettings = { activity.navigate(Route.Settings) },
                profile = profile,
                onSwitchProfile = { activity.navigate(Route.Profiles) },
                onOpenProfileMenu = { activity.navigate(Route.Profiles) },
                onOpenDetails = { activity.pushDestination(Route.Detail(it)) },
                onBrowse = { activity.pushDestination(Route.ViewAll(it)) },
                onOpenRow = { activity.pushDestination(Route.ViewAll(browseTargetFor(it))) },
                // A Home shown again (after a restore, or with a card it saved) brings that card back.
                restoreFocus = remember { activity.startupRestore?.route == Route.Home || routeKey(Route.Home) in RailFocusMemory.focusByRoute },
                onFocusSaved = { row, item ->
                    // HomeScreen reads its own key back; the saved instance state keeps the route's.
                    saveHomeFocus(profile, row, item)
                    RailFocusMemory.focusByRoute[routeKey(Route.Home)] = "$row\t$item"
                },
                onHeroChange = {},
                searchState = activity.searchHandoffState,
                onCloseSearch = { activity.searchHandoffState.value = null },
                onSearchResult = { activity.pushDestination(Route.Detail(it)) },
            )
        }
        is Route.Detail -> DetailScreen(
            item = route.item,
            // The hero's Play, Resume, Start over and Episodes (its onEpisodes) play as Home's items do
            // (ProfileClickCallback kind 0); Sources asks the episode first on a series (EpisodePicker's chooseSource).
            onPlay = rememberPlaybackPreferences(activity).let { (language, variant, camCopies) ->
                remember(activity) { ProfileClickCallback(activity, api, language, variant, camCopies, scope, 0) } as (HomeItem) -> Unit
            },
            onPlaySource = { playTitle(activity, it) },
            onOpenRelated = { activity.pushDestination(Route.Detail(it)) },
            onBack = { activity.navigateBack() },
            onPlayEpisode = { season, episode -> playTitle(activity, route.item.copy(season = season, episode = episode)) },
            onPickEpisode = { season, episode, _ -> playTitle(activity, route.item.copy(season = season, episode = episode)) },
            onPlayTrailer = { activity.pushDestination(Route.YouTube(it, "Trailer", route.item)) },
        )
        is Route.Episodes -> EpisodePicker(
            item = route.item,
            onPickEpisode = rememberPlaybackPreferences(activity).let { (language, variant, camCopies) -> EpisodeLabelFormatter(route, activity, api, language, variant, camCopies, scope) as (Int, Int, String?) -> Unit },
            onBack = { activity.navigateBack() },
            onSearchAnyway = { activity.pushDestination(Route.SourcePicker(route.item, true)) },
        )
        is Route.Player -> {
            // The Player route's body is the tree's LiveTvPlayerContent (its live hooks and callbacks, PlaybackLambda kind 0 for
            // the next episode); the live states are collected here, so a lineup that loads recomposes it.
            val (language, variant, camCopies) = rememberPlaybackPreferences(activity)
            val homeVm = viewModel<LiveTvViewModel>()
            val liveVm = viewModel<LiveTvViewModel3>()
            homeVm.state.collectAsState()
            liveVm.uiState.collectAsState()
            ComposeBridge.composable(LiveTvPlayerContent(route, homeVm, liveVm, activity, api, scope, language, variant, camCopies))()
        }
        is Route.SourcePicker -> {
            // ComposeLambda kind 0: the pick runs PlaySourceLambda on the route's scope (MainActivity.launchAction).
            val (language, variant, camCopies) = rememberPlaybackPreferences(activity)
            SourcePickerScreen(route, api) { ComposeLambda(route, activity, api, language, variant, camCopies, scope, 0)(it) }
        }
        Route.Guide -> {
            val liveViewModel = viewModel<LiveTvViewModel3>()
            GuideScreens.GuideScreen(
                onChannelSelected = remember(liveViewModel) { ChannelSelectHandler(liveViewModel, activity, scope, 4) },
                onBack = { activity.navigateBack() },
                onNowEvents = liveViewModel.state.collectAsState().value.onNowEvents,
                onHome = { activity.navigate(Route.Home) },
                onLiveTv = { activity.navigateTo(Route.LiveTv) },
                viewModel = liveViewModel,
            )
        }
        Route.Search -> {
            val searchViewModel = viewModel<SearchViewModel2>()
            val liveViewModel = viewModel<LiveTvViewModel3>()
            val (language, variant, camCopies) = rememberPlaybackPreferences(activity)
            // SearchScreenContent (the compiled content, in the build) reads SearchScreen's query from ItemClickHandler's language state and picks channels as LiveChannel2, so the route calls SearchScreen itself.
            // The search asks in the profile's preferred language (the tree's setPreferredLanguage, which nothing called).
            LaunchedEffect(searchViewModel, language.value) { searchViewModel.setPreferredLanguage(language.value) }
            // The tree clears the search through voice.SearchActions.resetSearch: on the activity's ON_STOP (SearchStopObserver,
            // PlaybackLambda kind 3) and by SearchCleanupAction, run here when Search is left for Home (not for a page it opened).
            val lifecycleOwner = LocalLifecycleOwner.current
            val cleared = remember { listOf(mutableStateOf(false), mutableStateOf(""), mutableStateOf<String?>(null), mutableStateOf<Any?>(null)) }
            DisposableEffect(lifecycleOwner, searchViewModel) { PlaybackLambda(lifecycleOwner, searchViewModel, cleared[0], cleared[1], cleared[2], cleared[3], 3)(this) as DisposableEffectResult }
            DisposableEffect(searchViewModel) { onDispose { if (activity.currentRoute() == Route.Home) SearchCleanupAction(searchViewModel, cleared[0], cleared[1], cleared[2], cleared[3], 0)() } }
            SearchScreen(
                onSelect = { activity.pushDestination(Route.Detail(it)) },
                // Hey Mira's Play runs ItemClickHandler kind 1 (routeItem); a channel found plays through
                // ChannelSelectHandler kind 6, a game its event (EventHandler kind 11's openLiveEvent).
                onSearch = remember(liveViewModel) { ItemClickHandler(activity, api, scope, liveViewModel, language, variant, camCopies, 1) },
                onClear = remember(liveViewModel) { ChannelSelectHandler(liveViewModel, activity, scope, 6) }
                    .let { handler -> { handler(LiveChannel2(it.id, it.name, it.group, null, true, null, 1, true, it.id)) } },
                onBack = remember { EventHandler(activity, api, scope, 11) as (com.syteto.tv.data.LiveEventCard) -> Unit },
                query = null,
                onDismiss = { activity.navigate(Route.Home) },
                viewModel = searchViewModel,
            )
        }
        is Route.ViewAll -> BrowseScreen(route.spec, { activity.pushDestination(Route.Detail(it)) }, { activity.navigateBack() }, routeKey(route), true)
        is Route.Browse -> activity.currentProfile()?.let { profile ->
            BrowseScreen(
                title = route.title,
                onSelect = { activity.pushDestination(Route.Detail(it)) },
                skin = LocalSkin.current,
                onToggleSkin = { toggleSkin() },
                onHome = { activity.navigate(Route.Home) },
                onLiveTv = { activity.navigateTo(Route.LiveTv) },
                onBrowse = { navigateToTab(activity, it) },
                onLibrary = { activity.navigateTo(Route.Browse("My Stuff")) },
                onSearch = { activity.navigate(Route.Search) },
                onSettings = { activity.navigate(Route.Settings) },
                onOnline = { activity.navigateTo(Route.Online) },
                profile = profile,
                onProfile = { activity.navigate(Route.Profiles) },
                onSignOut = { showSignOutConfirm.value = true },
                onRailShown = {},
                onItemLongClick = {},
                // The card last opened from the page (its cursor in BrowseDefaults.navigationItem) takes the focus again.
                restoreFocus = true,
            )
        }
        Route.Settings -> SettingsScreen(api, { activity.navigate(Route.Profiles) }, { showSignOutConfirm.value = true })
        Route.Subscribe -> SubscribeScreen(api) { activity.navigateBack() }
        Route.LiveTv -> viewModel<LiveTvViewModel>().let { liveVm ->
            // A channel picked on the live home or in Browse all plays through ChannelSelectHandler.
            val playChannel = viewModel<LiveTvViewModel3>().let { remember(it) { ChannelSelectHandler(it, activity, scope, 0) } }
            LiveTvScreen(
            vm = liveVm,
            onPlayChannel = { playChannel(it.channel) },
            onPlayEvent = { event, _ -> TvEventHandler(activity, api, scope, 0)(event, null) },
            onHome = { activity.navigate(Route.Home) },
            // A new episode on air now plays on its channel of the lineup.
            onWatchEpisode = { episode ->
                liveVm.state.value.lineup.firstOrNull { it.channel.id == episode.optString("channel_id") }
                    ?.let { playChannel(it.channel) }
            },
            legacy = {
                // Browse all asks for its categories and channels in the preferred language (LanguageSyncCollector).
                val channelsVm = viewModel<LiveTvViewModel3>()
                val language = rememberPlaybackPreferences(activity).first
                LaunchedEffect(channelsVm, language.value) { LanguageSyncCollector(channelsVm, language)() }
                LiveTvComposables.LiveTvScreen(
                    {}, {}, {}, {}, {}, {}, {}, activity.skinState.value, {}, activity.currentProfile(), {}, playChannel, {}, {}, {},
                    { event, _ -> TvEventHandler(activity, api, scope, 0)(event as com.syteto.tv.data.LiveEventCard, null) }, {}, channelsVm,
                )
            },
        ) }
        Route.Discover -> DiscoverScreen(
            onSelect = { activity.pushDestination(Route.Detail(it)) },
            onOpenGroup = { activity.pushDestination(Route.Group(it)) },
            skin = LocalSkin.current,
            onToggleSkin = { toggleSkin() },
            onHome = { activity.navigate(Route.Home) },
            onLiveTv = { activity.navigateTo(Route.LiveTv) },
            onBrowse = { navigateToTab(activity, it) },
            onSearch = { activity.navigate(Route.Search) },
            onSettings = { activity.navigate(Route.Settings) },
            onOnline = { activity.navigateTo(Route.Online) },
            profile = activity.currentProfile(),
            onProfile = { activity.navigate(Route.Profiles) },
            onSwitchProfile = { activity.navigate(Route.Profiles) },
        )
        is Route.Group -> DiscoverGroupScreen(route.spec, { activity.pushDestination(Route.Detail(it)) }, { activity.navigateBack() }, routeKey(route), true)
        is Route.Person -> PersonTitlesScreen(
            route.personId, route.name, route.headshotUrl, { activity.pushDestination(Route.Detail(it)) }, { activity.navigateBack() }, routeKey(route), true,
        )
        is Route.YouTube -> YouTubeHandoffScreen(route.videoId, route.title) { activity.navigateBack() }
        is Route.WebPlayer -> ExternalAppBar(route.packageName, route.providerName, route.title) { activity.navigateBack() }
        // YouTube: a video opens in the YouTube route (PlayActionHandler kind 0).
        Route.Online -> renderOnlineScreen(PlayActionHandler(activity, 0) as (Any, Any) -> Any) { activity.navigateBack() }
        Route.MultiView -> {
            // The wall of live channels (CamQualityToggleAction kind 0 opens it from the live player): the live catalogue's channels, one full screen in the player.
            val channels = remember { mutableStateOf(emptyList<LiveChannel2>()) }
            val loads = remember { mutableStateOf(0) }
            LaunchedEffect(loads.value) { channels.value = runCatching { api.fetchChannelPage("All", AuthSession.language, false, 1, 120).channels }.getOrDefault(emptyList()) }
            SectionComponents.MultiViewBody(channels.value, emptyList(), { loads.value++ }, viewModel<LiveTvViewModel3>().let { { channel -> playLiveChannel(it, activity, scope, channel) } }, { activity.navigateBack() }, viewModel())
        }
        else -> RouteName(route)
    }
}

/** Play a title: a series with no episode chosen opens the episode picker first (then its sources). */
private fun playTitle(activity: MainActivity, item: HomeItem) = activity.pushDestination(
    if (item.mediaType == "tv" && (item.season == null || item.episode == null)) Route.Episodes(item, true)
    else Route.SourcePicker(item, false),
)

/** Shown until the start-up has restored the session or asked to sign in. */
@Composable
private fun SplashScreen() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Image(painterResource(R.drawable.mira_logo), contentDescription = null)
    }
}

/** A route whose screen is not in the build yet shows its name. */
@Composable
private fun RouteName(route: Route) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(route.toString().substringBefore('('), color = Color.White)
    }
}

/** Restores the stored session (SessionRestorer), or asks to sign in when none is stored. */
suspend fun runStartup(
    activity: MainActivity,
    entitlementRepository: EntitlementRepository,
    api: ApiClient,
    profileRepository: ProfileRepository,
) {
    activity.lifecycleScope.launch {
        if (entitlementRepository.ownedState.first() !is SessionRecord && activity.currentRoute() == Route.Splash) {
            activity.navigate(Route.Login)
        }
    }
    observeAuthStore(entitlementRepository, activity, api, profileRepository)
}

/** Keeps the activity's profile list and active profile in step with the profile store. */
suspend fun MainActivity.syncProfiles(profileRepository: ProfileRepository) = coroutineScope {
    launch { collectStoreProfiles(profileRepository, this@syncProfiles) }
    StoreFlowCollector(profileRepository, this@syncProfiles)(this)
}

/** Keeps the session's entitlement flag in step with the stored entitlement. */
suspend fun syncEntitlement(entitlementRepository: EntitlementRepository) =
    entitlementRepository.resolvedCache.collect { cache ->
        AuthSession.runIfCurrent(cache.ctx) {
            AuthSession.isEntitled = cache.value?.let { CachedEntitlement.isFresh(it) } == true
        }
    }

/** Refreshes the entitlement after a restore (RestoreCacheCoroutine); a changed token drops the cached one. */
suspend fun restoreCache(activity: MainActivity, api: ApiClient, repository: EntitlementRepository, tokenChanged: Boolean) =
    restoreCacheCoroutine(activity, api, repository, Ref.ObjectRef<CachedEntitlement?>().apply { element = activity.resolvedState.value?.value.takeUnless { tokenChanged } })

/** A profile is ready: a waiting intent, else the route restored after process death, is applied. */
fun applyPendingNavigation(activity: MainActivity, profile: Profile) {
    activity.profileReadyState.value = true
    // On the start-up and profile routes the intent waits: the start-up sync and the profile gate handle it as they leave.
    val route = activity.currentRoute()
    if (route == Route.Splash || route == Route.Login || route == Route.Profiles || route == Route.ProfileCreate || route is Route.ProfileEdit) return
    if (activity.handlePendingIntent()) return
    val restore = activity.startupRestore
    if (!activity.restoreConsumed && restore != null && restore.profileId == profile.id) {
        activity.restoreConsumed = true
        // It takes the place of the start's landing (Home), not of a route an intent opened.
        if (route == Route.Home) activity.navigate(restore.route)
    }
}

/**
 * Opens [profile]: it becomes the session's profile under a new selection, then the profile gate
 * (checkSession) has the server open it and stores it as the active profile.
 */
fun switchProfile(
    activity: MainActivity,
    scope: CoroutineScope,
    entitlementRepository: EntitlementRepository,
    api: ApiClient,
    profileRepository: ProfileRepository,
    profile: Profile,
) {
    val owner = synchronized(AuthSession.lock) {
        AuthSession.profileId = profile.id
        AuthSession.revision += 1
        AuthSession.createOwner(profile.id)
    } ?: return
    val ticket = ExplicitSelection(owner.bearer, owner.userId, owner.profileId, owner.sessionEpoch, owner.selectionEpoch)
    scope.launch {
        checkSession(
            ticket, profile.serverBacked, activity, entitlementRepository, AuthSession.currentOwner(), api, profile,
            owner, profileRepository,
        )
    }
}

/** A tab of the side rail or top bar: its route, reached with a fresh back stack. */
fun navigateToTab(activity: MainActivity, destination: NavDestination) = activity.navigateTo(
    when (destination) {
        NavDestination.Home -> Route.Home
        NavDestination.LiveTv -> Route.LiveTv
        NavDestination.Movies -> Route.Browse("Movies")
        NavDestination.Series -> Route.Browse("Series")
        NavDestination.Discover -> Route.Discover
        NavDestination.MyStuff -> Route.Browse("My Stuff")
        NavDestination.Online -> Route.Online
        NavDestination.Search -> Route.Search
        NavDestination.Settings -> Route.Settings
        NavDestination.Guide -> Route.Guide
    },
)
