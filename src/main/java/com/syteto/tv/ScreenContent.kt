/*
 * Builds two Jetpack Compose screen bodies from one callable class: the constructor used fixes
 * `variant`, and `invoke` reads the shared fields with casts that depend on that variant. Variant
 * 0 takes the activity's current destination and picks the highlighted navigation item. It caches
 * the navigation and profile callbacks, hands them with `MainContent` to `MiraTvScaffold`, and
 * then adds a profile-picker overlay and a confirmation dialog when their state holders are true.
 * Variant 1 lays out a column panel with a title, a subtitle and a status line. Below those come
 * an action row, whose buttons depend on the program and `canWatch`, and a footer row with Done
 * and an optional channels button. Each field's value only suits the casts of the variant whose
 * constructor stored it.
 */
package com.syteto.tv

import android.content.Context
import com.syteto.tv.data.AccountRepository
import com.syteto.tv.data.ContentRepository
import com.syteto.tv.data.GuideChannel
import com.syteto.tv.data.LogoRepository
import com.syteto.tv.data.ProfileRepository
import com.syteto.tv.data.Program
import com.syteto.tv.data.UserProfile
import com.syteto.tv.ui.auth.WrappedAction
import com.syteto.tv.ui.components.MiraTvButton
import com.syteto.tv.ui.components.MiraTvScaffold
import com.syteto.tv.ui.components.NavItem
import com.syteto.tv.ui.livetv.ChannelLogo
import com.syteto.tv.ui.livetv.LiveTvState
import com.syteto.tv.ui.livetv.PanelColor
import com.syteto.tv.ui.livetv.ProgramReminderAction
import com.syteto.tv.ui.livetv.StatusColor
import com.syteto.tv.ui.livetv.SubtitleColor
import com.syteto.tv.ui.profiles.ProfilePicker
import dialogs.ConfirmationDialog
import guide.isUpcoming

// Compose content lambdas: variant 0 renders the main activity screen,
// variant 1 renders the program details panel.
class ScreenContent : Function2<Any?, Any?, Any?> {
    /**
     * Only the first constructor sets 0 and only the second sets 1; `invoke` runs the main-screen
     * branch for 0 and the panel branch for any other value.
     */
    @JvmField val variant: Int
    /**
     * Fields named `XOrY` hold X in variant 0 and Y in variant 1; here that is a `MainActivity` or
     * the panel title `String`, and each branch casts to its own type.
     */
    @JvmField val activityOrTitle: Any?
    @JvmField val scaffoldStateOrSubtitle: Any?
    @JvmField val scope: kotlinx.coroutines.C_2
    /**
     * A `ProfileRepository` in variant 0. In variant 1 it is a nullable `Program`, and a null
     * program sends the panel to its fallback button branch.
     */
    @JvmField val profileRepositoryOrProgram: Any?
    @JvmField val accountRepositoryOrContext: Any?
    @JvmField val pickerVisibleOrStatus: androidx.compose.runtime.p0_2
    /**
     * In variant 0 it is only forwarded to `MainContent`. In variant 1 it selects the Watch
     * button, but only when the program is missing or not upcoming.
     */
    @JvmField val canWatch: Boolean
    /**
     * Used in both variants: passed into `MainContent`, or used by `ChannelLogo` when a logo URL
     * is present.
     */
    @JvmField val logoRepository: LogoRepository
    /**
     * A `ContentRepository` for variant 0; in variant 1 it is the Done callback, which the footer
     * button calls directly without caching.
     */
    @JvmField val contentRepositoryOrOnDone: Any?
    @JvmField val liveTvStateOrOnYourChannels: Any?
    @JvmField val stateOrFocusRequester: Any?
    @JvmField val stateOrOnWatch: Any?
    @JvmField val stateOrChannel: Any?
    @JvmField val confirmVisibleOrChannelId: Any?
    @JvmField val overlayOrLogoUrl: Any?

