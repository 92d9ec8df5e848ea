package com.syteto.tv

import android.content.Context
import buttons.DialogButtons
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.LiveEventCard
import com.syteto.tv.data.PlaybackItem
import com.syteto.tv.data.PreferenceStore
import com.syteto.tv.data.Profile
import com.syteto.tv.ui.browse.ThemedContentLambda
import com.syteto.tv.ui.components.ByoSourceStateHandle
import com.syteto.tv.ui.components.ErrorRows
import com.syteto.tv.ui.livetv.LiveTvViewModel3
import com.syteto.tv.ui.livetv.LiveUiState
import com.syteto.tv.ui.settings.SettingsComponents
import com.syteto.tv.ui.settings.SettingsFlagAction
import com.syteto.tv.update.UpdateFocusEffect
import com.syteto.tv.update.UpdateInfo
import guide.GuideScreens
import outline.ComposeOutlines
import app.theme.AppColors

/**
 * Six composable bodies share one Function2. The kind picks the body and fixes how the untyped
 * fields are read, listed as primary, tertiary, secondary, state. Kind 0 reads activity,
 * ApiClient, scope and LiveEventCard. Kind 1 reads activity, LiveTvViewModel3, scope and a p0_2
 * holding LiveUiState. Kind 2 reads activity, PreferenceStore, scope and a p0_2. Kind 3 reads
 * PlaybackItem, AppColors, ByoSourceStateHandle and a Function0. Kind 4 reads AppColors, then
 * three p0_2 values. Any other kind reads a phase p0_2, UpdateInfo, Context and a p0_2. A wrong
 * type fails as ClassCastException only when invoke runs, never at construction.
 */
