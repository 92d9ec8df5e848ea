/*
 * Draws one of six Compose fragments, picked by kind, by driving the Composer directly: a column
 * with a switch prompt and two buttons, the channel guide, the settings content, a playback title
 * with a source-check error, a support and report block, or an update dialog. The four untyped
 * fields mean different things in each branch and are cast where they are used, so each kind must
 * be paired with matching argument types or a ClassCastException follows. Each branch first tests
 * whether it may skip. It then remembers its click callbacks inside replace groups keyed by the
 * instances they capture, and finally emits text and buttons through ComposeBridge and the
 * settings, error and dialog helpers.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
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
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/**
 * Bundles four captured values with a kind selector. As a Function2 it is called like a composable
 * lambda, with the current Composer and the changed flags. No field has a fixed meaning: branch 0
 * reads primary as the activity, while branch 3 reads primary as a PlaybackItem, and so on.
 */
class ContentLambda(
    @JvmField val primary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val state: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Unit> {
    /**
     * Builds the guide-screen variant (kind 1). The arguments are passed in a shuffled order:
     * viewModel lands in tertiary and scope in secondary, which is exactly where branch 1 reads
     * them back. If either order changes, both places must change together.
     */
    constructor(
        activity: MainActivity,
        scope: kotlinx.coroutines.CoroutineScope,
        viewModel: LiveTvViewModel3,
        liveUi: androidx.compose.runtime.MutableState<*>,
    ) : this(activity, viewModel, scope, liveUi, 1)

    /**
     * Both parameters are cast at the top of every branch, so composer must be a Composer and
     * changed must be a Number. Any kind other than 0 to 4 falls through to the update-dialog
     * branch.
     */
    override fun invoke(composer: Any?, changed: Any?) {
        val modifierCompanion = androidx.compose.ui.Modifier
        // Sentinel returned by the composer when nothing is remembered yet.
        val empty = androidx.compose.runtime.Composer.Empty
        when (kind) {
            0 -> {
                val comp = composer as androidx.compose.runtime.Composer
                // When the low two bits of changed equal 2 and the composer reports skipping,
                // nothing is re-emitted and the previous output for this group is kept. Any other
                // bit pattern forces the full body to run.
                if (((changed as Number).toInt() and 3) == 2) {
                    val impl = comp as androidx.compose.runtime.Composer
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The modifier is built before the node is started. It is attached only at the end
                // of the node setup below, after the measure policy, locals and key hash.
                val modifier = androidx.compose.foundation.layout.b_2.m(
                    androidx.compose.foundation.s.g(
                        modifierCompanion,
                        androidx.compose.ui.graphics.z_2.d(4279704097L),
                        androidx.compose.ui.graphics.z_2.a,
                    ),
                    24,
                )
                // The column stacks its children from the top and aligns them to the start edge.
                val columnPolicy = androidx.compose.foundation.layout.B_2.a(
                    androidx.compose.foundation.layout.Arrangement.Top,
                    androidx.compose.ui.Alignment.Start,
                    comp,
                    0,
                )
                val impl = comp as androidx.compose.runtime.Composer
                val hash = impl.compoundKeyHash
                val locals = impl.currentCompositionLocalMap
                val materialized = androidx.compose.ui.a_2.d(comp, modifier)
                val nodeFactory = androidx.compose.ui.node.p_2.b
                // On first composition (inserting) a fresh layout node comes from the factory; on
                // later passes the existing node in the slot table is reused. Creating the node
                // when not inserting, or the reverse, would throw the following slots out of step.
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.e, comp, columnPolicy)
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.d, comp, locals)
                val setHash = androidx.compose.ui.node.p_2.f
                // The compound key hash is written only when the node is new or when the stored
                // hash differs, so an unchanged column does not redo that work on each
                // recomposition.
                if (impl.inserting || impl.rememberedValue() != hash) {
                    D0.c_2.x(hash, impl, hash, setHash)
                }
                androidx.compose.runtime.b_2.A(androidx.compose.ui.node.p_2.c, comp, materialized)
                composebridge.ComposeBridge.run(comp, 0) { androidx.tv.material3.Text(text = "Watching something else? Switch at tip-off", color = androidx.compose.ui.graphics.Color((androidx.compose.ui.graphics.Color.White.value.toLong()).toULong())) }
                // The switch callback is cached in its own replace group. Its fixed key keeps the
                // remembered slot in the same place on every pass.
                impl.startReplaceGroup(1216818062)
                val activity = primary as MainActivity
                val activityChanged = impl.changedInstance(activity)
                val apiClient = tertiary as ApiClient
                val apiChanged = activityChanged or impl.changedInstance(apiClient)
                val scope = secondary as kotlinx.coroutines.CoroutineScope
                val scopeChanged = apiChanged or impl.changedInstance(scope)
                val event = state as LiveEventCard
                // The change flags are ORed together, so the callback is rebuilt if any one of the
                // four captured instances is a different object than last time. For example, a new
                // LiveEventCard with the same activity, client and scope still gives anyChanged
                // true.
                val anyChanged = scopeChanged or impl.changedInstance(event)
                var onSwitch = impl.rememberedValue()
                // Composer.Empty means nothing has been stored yet, which covers the first
                // composition.
                if (anyChanged || onSwitch === empty) {
                    onSwitch = LanguageRowCallback(activity, event, apiClient, scope)
                    impl.updateRememberedValue(onSwitch)
                }
                val onSwitchClick = onSwitch as Function0<*>
                impl.endReplaceGroup()
                // The first Surface runs the switch callback on click and draws its label from the
                // shared primaryLambda content.
                composebridge.ComposeBridge.run(comp, 0) { androidx.tv.material3.Surface(
                    onSwitchClick as () -> Unit,
                    content = composebridge.ComposeBridge.content(ComposableLambdas.primaryLambda),
                ) }
                impl.startReplaceGroup(1216822652)
                val activityChangedAgain = impl.changedInstance(activity)
                var onOther = impl.rememberedValue()
                // This second callback captures only the activity, so only a new activity instance
                // replaces it.
                if (activityChangedAgain || onOther === empty) {
                    onOther = MainActivityAction(activity, 3)
                    impl.updateRememberedValue(onOther)
                }
                val onOtherClick = onOther as Function0<*>
                impl.endReplaceGroup()
                composebridge.ComposeBridge.run(comp, 0) { androidx.tv.material3.Surface(
                    onOtherClick as () -> Unit,
                    content = composebridge.ComposeBridge.content(ComposableLambdas.secondaryLambda),
                ) }
                // Closes the column opened by startReusableNode. The prompt text and both Surfaces
                // emitted above become its children.
                impl.endNode()
            }
            1 -> {
                val comp = composer as androidx.compose.runtime.Composer
                if ((3 and (changed as Number).toInt()) == 2) {
                    val impl = comp as androidx.compose.runtime.Composer
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val impl = comp as androidx.compose.runtime.Composer
                // All remembered callbacks for the guide share this one replace group. Their slot
                // order inside it must stay fixed between passes.
                impl.startReplaceGroup(516601753)
                val activity = primary as MainActivity
                val activityChanged = impl.changedInstance(activity)
                val scope = secondary as kotlinx.coroutines.CoroutineScope
                val scopeChanged = activityChanged or impl.changedInstance(scope)
                val viewModel = tertiary as LiveTvViewModel3
                val anyChanged = scopeChanged or impl.changedInstance(viewModel)
                var channelHandler = impl.rememberedValue()
                // The channel handler is rebuilt when the activity, scope or view model instance
                // changes, which keeps it from holding a stale view model.
                if (anyChanged || channelHandler === empty) {
                    channelHandler = ChannelSelectHandler(viewModel, activity, scope, 4)
                    impl.updateRememberedValue(channelHandler)
                }
                val onChannelSelected = channelHandler as Function1<*, *>
                // The back action is keyed on the activity and the scope; the changedInstance
                // result for the scope is ORed into the first check.
                val backChanged = androidx.compose.ui.semantics.H_2.x(impl, false, 516610470, activity) or impl.changedInstance(scope)
                var backAction = impl.rememberedValue()
                if (backChanged || backAction === empty) {
                    backAction = StateDispatchAction(activity, scope, 5)
                    impl.updateRememberedValue(backAction)
                }
                val onBack = backAction as Function0<*>
                impl.endReplaceGroup()
                // Reading the MutableState value during composition subscribes this lambda to it.
                // A new LiveUiState therefore recomposes the guide with fresh onNowEvents.
                composebridge.ComposeBridge.run(impl, 0) { GuideScreens.GuideScreen(
                    onChannelSelected as (com.syteto.tv.data.LiveChannel2) -> Unit,
                    onBack as () -> Unit,
                    ((state as androidx.compose.runtime.MutableState<*>).value as LiveUiState).onNowEvents,
                ) }
            }
            2 -> {
                val comp = composer as androidx.compose.runtime.Composer
                if ((3 and (changed as Number).toInt()) == 2) {
                    val impl = comp as androidx.compose.runtime.Composer
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val activity = primary as MainActivity
                // currentProfile() must return a profile here: a null result throws a
                // NullPointerException before any UI is emitted.
                val profile: Profile = activity.currentProfile()!!
                val impl = comp as androidx.compose.runtime.Composer
                impl.startReplaceGroup(516448686)
                val activityChanged = impl.changedInstance(activity)
                var addProfile = impl.rememberedValue()
                if (activityChanged || addProfile === empty) {
                    // The add-profile action captures only the activity and is rebuilt just when
                    // that instance changes.
                    addProfile = ProfileLoadAction(activity, 5)
                    impl.updateRememberedValue(addProfile)
                }
                val onClick = addProfile as Function0<*>
                var dismiss = androidx.compose.ui.semantics.H_2.f(impl, false, 516471263)
                // The dismiss action has no key. It is created once, on the first pass, and then
                // kept for as long as this group stays in the composition, writing through the
                // state holder it captured then.
                if (dismiss === empty) {
                    dismiss = StateSetterAction(state as androidx.compose.runtime.MutableState<Any?>, 2)
                    impl.updateRememberedValue(dismiss)
                }
                val onDismiss = dismiss as Function0<*>
                val refreshActivityChanged = androidx.compose.ui.semantics.H_2.x(impl, false, 516474123, activity)
                val scope = secondary as kotlinx.coroutines.CoroutineScope
                val refreshChanged = refreshActivityChanged or impl.changedInstance(scope)
                var refresh = impl.rememberedValue()
                if (refreshChanged || refresh === empty) {
                    // The refresh-reports action is keyed on both the activity and the coroutine
                    // scope it launches in.
                    refresh = StateDispatchAction(activity, scope, 7)
                    impl.updateRememberedValue(refresh)
                }
                val onRefreshReports = refresh as Function0<*>
                impl.endReplaceGroup()
                // The three callbacks, the PreferenceStore taken from tertiary and the profile are
                // handed on together; the trailing integer is passed through unchanged.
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
                val comp = composer as androidx.compose.runtime.Composer
                if (((changed as Number).toInt() and 3) == 2) {
                    val impl = comp as androidx.compose.runtime.Composer
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val item = primary as PlaybackItem
                val titleColor = (tertiary as AppColors).title
                val titleSize = androidx.work.impl.s.w(22)
                val weight = androidx.compose.ui.text.font.FontWeight.SemiBold
                // The title is kept to one line and cut with an ellipsis, so long item titles
                // cannot push the error row down.
                composebridge.ComposeBridge.run(comp, 0) { androidx.tv.material3.Text(text = item.title, color = titleColor, fontSize = titleSize, fontWeight = weight, overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis, maxLines = 1) }
                val sourceState = secondary as ByoSourceStateHandle
                val onRetry = state as Function0<*>
                // The retry flag comes from the source state, and the retry callback comes from
                // the state field, which must hold a Function0. The message is fixed text and is
                // not taken from the failure.
                ErrorRows.errorWithRetry(
                    sourceState.retry, onRetry, null, "Could not check your sources. Please try again.",
                    null, null, comp, 3072,
                )
            }
            4 -> {
                val comp = composer as androidx.compose.runtime.Composer
                if ((3 and (changed as Number).toInt()) == 2) {
                    val impl = comp as androidx.compose.runtime.Composer
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val impl = comp as androidx.compose.runtime.Composer
                impl.startReplaceGroup(2011373387)
                val supportCode = tertiary as androidx.compose.runtime.MutableState<*>
                // The support-code state must hold a String; a blank code hides the whole
                // support-code block, including the spacer after it.
                val codeBlank = (supportCode.value as String).isBlank()
                val colors = primary as AppColors
                if (!codeBlank) {
                    composebridge.ComposeBridge.run(impl, 0) { androidx.tv.material3.Text(text = "Support code: " + (supportCode.value as String), color = colors.accent, fontSize = androidx.work.impl.s.w(14), fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold) }
                    val hintSize = androidx.work.impl.s.w(12)
                    composebridge.ComposeBridge.run(impl, 0) { androidx.tv.material3.Text(text = "Email support@orbitstream.example with this code for faster help.", color = colors.muted, fontSize = hintSize) }
                    androidx.compose.foundation.layout.b_2.d(impl, androidx.compose.foundation.layout.r0_2.f(modifierCompanion, 8))
                }
                impl.endReplaceGroup()
                // Wrapping the conditional report line in its own replace group keeps the slots of
                // the button that follows stable, whether or not a report is shown.
                impl.startReplaceGroup(2011391351)
                val reportsState = secondary as androidx.compose.runtime.MutableState<*>
                if (!(reportsState.value as List<*>).isEmpty()) {
                    // Only the first pair in the list is used. Its second element must be a String
                    // status key, and its first element is printed as the report number.
                    val statusKey = ((reportsState.value as List<*>).first() as Pair<*, *>).second as String
                    // Known status keys map to friendly phrases, and any unrecognised key falls
                    // back to received. For example, the pair ("42", "replied") renders as: Last
                    // report #42: the team replied (check email).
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
                    composebridge.ComposeBridge.run(impl, 0) { androidx.tv.material3.Text(text = "Last report #" +
                            ((reportsState.value as List<*>).first() as Pair<*, *>).first + ": " + statusText, color = colors.secondary, fontSize = androidx.work.impl.s.w(12)) }
                    androidx.compose.foundation.layout.b_2.d(impl, androidx.compose.foundation.layout.r0_2.f(modifierCompanion, 8))
                }
                // The report action has no key and is created once. It toggles through the state
                // holder in the state field, captured on the first pass.
                var reportAction = androidx.compose.ui.semantics.H_2.f(impl, false, 2011421261)
                if (reportAction === empty) {
                    reportAction = SettingsFlagAction(state as androidx.compose.runtime.MutableState<*>, 5)
                    impl.updateRememberedValue(reportAction)
                }
                val onClickAction = reportAction as Function0<*>
                impl.endReplaceGroup()
                // The button label comes from the support.report_problem key and is drawn by a
                // themed content lambda built with the same colors.
                SettingsComponents.settingsButton(
                    onClickAction, null, null, false, 0.0F, "support.report_problem",
                    androidx.compose.runtime.internal.i_2.e(686520730, impl, ThemedContentLambda(colors, 22)),
                    impl, 1769478, 30,
                )
                androidx.compose.foundation.layout.b_2.d(impl, androidx.compose.foundation.layout.r0_2.f(modifierCompanion, 8))
                composebridge.ComposeBridge.run(impl, 0) { androidx.tv.material3.Text(text = "App v1.0.34 (153)", color = colors.muted, fontSize = androidx.work.impl.s.w(12)) }
            }
            else -> {
                val comp = composer as androidx.compose.runtime.Composer
                if (((changed as Number).toInt() and 3) == 2) {
                    val impl = comp as androidx.compose.runtime.Composer
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val impl = comp as androidx.compose.runtime.Composer
                impl.startReplaceGroup(-1139524897)
                // The FocusRequester is remembered once and survives recompositions. The focus
                // effect and the Install button below must share this same instance.
                val rememberedFocus = impl.rememberedValue()
                val focusRequester = (
                    if (rememberedFocus === empty) androidx.compose.ui.focus.FocusRequester().also { impl.updateRememberedValue(it) } else rememberedFocus
                    ) as androidx.compose.ui.focus.FocusRequester
                impl.endReplaceGroup()
                // The phase holder is read here so that its current value can serve as the effect
                // key just below.
                val phaseState = primary as androidx.compose.runtime.MutableState<String>
                val phase = phaseState.value as String
                impl.startReplaceGroup(-1139522938)
                var focusEffect = impl.rememberedValue()
                if (focusEffect === empty) {
                    // The focus effect is created only once, from the phase holder and the shared
                    // focus requester.
                    focusEffect = UpdateFocusEffect(phaseState, focusRequester, null)
                    impl.updateRememberedValue(focusEffect)
                }
                val effectBlock = focusEffect as Function2<*, *, *>
                impl.endReplaceGroup()
                // Re-run the focus effect whenever the phase changes.
                androidx.compose.runtime.b_2.g(effectBlock, impl, phase)
                // The dialog column is capped at 540 and spaces its children 14 apart; the
                // modifier is attached only after the node below is set up.
                val modifier = androidx.compose.foundation.layout.b_2.m(
                    androidx.compose.foundation.s.g(
                        androidx.compose.foundation.layout.r0_2.o(modifierCompanion, 540),
                        androidx.compose.ui.graphics.z_2.d(4279505940L),
                        androidx.compose.foundation.shape.RoundedCornerShape(16.dp),
                    ),
                    32,
                )
                val columnPolicy = androidx.compose.foundation.layout.B_2.a(
                    androidx.compose.foundation.layout.Arrangement.spacedBy(androidx.compose.ui.unit.Dp(14f)),
                    androidx.compose.ui.Alignment.Start,
                    impl,
                    6,
                )
                val hash = impl.compoundKeyHash
                val locals = impl.currentCompositionLocalMap
                val materialized = androidx.compose.ui.a_2.d(impl, modifier)
                val nodeFactory = androidx.compose.ui.node.p_2.b
                // The column node follows the same create-or-reuse and policy, locals, hash,
                // modifier order as the column in branch 0.
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                val setPolicy = androidx.compose.ui.node.p_2.e
                androidx.compose.runtime.b_2.A(setPolicy, impl, columnPolicy)
                val setLocals = androidx.compose.ui.node.p_2.d
                androidx.compose.runtime.b_2.A(setLocals, impl, locals)
                val setHash = androidx.compose.ui.node.p_2.f
                if (impl.inserting || impl.rememberedValue() != hash) {
                    D0.c_2.x(hash, impl, hash, setHash)
                }
                val setModifier = androidx.compose.ui.node.p_2.c
                androidx.compose.runtime.b_2.A(setModifier, impl, materialized)
                composebridge.ComposeBridge.run(impl, 0) { androidx.tv.material3.Text(text = "Update available", color = androidx.compose.ui.graphics.Color((androidx.compose.ui.graphics.Color.White.value.toLong()).toULong()), fontSize = androidx.work.impl.s.w(22), fontWeight = androidx.compose.ui.text.font.FontWeight.Bold) }
                val version = tertiary as UpdateInfo
                composebridge.ComposeBridge.run(impl, 0) { androidx.tv.material3.Text(text = "Orbit Stream " + version.versionName + " is ready to install.", color = androidx.compose.ui.graphics.Color((androidx.compose.ui.graphics.z_2.d(4290098613L)).toULong()), fontSize = androidx.work.impl.s.w(14)) }
                impl.startReplaceGroup(1717000383)
                val notes = version.notes
                // The release notes are optional. A blank notes string emits nothing, and the
                // surrounding replace group keeps the slots that follow in line.
                if (!notes.isBlank()) {
                    composebridge.ComposeBridge.run(impl, 0) { androidx.tv.material3.Text(text = notes, color = androidx.compose.ui.graphics.Color((androidx.compose.ui.graphics.z_2.d(4287401100L)).toULong()), fontSize = androidx.work.impl.s.w(13)) }
                }
                impl.endReplaceGroup()
                composebridge.ComposeBridge.run(impl, 0) { androidx.tv.material3.Text(text = "Downloaded and verified. Installation closes Orbit Stream, so start it when you're done watching.", color = androidx.compose.ui.graphics.Color((androidx.compose.ui.graphics.z_2.d(4287401100L)).toULong()), fontSize = androidx.work.impl.s.w(13)) }
                // The buttons sit in a row spaced 12 apart and aligned to the top.
                val rowPolicy = androidx.compose.foundation.layout.n0_2.a(
                    androidx.compose.foundation.layout.Arrangement.spacedBy(androidx.compose.ui.unit.Dp(12f)),
                    androidx.compose.ui.Alignment.Top,
                    impl,
                    6,
                )
                val rowHash = impl.compoundKeyHash
                val rowLocals = impl.currentCompositionLocalMap
                val rowModifier = androidx.compose.ui.a_2.d(impl, modifierCompanion)
                // The row node is created or reused with the same factory and setters as the
                // column, which makes it a child of the still-open column.
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                androidx.compose.runtime.b_2.A(setPolicy, impl, rowPolicy)
                androidx.compose.runtime.b_2.A(setLocals, impl, rowLocals)
                if (impl.inserting || impl.rememberedValue() != rowHash) {
                    D0.c_2.x(rowHash, impl, rowHash, setHash)
                }
                androidx.compose.runtime.b_2.A(setModifier, impl, rowModifier)
                impl.startReplaceGroup(-1051141500)
                val context = secondary as Context
                val contextChanged = impl.changedInstance(context)
                var install = impl.rememberedValue()
                // The install action is rebuilt only when the Context changes. It also captures
                // the state holder and the phase holder, so it can update both.
                if (contextChanged || install === empty) {
                    install = ActionLambda2(context, 16, state as androidx.compose.runtime.MutableState<*>, phaseState)
                    impl.updateRememberedValue(install)
                }
                val onInstall = install as Function0<*>
                impl.endReplaceGroup()
                // Install now is the only button given the focus requester, so the focus effect
                // can place initial focus on it.
                composebridge.ComposeBridge.run(impl, 438) { DialogButtons.dialogButton("Install now", true, focusRequester, onInstall as () -> Unit) }
                impl.startReplaceGroup(-1051135741)
                // Mandatory updates show no Later button, which leaves installing as the only
                // choice offered.
                if (!version.mandatory) {
                    impl.startReplaceGroup(-1051132907)
                    var later = impl.rememberedValue()
                    if (later === empty) {
                        // The Later action has no key and is built once. It acts on the phase
                        // holder, and a phase change in turn re-keys the focus effect above.
                        later = SettingsFlagAction(phaseState, 8)
                        impl.updateRememberedValue(later)
                    }
                    val onLater = later as Function0<*>
                    impl.endReplaceGroup()
                    composebridge.ComposeBridge.run(impl, 3126) { DialogButtons.dialogButton("Later", false, null, onLater as () -> Unit) }
                }
                androidx.compose.ui.semantics.H_2.r(impl, false, true, true)
            }
        }
    }
}