    constructor(
        activity: MainActivity,
        scaffoldState: s3.d,
        scope: kotlinx.coroutines.C_2,
        profileRepository: ProfileRepository,
        accountRepository: AccountRepository,
        profilePickerVisible: androidx.compose.runtime.p0_2,
        canWatch: Boolean,
        logoRepository: LogoRepository,
        contentRepository: ContentRepository,
        liveTvState: LiveTvState,
        firstState: androidx.compose.runtime.p0_2,
        secondState: androidx.compose.runtime.p0_2,
        thirdState: androidx.compose.runtime.p0_2,
        confirmVisible: androidx.compose.runtime.p0_2,
        overlayState: androidx.compose.runtime.p0_2,
        ignoredState: androidx.compose.runtime.p0_2,
    ) {
        // Variant 0 stores the three unnamed state holders in order into `stateOrFocusRequester`,
        // `stateOrOnWatch` and `stateOrChannel`; `confirmVisible` and `overlayState` fill the last
        // two shared fields.
        variant = 0
        activityOrTitle = activity
        scaffoldStateOrSubtitle = scaffoldState
        this.scope = scope
        profileRepositoryOrProgram = profileRepository
        accountRepositoryOrContext = accountRepository
        pickerVisibleOrStatus = profilePickerVisible
        this.canWatch = canWatch
        this.logoRepository = logoRepository
        contentRepositoryOrOnDone = contentRepository
        liveTvStateOrOnYourChannels = liveTvState
        stateOrFocusRequester = firstState
        stateOrOnWatch = secondState
        stateOrChannel = thirdState
        confirmVisibleOrChannelId = confirmVisible
        overlayOrLogoUrl = overlayState
    }