class ContentLambda(
    @JvmField val primary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val state: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Unit> {
    /**
     * The arguments are reordered on purpose: viewModel goes to tertiary and scope goes to
     * secondary, which is where kind 1 casts them. Passing them in parameter order would make
     * those casts fail. This constructor always produces kind 1.
     */
    constructor(
        activity: MainActivity,
        scope: kotlinx.coroutines.C_2,
        viewModel: LiveTvViewModel3,
        liveUi: androidx.compose.runtime.p0_2,
    ) : this(activity, viewModel, scope, liveUi, 1)

    override fun invoke(composer: Any?, changed: Any?) {
        val modifierCompanion = androidx.compose.ui.p_2.a
        // Sentinel returned by the composer when nothing is remembered yet.
        val empty = androidx.compose.runtime.m_2.a
        when (kind) {
            0 -> {
                val comp = composer as androidx.compose.runtime.n_2
                // The body can return early only when the low two bits of changed are exactly 2
                // and C() is true. changed must be a Number, or the cast throws.
                if (((changed as Number).toInt() and 3) == 2) {
                    val impl = comp as androidx.compose.runtime.u_2
                    if (impl.C()) {
                        impl.S()
                        return
                    }
                }
                val modifier = androidx.compose.foundation.layout.b_2.m(
                    androidx.compose.foundation.s.g(
                        modifierCompanion,
                        androidx.compose.ui.graphics.z_2.d(4279704097L),
                        androidx.compose.ui.graphics.z_2.a,
                    ),
                    24,
                )
                val columnPolicy = androidx.compose.foundation.layout.B_2.a(
                    androidx.compose.foundation.layout.k_2.c,
                    androidx.compose.ui.c_2.w,
                    comp,
                    0,
                )
                val impl = comp as androidx.compose.runtime.u_2
                val hash = impl.P
                val locals = impl.m()
                val materialized = androidx.compose.ui.a_2.d(comp, modifier)
                val nodeFactory = androidx.compose.ui.node.p_2.b
                impl.c0()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.m0()
                }
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, comp, columnPolicy)
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, comp, locals)
                val setHash = androidx.compose.ui.node.p_2.f
                if (impl.O || impl.M() != hash) {
                    ComposeOutlines.setCompositeKeyHash(hash, impl, hash, setHash)
                }
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, comp, materialized)
                androidx.tv.material3.Z_2.b(
                    "Watching something else? Switch at tip-off", null,
                    androidx.compose.ui.graphics.s.c, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, comp, 390, 0, 131066,
                )
                impl.Y(1216818062)
                val activity = primary as MainActivity
                val activityChanged = impl.i(activity)
                val apiClient = tertiary as ApiClient
                // `or` is used instead of `||` so i() runs for all four values on every pass. With
                // short-circuiting, the later checks would be skipped once an earlier one returned
                // true.
                val apiChanged = activityChanged or impl.i(apiClient)
                val scope = secondary as kotlinx.coroutines.C_2
                val scopeChanged = apiChanged or impl.i(scope)
                val event = state as LiveEventCard
                val anyChanged = scopeChanged or impl.i(event)
                var onSwitch = impl.M()
                // The callback is rebuilt when any of the four captured values changed or nothing
                // is stored yet. Otherwise the stored instance is reused, so the button keeps the
                // same lambda across passes.
                if (anyChanged || onSwitch === empty) {
                    onSwitch = LanguageRowCallback(activity, event, apiClient, scope)
                    impl.j0(onSwitch)
                }
                val onSwitchClick = onSwitch as Function0<*>
                impl.p(false)
                androidx.tv.material3.K_2.a(
                    onSwitchClick, null, null, false, 0.0F, null, null, null, null, null, null,
                    ComposableLambdas.primaryLambda, comp, 0, 48, 2046,
                )
                impl.Y(1216822652)
                // The second button's callback captures only the activity, so only the activity is
                // compared.
                val activityChangedAgain = impl.i(activity)
                var onOther = impl.M()
                if (activityChangedAgain || onOther === empty) {
                    onOther = MainActivityAction(activity, 3)
                    impl.j0(onOther)
                }
                val onOtherClick = onOther as Function0<*>
                impl.p(false)
                androidx.tv.material3.K_2.a(
                    onOtherClick, null, null, false, 0.0F, null, null, null, null, null, null,
                    ComposableLambdas.secondaryLambda, comp, 0, 48, 2046,
                )
                impl.p(true)
            }
            1 -> {
                val comp = composer as androidx.compose.runtime.n_2
                if ((3 and (changed as Number).toInt()) == 2) {
                    val impl = comp as androidx.compose.runtime.u_2
                    if (impl.C()) {
                        impl.S()
                        return
                    }
                }
                val impl = comp as androidx.compose.runtime.u_2
                impl.Y(516601753)
                val activity = primary as MainActivity
                val activityChanged = impl.i(activity)
                val scope = secondary as kotlinx.coroutines.C_2
                val scopeChanged = activityChanged or impl.i(scope)
                val viewModel = tertiary as LiveTvViewModel3
                val anyChanged = scopeChanged or impl.i(viewModel)
                var channelHandler = impl.M()
                if (anyChanged || channelHandler === empty) {
                    channelHandler = ChannelSelectHandler(viewModel, activity, scope, 4)
                    impl.j0(channelHandler)
                }
                val onChannelSelected = channelHandler as Function1<*, *>
                val backChanged = androidx.compose.ui.semantics.H_2.x(impl, false, 516610470, activity) or impl.i(scope)
                var backAction = impl.M()
                if (backChanged || backAction === empty) {
                    backAction = StateDispatchAction(activity, scope, 5)
                    impl.j0(backAction)
                }
                val onBack = backAction as Function0<*>
                impl.p(false)
                // The state's value is read on every pass, so the guide always gets the current
                // onNowEvents list.
                GuideScreens.GuideScreen(
                    onChannelSelected,
                    onBack,
                    ((state as androidx.compose.runtime.p0_2).value as LiveUiState).onNowEvents,
                    null,
                    null,
                    null,
                    impl,
                    0,
                )
            }
            2 -> {
                val comp = composer as androidx.compose.runtime.n_2
                if ((3 and (changed as Number).toInt()) == 2) {
                    val impl = comp as androidx.compose.runtime.u_2
                    if (impl.C()) {
                        impl.S()
                        return
                    }
                }
                val activity = primary as MainActivity
                val profile: Profile = activity.profile()
                val impl = comp as androidx.compose.runtime.u_2
                impl.Y(516448686)
                val activityChanged = impl.i(activity)
                var addProfile = impl.M()
                if (activityChanged || addProfile === empty) {
                    addProfile = ProfileLoadAction(activity, 5)
                    impl.j0(addProfile)
                }
                val onClick = addProfile as Function0<*>
                var dismiss = androidx.compose.ui.semantics.H_2.f(impl, false, 516471263)
                // dismiss is built only when nothing is stored. The state is never compared, so if
                // a different state object arrives later, the first one stays captured.
                if (dismiss === empty) {
                    dismiss = StateSetterAction(state as androidx.compose.runtime.p0_2, 2)
                    impl.j0(dismiss)
                }
                val onDismiss = dismiss as Function0<*>
                val refreshActivityChanged = androidx.compose.ui.semantics.H_2.x(impl, false, 516474123, activity)
                val scope = secondary as kotlinx.coroutines.C_2
                val refreshChanged = refreshActivityChanged or impl.i(scope)
                var refresh = impl.M()
                // The refresh action captures both activity and scope, so a change to either one
                // rebuilds it.
                if (refreshChanged || refresh === empty) {
                    refresh = StateDispatchAction(activity, scope, 7)
                    impl.j0(refresh)
                }
                val onRefreshReports = refresh as Function0<*>
                impl.p(false)
                SettingsComponents.settingsContent(
                    onClick,
                    tertiary as PreferenceStore,
                    onDismiss,
                    onRefreshReports,
                    profile,
                    impl,
                    33216,
                )
            }
            3 -> {
                val comp = composer as androidx.compose.runtime.n_2
                if (((changed as Number).toInt() and 3) == 2) {
                    val impl = comp as androidx.compose.runtime.u_2
                    if (impl.C()) {
                        impl.S()
                        return
                    }
                }
                // Kind 3 draws the item's title in the theme's title colour, followed by the retry
                // row for source checks.
                val item = primary as PlaybackItem
                val titleColor = (tertiary as AppColors).title
                val titleSize = androidx.work.impl.s.w(22)
                val weight = androidx.compose.ui.text.font.E_2.r
                androidx.tv.material3.Z_2.b(
                    item.title, null, titleColor, titleSize, null, weight, null, 0L, null, null, 0L, 2, false, 1, 0,
                    null, null, comp, 199680, 3120, 120786,
                )
                val sourceState = secondary as ByoSourceStateHandle
                // The retry callback is passed through unchanged; only sourceState.retry comes
                // from the handle.
                val onRetry = state as Function0<*>
                ErrorRows.errorWithRetry(
                    sourceState.retry, onRetry, null, "Could not check your sources. Please try again.",
                    null, null, comp, 3072,
                )
            }
            4 -> {
                val comp = composer as androidx.compose.runtime.n_2
                if ((3 and (changed as Number).toInt()) == 2) {
                    val impl = comp as androidx.compose.runtime.u_2
                    if (impl.C()) {
                        impl.S()
                        return
                    }
                }
                val impl = comp as androidx.compose.runtime.u_2
                impl.Y(2011373387)
                val supportCode = tertiary as androidx.compose.runtime.p0_2
                // The value must be a String, or the cast throws. A whitespace-only code counts as
                // blank, and then both support-code lines and their spacer are skipped.
                val codeBlank = (supportCode.value as String).isBlank()
                val colors = primary as AppColors
                if (!codeBlank) {
                    androidx.tv.material3.Z_2.b(
                        ComposeOutlines.concat("Support code: ", supportCode.value as String), null, colors.accent,
                        androidx.work.impl.s.w(14), null, androidx.compose.ui.text.font.E_2.r, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, impl, 199680, 0, 131026,
                    )
                    val hintSize = androidx.work.impl.s.w(12)
                    androidx.tv.material3.Z_2.b(
                        "Email support@orbitstream.example with this code for faster help.", null,
                        colors.muted, hintSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl,
                        3078, 0, 131058,
                    )
                    androidx.compose.foundation.layout.b_2.d(impl, androidx.compose.foundation.layout.r0_2.f(modifierCompanion, 8))
                }
                impl.p(false)
                impl.Y(2011391351)
                val reportsState = secondary as androidx.compose.runtime.p0_2
                // When the list is empty, no status line and no spacer are drawn.
                if (!(reportsState.value as List<*>).isEmpty()) {
                    // The element must be a Pair whose second component is a String status key.
                    // The same element is fetched again below, and its first component supplies
                    // the number after "#".
                    val statusKey = (kotlin.collections.o.A0(reportsState.value as List<*>) as Pair<*, *>).second as String
                    // Keys match exactly. Any unknown key, including a different casing, falls
                    // back to "received". For example, "triaging" becomes "being worked on".
                    val statusText = when (statusKey) {
                        "resolved" -> "resolved - thanks for the report"
                        "wont_fix" -> "reviewed - outside what we can fix from your side"
                        "new" -> "received - the team can already see your device logs"
                        "reproduced" -> "reproduced by the team"
                        "fix_shipped" -> "a fix shipped - try updating soon"
                        "replied" -> "the team replied (check email)"
                        "triaging" -> "being worked on"
                        else -> "received"
                    }
                    androidx.tv.material3.Z_2.b(
                        "Last report #" +
                            (kotlin.collections.o.A0(reportsState.value as List<*>) as Pair<*, *>).first + ": " + statusText,
                        null, colors.secondary, androidx.work.impl.s.w(12), null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, impl, 3072, 0, 131058,
                    )
                    androidx.compose.foundation.layout.b_2.d(impl, androidx.compose.foundation.layout.r0_2.f(modifierCompanion, 8))
                }
                var reportAction = androidx.compose.ui.semantics.H_2.f(impl, false, 2011421261)
                // The report action is created only once. The state is not compared afterwards.
                if (reportAction === empty) {
                    reportAction = SettingsFlagAction(state as androidx.compose.runtime.p0_2, 5)
                    impl.j0(reportAction)
                }
                val onClickAction = reportAction as Function0<*>
                impl.p(false)
                SettingsComponents.settingsButton(
                    onClickAction, null, null, false, 0.0F, "support.report_problem",
                    androidx.compose.runtime.internal.i_2.e(686520730, impl, ThemedContentLambda(colors, 22)),
                    impl, 1769478, 30,
                )
                androidx.compose.foundation.layout.b_2.d(impl, androidx.compose.foundation.layout.r0_2.f(modifierCompanion, 8))
                androidx.tv.material3.Z_2.b(
                    "App v1.0.34 (153)", null, colors.muted, androidx.work.impl.s.w(12), null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 3072, 0, 131058,
                )
            }
            else -> {
                val comp = composer as androidx.compose.runtime.n_2
                if (((changed as Number).toInt() and 3) == 2) {
                    val impl = comp as androidx.compose.runtime.u_2
                    if (impl.C()) {
                        impl.S()
                        return
                    }
                }
                val impl = comp as androidx.compose.runtime.u_2
                impl.Y(-1139524897)
                val rememberedFocus = impl.M()
                // A stored requester is reused when present; otherwise rememberFocusRequester
                // creates one. The same requester goes to both the focus effect and the Install
                // now button.
                val focusRequester = (
                    if (rememberedFocus === empty) ComposeOutlines.rememberFocusRequester(impl) else rememberedFocus
                    ) as androidx.compose.ui.focus.C_2
                impl.p(false)
                val phaseState = primary as androidx.compose.runtime.p0_2
                val phase = phaseState.value as String
                impl.Y(-1139522938)
                var focusEffect = impl.M()
                // The effect is created once and captures phaseState and focusRequester. Neither
                // is compared later, so the first pair stays captured.
                if (focusEffect === empty) {
                    focusEffect = UpdateFocusEffect(phaseState, focusRequester, null)
                    impl.j0(focusEffect)
                }
                val effectBlock = focusEffect as Function2<*, *, *>
                impl.p(false)
                // Re-run the focus effect whenever the phase changes.
                androidx.compose.runtime.b_2.g(effectBlock, impl, phase)
                val modifier = androidx.compose.foundation.layout.b_2.m(
                    androidx.compose.foundation.s.g(
                        androidx.compose.foundation.layout.r0_2.o(modifierCompanion, 540),
                        androidx.compose.ui.graphics.z_2.d(4279505940L),
                        r.f_2.a(16),
                    ),
                    32,
                )
                val columnPolicy = androidx.compose.foundation.layout.B_2.a(
                    androidx.compose.foundation.layout.k_2.g(14),
                    androidx.compose.ui.c_2.w,
                    impl,
                    6,
                )
                val hash = impl.P
                val locals = impl.m()
                val materialized = androidx.compose.ui.a_2.d(impl, modifier)
                val nodeFactory = androidx.compose.ui.node.p_2.b
                impl.c0()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.m0()
                }
                val setPolicy = androidx.compose.ui.node.p_2.e
                androidx.compose.runtime.b_2.A(setPolicy, impl, columnPolicy)
                val setLocals = androidx.compose.ui.node.p_2.d
                androidx.compose.runtime.b_2.A(setLocals, impl, locals)
                val setHash = androidx.compose.ui.node.p_2.f
                if (impl.O || impl.M() != hash) {
                    ComposeOutlines.setCompositeKeyHash(hash, impl, hash, setHash)
                }
                val setModifier = androidx.compose.ui.node.p_2.c
                androidx.compose.runtime.b_2.A(setModifier, impl, materialized)
                androidx.tv.material3.Z_2.b(
                    "Update available", null, androidx.compose.ui.graphics.s.c,
                    androidx.work.impl.s.w(22), null, androidx.compose.ui.text.font.E_2.s, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, impl, 200070, 0, 131026,
                )
                val version = tertiary as UpdateInfo
                androidx.tv.material3.Z_2.b(
                    ComposeOutlines.concat("Orbit Stream ", version.versionName, " is ready to install."), null,
                    androidx.compose.ui.graphics.z_2.d(4290098613L), androidx.work.impl.s.w(14), null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 3456, 0, 131058,
                )
                impl.Y(1717000383)
                val notes = version.notes
                // The notes line is omitted when the notes are blank.
                if (!notes.isBlank()) {
                    androidx.tv.material3.Z_2.b(
                        notes, null, androidx.compose.ui.graphics.z_2.d(4287401100L),
                        androidx.work.impl.s.w(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, impl, 3456, 0, 131058,
                    )
                }
                impl.p(false)
                androidx.tv.material3.Z_2.b(
                    "Downloaded and verified. Installation closes Orbit Stream, so start it when you're done watching.",
                    null, androidx.compose.ui.graphics.z_2.d(4287401100L), androidx.work.impl.s.w(13), null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 3462, 0, 131058,
                )
                // The button row is built the same way as the column above. It reuses nodeFactory
                // and the setPolicy, setLocals, setHash and setModifier values taken there.
                val rowPolicy = androidx.compose.foundation.layout.n0_2.a(
                    androidx.compose.foundation.layout.k_2.g(12),
                    androidx.compose.ui.c_2.t,
                    impl,
                    6,
                )
                val rowHash = impl.P
                val rowLocals = impl.m()
                val rowModifier = androidx.compose.ui.a_2.d(impl, modifierCompanion)
                impl.c0()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.m0()
                }
                androidx.compose.runtime.b_2.A(setPolicy, impl, rowPolicy)
                androidx.compose.runtime.b_2.A(setLocals, impl, rowLocals)
                if (impl.O || impl.M() != rowHash) {
                    ComposeOutlines.setCompositeKeyHash(rowHash, impl, rowHash, setHash)
                }
                androidx.compose.runtime.b_2.A(setModifier, impl, rowModifier)
                impl.Y(-1051141500)
                val context = secondary as Context
                val contextChanged = impl.i(context)
                var install = impl.M()
                // Install is rebuilt only when the Context changes. The state and phaseState it
                // also captures are not compared.
                if (contextChanged || install === empty) {
                    install = ActionLambda2(context, 16, state as androidx.compose.runtime.p0_2, phaseState)
                    impl.j0(install)
                }
                val onInstall = install as Function0<*>
                impl.p(false)
                DialogButtons.dialogButton("Install now", true, focusRequester, onInstall, impl, 438, 0)
                impl.Y(-1051135741)
                // "Later" appears only for non-mandatory updates. For a mandatory update, Install
                // now is the only button.
                if (!version.mandatory) {
                    impl.Y(-1051132907)
                    var later = impl.M()
                    if (later === empty) {
                        // The Later action is created once with phaseState and is not rebuilt if
                        // that changes.
                        later = SettingsFlagAction(phaseState, 8)
                        impl.j0(later)
                    }
                    val onLater = later as Function0<*>
                    impl.p(false)
                    DialogButtons.dialogButton("Later", false, null, onLater, impl, 3126, 4)
                }
                androidx.compose.ui.semantics.H_2.r(impl, false, true, true)
            }
        }
    }
}