    /**
     * The first argument is cast to the composer and the second to a `Number` of flags; both
     * branches return `Unit`.
     */
    override fun invoke(o1: Any?, o2: Any?): Any? {
        // Each cached action below is compared by identity with this `empty` value. A read that
        // returns it means nothing has been stored yet, so the action is built and stored once.
        val empty = androidx.compose.runtime.m_2.a
        when (variant) {
            0 -> {
                val composer = o1 as androidx.compose.runtime.n_2
                // Only when the low two bits of the flags equal 2 can the body return early, for
                // example 2 or 6 (6 and 3 = 2). Flags such as 0 or 1 always run the full body.
                if (((o2 as Number).toInt() and 3) == 2) {
                    val skippingComposer = composer as androidx.compose.runtime.u_2
                    if (skippingComposer.C()) {
                        skippingComposer.S()
                        return Unit
                    }
                }
                // `currentDestination()` is called again for each comparison rather than read once
                // into a local.
                val activity = activityOrTitle as MainActivity
                // Back handling stays off on the root destinations.
                val backEnabled = activity.currentDestination() != MiraTvDestination.Home &&
                    activity.currentDestination() != MiraTvDestination.SignIn &&
                    activity.currentDestination() != MiraTvDestination.Welcome &&
                    activity.currentDestination() != MiraTvDestination.ProfileSelection
                val composerImpl = composer as androidx.compose.runtime.u_2
                // The same caching pattern runs throughout: the action is rebuilt and stored only
                // when `changed` is true or the read value is `empty`. Otherwise the earlier
                // instance is reused, so stable inputs keep the same lambda across passes.
                composerImpl.Y(2033075866)
                var changed = composerImpl.i(activity)
                var remembered = composerImpl.M()
                if (changed || remembered === empty) {
                    remembered = ActivityAction(activity, 4)
                    composerImpl.j0(remembered)
                }
                val onBack = remembered as () -> Unit
                composerImpl.p(false)
                // `backEnabled` and the cached `onBack` travel together, so the callback stays
                // cached even while back handling is off.
                androidx.work.F_2.a(backEnabled, onBack, composerImpl, 0, 0)
                val destination = activity.currentDestination()
                val navItem: NavItem
                // Picks the highlighted item. For example, `Browse("Series")` gives `Series` and
                // `Browse("My Stuff")` gives `MyStuff`, while any other Browse title gives
                // `Movies`. `Settings` and `Discover` map to their own items, and every other
                // destination, `Player` included, falls back to `Home`.
                if (destination == MiraTvDestination.LiveTv) {
                    navItem = NavItem.LiveTv
                } else if (destination == MiraTvDestination.Search) {
                    navItem = NavItem.Search
                } else if (destination is MiraTvDestination.Browse) {
                    if (kotlin.text.s.T((activity.currentDestination() as MiraTvDestination.Browse).title, "Series")) {
                        navItem = NavItem.Series
                    } else {
                        navItem = if (kotlin.text.s.T((activity.currentDestination() as MiraTvDestination.Browse).title, "My Stuff")) NavItem.MyStuff
                        else NavItem.Movies
                    }
                } else {
                    navItem = if (destination == MiraTvDestination.Settings) NavItem.Settings
                    else if (destination == MiraTvDestination.Discover) NavItem.Discover
                    else NavItem.Home
                }
                composerImpl.Y(2033146376)
                changed = composerImpl.i(activity) or composerImpl.i(scope)
                remembered = composerImpl.M()
                if (changed || remembered === empty) {
                    // `NavigationAction` tags 0 to 4 become the five navigation callbacks passed
                    // in that order to the scaffold, and tag 5 becomes the profile action. Each
                    // one captures both the activity and the scope.
                    remembered = NavigationAction(activity, scope, 0)
                    composerImpl.j0(remembered)
                }
                val firstNavAction = remembered as () -> Unit
                val secondActivityChanged = androidx.compose.ui.semantics.H_2.x(composerImpl, false, 2033148906, activity)
                changed = composerImpl.i(scope) or secondActivityChanged
                remembered = composerImpl.M()
                if (changed || remembered === empty) {
                    remembered = NavigationAction(activity, scope, 1)
                    composerImpl.j0(remembered)
                }
                // As with the first action, the second to fifth are rebuilt when either the
                // activity or the scope changes.
                val secondNavAction = remembered as () -> Unit
                changed = androidx.compose.ui.semantics.H_2.x(composerImpl, false, 2033151498, activity) or composerImpl.i(scope)
                remembered = composerImpl.M()
                if (changed || remembered === empty) {
                    remembered = NavigationAction(activity, scope, 2)
                    composerImpl.j0(remembered)
                }
                val thirdNavAction = remembered as () -> Unit
                changed = androidx.compose.ui.semantics.H_2.x(composerImpl, false, 2033154132, activity) or composerImpl.i(scope)
                remembered = composerImpl.M()
                if (changed || remembered === empty) {
                    remembered = NavigationAction(activity, scope, 3)
                    composerImpl.j0(remembered)
                }
                val fourthNavAction = remembered as () -> Unit
                changed = androidx.compose.ui.semantics.H_2.x(composerImpl, false, 2033157068, activity) or composerImpl.i(scope)
                remembered = composerImpl.M()
                if (changed || remembered === empty) {
                    remembered = NavigationAction(activity, scope, 4)
                    composerImpl.j0(remembered)
                }
                val fifthNavAction = remembered as () -> Unit
                composerImpl.p(false)
                // May be null. It is passed to the scaffold unchanged, and `showProfile` below
                // also requires a non-null profile.
                val profile: UserProfile? = activity.currentProfile()
                composerImpl.Y(2033161967)
                changed = composerImpl.i(activity) or composerImpl.i(scope)
                remembered = composerImpl.M()
                if (changed || remembered === empty) {
                    remembered = NavigationAction(activity, scope, 5)
                    composerImpl.j0(remembered)
                }
                val profileAction = remembered as () -> Unit
                composerImpl.p(false)
                composerImpl.Y(2033164756)
                val scopeChanged = composerImpl.i(scope)
                val profileRepository = profileRepositoryOrProgram as ProfileRepository
                changed = scopeChanged or composerImpl.i(profileRepository) or composerImpl.i(activity)
                remembered = composerImpl.M()
                val profilePickerVisible = pickerVisibleOrStatus
                if (changed || remembered === empty) {
                    // Rebuilt when the scope, the profile repository or the activity changes. The
                    // picker visibility holder is captured too, although it is not part of the
                    // change check.
                    val action = ProfileSwitchAction(scope, profileRepository, activity, profilePickerVisible, 0)
                    composerImpl.j0(action)
                    remembered = action
                }
                val switchProfileAction = remembered as () -> Unit
                composerImpl.p(false)
                // For example, a signed-in user with a profile on `Home` gets true, while the same
                // user on `Details`, `Player`, `LivePlayer` or `Trailer` gets false.
                val showProfile = activity.isSignedIn() && activity.currentProfile() != null &&
                    activity.currentDestination() !is MiraTvDestination.Player &&
                    activity.currentDestination() !is MiraTvDestination.LivePlayer &&
                    activity.currentDestination() !is MiraTvDestination.Trailer &&
                    activity.currentDestination() !is MiraTvDestination.Details
                val accountRepository = accountRepositoryOrContext as AccountRepository
                // These casts recover the variant 0 meanings of the shared fields before they are
                // handed to `MainContent`.
                val contentRepository = contentRepositoryOrOnDone as ContentRepository
                val firstState = stateOrFocusRequester as androidx.compose.runtime.p0_2
                val confirmVisible = confirmVisibleOrChannelId as androidx.compose.runtime.p0_2
                val scaffoldState = scaffoldStateOrSubtitle as s3.d
                val liveTvState = liveTvStateOrOnYourChannels as LiveTvState
                val secondState = stateOrOnWatch as androidx.compose.runtime.p0_2
                val thirdState = stateOrChannel as androidx.compose.runtime.p0_2
                // `MainContent` receives the activity, `canWatch`, all three repositories, the
                // scope, the scaffold state, the live TV state and all five state holders, so the
                // screen body shares state with the overlays below.
                val content = androidx.compose.runtime.internal.i_2.e(
                    -1362427004, composerImpl,
                    MainContent(
                        activity, canWatch, logoRepository, accountRepository, scope, contentRepository,
                        scaffoldState, profileRepository, liveTvState, firstState, secondState, thirdState,
                        profilePickerVisible, confirmVisible,
                    ),
                )
                // The scaffold takes the chosen item, the five cached navigation callbacks, the
                // profile and its two actions, `showProfile`, and the content built above.
                MiraTvScaffold(
                    navItem, scaffoldState, firstNavAction, secondNavAction, thirdNavAction, fourthNavAction,
                    fifthNavAction, null, profile, profileAction, switchProfileAction, null, showProfile, content,
                    composerImpl, 134217728,
                )
                composerImpl.Y(2034981407)
                // This state is expected to stay empty here.
                if ((overlayOrLogoUrl as androidx.compose.runtime.p0_2).value != null) {
                    throw ClassCastException()
                }
                composerImpl.p(false)
                composerImpl.Y(2035030966)
                // The picker overlay is emitted after the scaffold, and only while the holder's
                // `value` is true; a non-Boolean value would fail this cast.
                if (profilePickerVisible.value as Boolean) {
                    val overlayModifier = androidx.compose.foundation.s.g(
                        androidx.compose.foundation.layout.r0_2.c,
                        androidx.compose.ui.graphics.s.c(0.88f, androidx.compose.ui.graphics.z_2.c(0)),
                        androidx.compose.ui.graphics.z_2.a,
                    )
                    val measurePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.c_2.o, false)
                    val keyHash = composerImpl.P
                    val locals = composerImpl.m()
                    val modifier = androidx.compose.ui.a_2.d(composerImpl, overlayModifier)
                    val factory = androidx.compose.ui.node.p_2.b
                    // A layout node is set up for the overlay. The `composerImpl.O` check picks
                    // between the factory path and the other path, and then the measure policy,
                    // locals, key hash and modifier are applied before the picker is emitted
                    // inside it.
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, composerImpl, measurePolicy)
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, composerImpl, locals)
                    val setKeyHash = androidx.compose.ui.node.p_2.f
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        D0.c_2.x(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, composerImpl, modifier)
                    composerImpl.Y(1970102295)
                    changed = composerImpl.i(profileRepository) or composerImpl.i(activity)
                    remembered = composerImpl.M()
                    if (changed || remembered === empty) {
                        // The selection handler depends on the profile repository and the
                        // activity, and it also captures the picker visibility holder.
                        remembered = ProfileSelectedAction(profileRepository, activity, profilePickerVisible, null)
                        composerImpl.j0(remembered)
                    }
                    val onProfileSelected = remembered as Function2<Any?, Any?, Any?>
                    // `HideAction` has nothing in its change check here, so it is created only
                    // when the read value is `empty`. Tag 0 is used for the picker and tag 1 for
                    // the dialog.
                    remembered = androidx.compose.ui.semantics.H_2.f(composerImpl, false, 1970118548)
                    if (remembered === empty) {
                        remembered = HideAction(profilePickerVisible, 0)
                        composerImpl.j0(remembered)
                    }
                    val onDismiss = remembered as () -> Unit
                    composerImpl.p(false)
                    ProfilePicker(onProfileSelected, onDismiss, null, null, composerImpl, 48, 12)
                    composerImpl.p(true)
                }
                composerImpl.p(false)
                val confirmDialogVisible = confirmVisibleOrChannelId as androidx.compose.runtime.p0_2
                // The confirmation dialog appears only while its holder is true, and it reuses the
                // same holder that `MainContent` received.
                if (confirmDialogVisible.value as Boolean) {
                    composerImpl.Y(2035086724)
                    remembered = composerImpl.M()
                    if (remembered === empty) {
                        remembered = HideAction(confirmDialogVisible, 1)
                        composerImpl.j0(remembered)
                    }
                    val onDismissDialog = remembered as () -> Unit
                    composerImpl.p(false)
                    composerImpl.Y(2035090944)
                    changed = composerImpl.i(scope) or composerImpl.i(accountRepository) or composerImpl.i(activity)
                    remembered = composerImpl.M()
                    if (changed || remembered === empty) {
                        // Rebuilt when the scope, the account repository or the activity changes;
                        // the dialog's visibility holder is captured as well.
                        remembered = ConfirmAction(scope, activity, accountRepository, confirmDialogVisible)
                        composerImpl.j0(remembered)
                    }
                    val onConfirm = remembered as () -> Unit
                    composerImpl.p(false)
                    ConfirmationDialog(onDismissDialog, onConfirm, composerImpl, 6)
                }
                return Unit
            }
            else -> {
                val composer = o1 as androidx.compose.runtime.n_2
                if (((o2 as Number).toInt() and 3) == 2) {
                    val skippingComposer = composer as androidx.compose.runtime.u_2
                    if (skippingComposer.C()) {
                        skippingComposer.S()
                        return Unit
                    }
                }
                // Variant 1 builds a column on a panel with `PanelColor` behind it and 24f of
                // padding, then nests an action row and a footer row inside it.
                val baseModifier = androidx.compose.ui.p_2.a
                val panelModifier = androidx.work.F_2.G(androidx.compose.foundation.layout.r0_2.o(baseModifier, 540f))
                val panelColor = PanelColor
                // `spacing` is reused for the panel background call and for the arrangements of
                // both rows.
                val spacing = 12f
                val paddedModifier = androidx.compose.foundation.layout.b_2.m(
                    androidx.compose.foundation.s.g(panelModifier, panelColor, r.f_2.a(spacing)), 24f,
                )
                // Items in the column are spaced 16f apart and appear in order: title, subtitle,
                // status, action row, footer row.
                val columnPolicy = androidx.compose.foundation.layout.B_2.a(
                    androidx.compose.foundation.layout.k_2.g(16f), androidx.compose.ui.c_2.w, composer, 6,
                )
                val composerImpl = composer as androidx.compose.runtime.u_2
                val columnKeyHash = composerImpl.P
                val columnLocals = composerImpl.m()
                val columnModifier = androidx.compose.ui.a_2.d(composer, paddedModifier)
                val factory = androidx.compose.ui.node.p_2.b
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(factory)
                } else {
                    composerImpl.m0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.p_2.e
                androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, columnPolicy)
                val setLocals = androidx.compose.ui.node.p_2.d
                androidx.compose.runtime.b_2.A(setLocals, composer, columnLocals)
                val setKeyHash = androidx.compose.ui.node.p_2.f
                if (composerImpl.O || composerImpl.M() != columnKeyHash) {
                    D0.c_2.x(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.p_2.c
                androidx.compose.runtime.b_2.A(setModifier, composer, columnModifier)
                val titleColor = androidx.compose.ui.graphics.s.c
                val titleSize = androidx.work.impl.s.w(24)
                val titleWeight = androidx.compose.ui.text.font.E_2.s
                // The title is also captured by `ScheduleReminderAction` below and is part of that
                // action's change check.
                val title = activityOrTitle as String
                androidx.tv.material3.Z_2.b(
                    title, null, titleColor, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 200064, 0, 131026,
                )
                val subtitleColor = SubtitleColor
                val subtitleSize = androidx.work.impl.s.w(14)
                androidx.tv.material3.Z_2.b(
                    scaffoldStateOrSubtitle as String, null, subtitleColor, subtitleSize, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058,
                )
                // The status text comes from the holder's current `value` each time this body
                // runs, and the same holder is handed to the actions below.
                val status = pickerVisibleOrStatus
                androidx.tv.material3.Z_2.b(
                    status.value as String, null, StatusColor, androidx.work.impl.s.w(14), null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058,
                )
                val rowArrangement = androidx.compose.foundation.layout.k_2.g(spacing)
                val rowAlignment = androidx.compose.ui.c_2.t
                val actionRowPolicy = androidx.compose.foundation.layout.n0_2.a(rowArrangement, rowAlignment, composer, 6)
                val actionRowKeyHash = composerImpl.P
                val actionRowLocals = composerImpl.m()
                val actionRowModifier = androidx.compose.ui.a_2.d(composer, baseModifier)
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(factory)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, actionRowPolicy)
                androidx.compose.runtime.b_2.A(setLocals, composer, actionRowLocals)
                if (composerImpl.O || composerImpl.M() != actionRowKeyHash) {
                    D0.c_2.x(actionRowKeyHash, composerImpl, actionRowKeyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.A(setModifier, composer, actionRowModifier)
                val program = profileRepositoryOrProgram as Program?
                val context = accountRepositoryOrContext as Context
                val focusRequester = stateOrFocusRequester as androidx.compose.ui.focus.C_2
                // Picks the buttons. An upcoming program gets "Remind me" and "Switch me at start"
                // whatever `canWatch` is. A program that is not upcoming gets "Watch" when
                // `canWatch` is true. Anything else gets one reminder button, labelled "Not
                // available" when there is a program and "Remind me" when the program is null.
                if (program != null && isUpcoming(program)) {
                    composerImpl.Y(-738361905)
                    composerImpl.Y(1084561670)
                    var changed = composerImpl.i(context) or composerImpl.i(program)
                    var remembered = composerImpl.M()
                    if (changed || remembered === empty) {
                        // Both upcoming-program buttons use `ProgramReminderAction` with the same
                        // context, program and status holder, told apart by tags 0 and 1.
                        remembered = ProgramReminderAction(context, program, status, 0)
                        composerImpl.j0(remembered)
                    }
                    val onRemind = remembered as () -> Unit
                    composerImpl.p(false)
                    // In every branch the first button carries `focusRequester`, and "Switch me at
                    // start" gets a null modifier, so at most one action-row button holds the
                    // requester.
                    MiraTvButton(
                        false, "Remind me", androidx.compose.ui.focus.c_2.l(baseModifier, focusRequester), onRemind,
                        6, composer, 8,
                    )
                    composerImpl.Y(1084567890)
                    changed = composerImpl.i(context) or composerImpl.i(program)
                    remembered = composerImpl.M()
                    if (changed || remembered === empty) {
                        remembered = ProgramReminderAction(context, program, status, 1)
                        composerImpl.j0(remembered)
                    }
                    val onSwitchAtStart = remembered as () -> Unit
                    composerImpl.p(false)
                    MiraTvButton(false, "Switch me at start", null, onSwitchAtStart, 6, composer, 12)
                    composerImpl.p(false)
                } else if (canWatch) {
                    composerImpl.Y(1084572979)
                    // `onWatch` is passed straight through; no cached wrapper is built for it.
                    MiraTvButton(
                        false, "Watch", androidx.compose.ui.focus.c_2.l(baseModifier, focusRequester),
                        stateOrOnWatch as () -> Unit, 6, composer, 8,
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.Y(1084576148)
                    // Whatever the label says, the button still runs the same reminder action.
                    val label = if (program != null) "Not available" else "Remind me"
                    composerImpl.Y(1084578037)
                    val programChanged = composerImpl.i(program)
                    val channel = stateOrChannel as GuideChannel?
                    var changed = programChanged or composerImpl.g(channel)
                    val channelId = confirmVisibleOrChannelId as Long?
                    changed = changed or composerImpl.g(channelId)
                    changed = changed or composerImpl.i(scope) or composerImpl.i(context) or composerImpl.g(title)
                    var remembered = composerImpl.M()
                    if (changed || remembered === empty) {
                        // Rebuilt when the program, channel, channel id, scope, context or title
                        // changes, so each of them is captured when the action is created.
                        remembered = ScheduleReminderAction(program, channel, channelId, scope, status, context, title, 5)
                        composerImpl.j0(remembered)
                    }
                    val onReminder = remembered as () -> Unit
                    composerImpl.p(false)
                    MiraTvButton(
                        false, label, androidx.compose.ui.focus.c_2.l(baseModifier, focusRequester), onReminder, 0,
                        composer, 8,
                    )
                    composerImpl.p(false)
                }
                composerImpl.Y(1084597878)
                // The logo sits in the action row after the buttons, and nothing is drawn when the
                // URL is null.
                val logoUrl = overlayOrLogoUrl as String?
                if (logoUrl != null) {
                    ChannelLogo(logoRepository, logoUrl, null, composer, 0, 4)
                }
                composerImpl.p(false)
                composerImpl.p(true)
                val footerRowPolicy = androidx.compose.foundation.layout.n0_2.a(
                    androidx.compose.foundation.layout.k_2.g(spacing), rowAlignment, composer, 6,
                )
                val footerRowKeyHash = composerImpl.P
                val footerRowLocals = composerImpl.m()
                val footerRowModifier = androidx.compose.ui.a_2.d(composer, baseModifier)
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(factory)
                } else {
                    composerImpl.m0()
                }
                androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, footerRowPolicy)
                androidx.compose.runtime.b_2.A(setLocals, composer, footerRowLocals)
                if (composerImpl.O || composerImpl.M() != footerRowKeyHash) {
                    D0.c_2.x(footerRowKeyHash, composerImpl, footerRowKeyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.A(setModifier, composer, footerRowModifier)
                // The Done button is always shown, and the caller's `onDone` runs as given.
                MiraTvButton(false, "Done", null, contentRepositoryOrOnDone as () -> Unit, 6, composer, 12)
                composerImpl.Y(1084604895)
                // The channels button appears only when a callback is supplied. Its
                // `WrappedAction`, tag 1, captures the status holder and is rebuilt only when the
                // callback instance changes.
                val onYourChannels = liveTvStateOrOnYourChannels as (() -> Unit)?
                if (onYourChannels != null) {
                    composerImpl.Y(1084606444)
                    val changed = composerImpl.g(onYourChannels)
                    var remembered = composerImpl.M()
                    if (changed || remembered === empty) {
                        remembered = WrappedAction(onYourChannels, status, 1)
                        composerImpl.j0(remembered)
                    }
                    val onChannels = remembered as () -> Unit
                    composerImpl.p(false)
                    MiraTvButton(false, "\u2605 Your channels", null, onChannels, 6, composer, 12)
                }
                androidx.compose.ui.semantics.H_2.r(composerImpl, false, true, true)
                return Unit
            }
        }
    }

    /**
     * The panel constructor maps its parameters onto the shared fields. A null `onYourChannels`
     * hides that button, a null `logoUrl` hides the logo, and a null `program` leads to the
     * fallback reminder button.
     */
    constructor(
        title: String,
        subtitle: String,
        status: androidx.compose.runtime.p0_2,
        program: Program?,
        context: Context,
        focusRequester: androidx.compose.ui.focus.C_2,
        canWatch: Boolean,
        onWatch: () -> Unit,
        channel: GuideChannel?,
        channelId: Long?,
        scope: kotlinx.coroutines.C_2,
        logoUrl: String?,
        logoRepository: LogoRepository,
        onDone: () -> Unit,
        onYourChannels: (() -> Unit)?,
    ) {
        variant = 1
        activityOrTitle = title
        scaffoldStateOrSubtitle = subtitle
        pickerVisibleOrStatus = status
        profileRepositoryOrProgram = program
        accountRepositoryOrContext = context
        stateOrFocusRequester = focusRequester
        this.canWatch = canWatch
        stateOrOnWatch = onWatch
        stateOrChannel = channel
        // `channelId` may be null. `ScheduleReminderAction` receives it alongside `channel`, and
        // either one may be missing.
        confirmVisibleOrChannelId = channelId
        this.scope = scope
        overlayOrLogoUrl = logoUrl
        this.logoRepository = logoRepository
        contentRepositoryOrOnDone = onDone
        liveTvStateOrOnYourChannels = onYourChannels
    }
}
