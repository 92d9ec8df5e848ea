/*
 * Draws the body of the settings screen in Compose: a title, an area-language header for sessions
 * that are not premium, then five SectionHeader blocks. Their content lambdas (LiveTvContent,
 * SourcesStatusContent, PlaybackSettingsContent, DetailContent and SupportSectionContent) receive
 * fields captured at construction. It then remembers the session label and the report dialog's
 * visibility, category, three texts and item list, and hands ReportDialogLoader and
 * SupportCodeLoader to b_2.g. SurfaceSettingsDialog is shown while the visibility state is true.
 * The MutableState fields belong to the caller and are only passed on, while the states remembered
 * here are shared by the support section, the loaders and the dialog.
 */
package com.syteto.tv.ui.settings;

import android.content.Context;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.r0_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.b_2;
import androidx.compose.ui.res.StringResources_androidKt;
import composebridge.ComposeBridge;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.semantics.H_2;
import androidx.tv.material3.TextKt;

import com.syteto.tv.data.ApiClient;
import com.syteto.tv.data.AuthSession;
import com.syteto.tv.data.DeviceCaps;
import com.syteto.tv.data.PreferenceStore;
import com.syteto.tv.data.Profile;
import com.syteto.tv.data.ProfileRepository;
import com.syteto.tv.ui.components.ByoSourceState;
import com.syteto.tv.ui.components.HeroSectionKt;
import com.syteto.tv.ui.detail.DetailContent;
import com.syteto.tv.ui.livetv.LiveTvContent;
import com.syteto.tv.ui.livetv.LiveTvUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.theme.AppColors;

public final class SettingsContent implements Function2 {
    /**
     * colors supplies the title's color and style and goes to every section's content, including
     * SupportSectionContent.
     */
    public final AppColors colors;
    /**
     * apiClient goes to every section except the support one, to both loaders and to the dialog. A
     * different instance causes both loaders to be rebuilt.
     */
    public final ApiClient apiClient;
    /**
     * liveTvLabel, liveTvFlag, scrollState, liveTvScope, liveTvAction and the two liveTv states
     * are used only to build LiveTvContent.
     */
    public final String liveTvLabel;
    public final boolean liveTvFlag;
    /**
     * onBack is handed to LiveTvContent and SourcesStatusContent and is never called here.
     */
    public final Function0 onBack;
    public final ScrollState scrollState;
    public final kotlinx.coroutines.CoroutineScope liveTvScope;
    /**
     * focusRequester is shared by LiveTvContent and SourcesStatusContent; sourcesFocusRequester
     * goes only to the latter.
     */
    public final androidx.compose.ui.focus.FocusRequester focusRequester;
    public final Function0 liveTvAction;
    public final MutableState liveTvFirstState;
    public final MutableState liveTvSecondState;
    /**
     * context is used by SourcesStatusContent and PlaybackSettingsContent.
     */
    public final Context context;
    public final androidx.compose.ui.focus.FocusRequester sourcesFocusRequester;
    public final MutableState sourcesFirstState;
    public final MutableState sourcesSecondState;
    public final MutableState sourcesThirdState;
    /**
     * scope is shared by the sources, playback and detail content; the four sources states go only
     * to SourcesStatusContent.
     */
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState sourcesFourthState;
    /**
     * preferenceStore serves PlaybackSettingsContent and DetailContent; deviceCaps and the five
     * playback states serve only the former.
     */
    public final PreferenceStore preferenceStore;
    public final DeviceCaps deviceCaps;
    public final MutableState playbackFirstState;
    public final MutableState playbackSecondState;
    public final MutableState playbackThirdState;
    public final MutableState playbackFourthState;
    public final MutableState playbackFifthState;
    /**
     * profile, profileRepository and the nine detail states are used only by DetailContent.
     */
    public final Profile profile;
    public final ProfileRepository profileRepository;
    public final MutableState detailFirstState;
    public final MutableState detailSecondState;
    public final MutableState detailThirdState;
    public final MutableState detailFourthState;
    public final MutableState detailFifthState;
    public final MutableState detailSixthState;
    public final MutableState detailSeventhState;
    public final MutableState detailEighthState;
    public final MutableState detailNinthState;

    public SettingsContent(AppColors colors, ApiClient apiClient, String liveTvLabel, boolean liveTvFlag, Function0 onBack, ScrollState scrollState, kotlinx.coroutines.CoroutineScope liveTvScope, androidx.compose.ui.focus.FocusRequester focusRequester, Function0 liveTvAction, MutableState liveTvFirstState, MutableState liveTvSecondState, Context context, androidx.compose.ui.focus.FocusRequester sourcesFocusRequester, MutableState sourcesFirstState, MutableState sourcesSecondState, MutableState sourcesThirdState, kotlinx.coroutines.CoroutineScope scope, MutableState sourcesFourthState, PreferenceStore preferenceStore, DeviceCaps deviceCaps, MutableState playbackFirstState, MutableState playbackSecondState, MutableState playbackThirdState, MutableState playbackFourthState, MutableState playbackFifthState, Profile profile, ProfileRepository profileRepository, MutableState detailFirstState, MutableState detailSecondState, MutableState detailThirdState, MutableState detailFourthState, MutableState detailFifthState, MutableState detailSixthState, MutableState detailSeventhState, MutableState detailEighthState, MutableState detailNinthState) {
        this.colors = colors;
        this.apiClient = apiClient;
        this.liveTvLabel = liveTvLabel;
        this.liveTvFlag = liveTvFlag;
        this.onBack = onBack;
        this.scrollState = scrollState;
        this.liveTvScope = liveTvScope;
        this.focusRequester = focusRequester;
        this.liveTvAction = liveTvAction;
        this.liveTvFirstState = liveTvFirstState;
        this.liveTvSecondState = liveTvSecondState;
        this.context = context;
        this.sourcesFocusRequester = sourcesFocusRequester;
        this.sourcesFirstState = sourcesFirstState;
        this.sourcesSecondState = sourcesSecondState;
        this.sourcesThirdState = sourcesThirdState;
        this.scope = scope;
        this.sourcesFourthState = sourcesFourthState;
        this.preferenceStore = preferenceStore;
        this.deviceCaps = deviceCaps;
        this.playbackFirstState = playbackFirstState;
        this.playbackSecondState = playbackSecondState;
        this.playbackThirdState = playbackThirdState;
        this.playbackFourthState = playbackFourthState;
        this.playbackFifthState = playbackFifthState;
        this.profile = profile;
        this.profileRepository = profileRepository;
        this.detailFirstState = detailFirstState;
        this.detailSecondState = detailSecondState;
        this.detailThirdState = detailThirdState;
        this.detailFourthState = detailFourthState;
        this.detailFifthState = detailFifthState;
        this.detailSixthState = detailSixthState;
        this.detailSeventhState = detailSeventhState;
        this.detailEighthState = detailEighthState;
        this.detailNinthState = detailNinthState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the changed value are 2 (for example 6 & 3 = 2) and the
        // composer is skipping, the whole body is skipped and the earlier output stays. Any other
        // pattern, such as 3, makes the body run.
        if ((((Number) obj2).intValue() & 3) == 2) {
            Composer skippingComposer = (Composer) composer;
            if (skippingComposer.getSkipping()) {
                skippingComposer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        String strStringResource = StringResources_androidKt.stringResource(2131820812, composer, 0);
        androidx.tv.material3.TextKt.Text(strStringResource, null, this.colors.getTitleColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, this.colors.getTitleStyle(), composer, 0, 0, 65530);
        Composer composerImpl = (Composer) composer;
        // The premium check sits in its own replace group, so a change in premium status only adds
        // or removes this group's content without shifting the slots that follow.
        composerImpl.startReplaceGroup(1933839593);
        if (!AuthSession.INSTANCE.getPremium()) {
            LiveTvUiKt.AreaLanguageHeader(null, composerImpl, 0, 1);
        }
        composerImpl.endReplaceGroup();
        String strStringResource2 = StringResources_androidKt.stringResource(2131820804, composerImpl, 0);
        SettingsScreenKt.SectionHeader(strStringResource2, androidx.compose.runtime.internal.i_2.e(-856676120, composerImpl, ComposeBridge.lambda(new LiveTvContent(this.liveTvLabel, this.colors, this.liveTvFlag, this.apiClient, this.onBack, this.scrollState, this.liveTvScope, this.focusRequester, this.liveTvAction, this.liveTvFirstState, this.liveTvSecondState)::invoke)), composerImpl, 48);
        composerImpl.startReplaceGroup(1933987669);
        composerImpl.endReplaceGroup();
        // rememberSourcesState is called on every pass, and the state it holds is read here and
        // given to SourcesStatusContent.
        ByoSourceState byoSourceState = HeroSectionKt.rememberSourcesState(composerImpl).getState();
        String strStringResource3 = StringResources_androidKt.stringResource(2131820806, composerImpl, 0);
        SettingsScreenKt.SectionHeader(strStringResource3, androidx.compose.runtime.internal.i_2.e(1117377297, composerImpl, ComposeBridge.lambda(new SourcesStatusContent(byoSourceState, this.colors, this.onBack, this.focusRequester, this.context, this.sourcesFocusRequester, this.sourcesFirstState, this.sourcesSecondState, this.sourcesThirdState, this.scope, this.apiClient, this.sourcesFourthState)::invoke)), composerImpl, 48);
        String strStringResource4 = StringResources_androidKt.stringResource(2131820808, composerImpl, 0);
        SettingsScreenKt.SectionHeader(strStringResource4, androidx.compose.runtime.internal.i_2.e(-2124553232, composerImpl, ComposeBridge.lambda(new PlaybackSettingsContent(this.colors, this.scope, this.preferenceStore, this.apiClient, this.context, this.deviceCaps, this.playbackFirstState, this.playbackSecondState, this.playbackThirdState, this.playbackFourthState, this.playbackFifthState)::invoke)), composerImpl, 48);
        String strStringResource5 = StringResources_androidKt.stringResource(2131820807, composerImpl, 0);
        SettingsScreenKt.SectionHeader(strStringResource5, androidx.compose.runtime.internal.i_2.e(-1071516465, composerImpl, ComposeBridge.lambda(new DetailContent(this.colors, this.scope, this.preferenceStore, this.profile, this.apiClient, this.profileRepository, this.detailFirstState, this.detailSecondState, this.detailThirdState, this.detailFourthState, this.detailFifthState, this.detailSixthState, this.detailSeventhState, this.detailEighthState, this.detailNinthState)::invoke)), composerImpl, 48);
        // These seven remembered slots are read in a fixed order on every pass. Reordering them,
        // or reading one only under a condition, would pair each read with the wrong stored value.
        composerImpl.startReplaceGroup(1934862038);
        Object objM = composerImpl.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // The label is read from AuthSession only while the slot is still empty, so later passes
        // reuse the stored state rather than following AuthSession. A null label starts as the
        // empty string.
        if (objM == empty) {
            String str = AuthSession.INSTANCE.getSessionLabel();
            if (str == null) {
                str = "";
            }
            objM = b_2.v(str);
            composerImpl.updateRememberedValue(objM);
        }
        MutableState sessionLabelState = (MutableState) objM;
        // Each H_2.f result is compared with Composer's empty marker. On a match a new state is
        // built with b_2.v and stored; otherwise the stored state is reused.
        Object objF = H_2.f(composerImpl, false, 1934871541);
        if (objF == empty) {
            objF = b_2.v(Boolean.FALSE);
            composerImpl.updateRememberedValue(objF);
        }
        MutableState dialogVisibleState = (MutableState) objF;
        Object objF2 = H_2.f(composerImpl, false, 1934873719);
        if (objF2 == empty) {
            // The report category starts as "other", the three texts as null and the item list as
            // empty.
            objF2 = b_2.v("other");
            composerImpl.updateRememberedValue(objF2);
        }
        MutableState categoryState = (MutableState) objF2;
        Object objF3 = H_2.f(composerImpl, false, 1934875869);
        if (objF3 == empty) {
            objF3 = b_2.v(null);
            composerImpl.updateRememberedValue(objF3);
        }
        MutableState dialogFirstTextState = (MutableState) objF3;
        Object objF4 = H_2.f(composerImpl, false, 1934878173);
        if (objF4 == empty) {
            objF4 = b_2.v(null);
            composerImpl.updateRememberedValue(objF4);
        }
        MutableState dialogSecondTextState = (MutableState) objF4;
        Object objF5 = H_2.f(composerImpl, false, 1934880573);
        if (objF5 == empty) {
            objF5 = b_2.v(null);
            composerImpl.updateRememberedValue(objF5);
        }
        MutableState dialogThirdTextState = (MutableState) objF5;
        Object objF6 = H_2.f(composerImpl, false, 1934882772);
        if (objF6 == empty) {
            objF6 = b_2.v(kotlin.collections.CollectionsKt.emptyList());
            composerImpl.updateRememberedValue(objF6);
        }
        MutableState itemsState = (MutableState) objF6;
        composerImpl.endReplaceGroup();
        Boolean value = (Boolean) dialogVisibleState.getValue();
        // getClass throws NullPointerException if the state held null, so value is known to be
        // non-null from here on.
        value.getClass();
        composerImpl.startReplaceGroup(1934886763);
        // The loader is rebuilt only when apiClient is a different instance or the slot is empty;
        // otherwise the same ReportDialogLoader, holding the same state references, is reused.
        boolean apiClientChanged = composerImpl.changedInstance(this.apiClient);
        Object objM2 = composerImpl.rememberedValue();
        if (apiClientChanged || objM2 == empty) {
            // ReportDialogLoader gets the visibility, category, three text states and itemsState,
            // the same objects that the dialog and SupportSectionContent read.
            ReportDialogLoader reportDialogLoader = new ReportDialogLoader(dialogVisibleState, categoryState, dialogFirstTextState, dialogSecondTextState, dialogThirdTextState, this.apiClient, itemsState);
            composerImpl.updateRememberedValue(reportDialogLoader);
            objM2 = reportDialogLoader;
        }
        Function2 function2 = (Function2) objM2;
        composerImpl.endReplaceGroup();
        // The loader goes to b_2.g together with the visibility value read above, so this call
        // gets a different argument each time the dialog opens or closes.
        b_2.g(function2, composerImpl, value);
        composerImpl.startReplaceGroup(1934907881);
        boolean apiClientChanged2 = composerImpl.changedInstance(this.apiClient);
        Object objM3 = composerImpl.rememberedValue();
        if (apiClientChanged2 || objM3 == empty) {
            // SupportCodeLoader gets sessionLabelState, the same state that SupportSectionContent
            // and the dialog read.
            objM3 = new SupportCodeLoader(this.apiClient, sessionLabelState);
            composerImpl.updateRememberedValue(objM3);
        }
        Function2 function22 = (Function2) objM3;
        composerImpl.endReplaceGroup();
        // Here the second argument is Unit, which never changes between passes, unlike the
        // visibility value given with ReportDialogLoader.
        b_2.g(function22, composerImpl, Unit.INSTANCE);
        String strStringResource6 = StringResources_androidKt.stringResource(2131820809, composerImpl, 0);
        // SupportSectionContent (ContentLambda's kind 4) shares sessionLabelState and dialogVisibleState with the dialog block
        // below, so changes made in this section reach the dialog.
        SettingsScreenKt.SectionHeader(strStringResource6, androidx.compose.runtime.internal.i_2.e(-18479698, composerImpl, ComposeBridge.lambda(new SupportSectionContent(this.colors, sessionLabelState, itemsState, dialogVisibleState)::invoke)), composerImpl, 48);
        androidx.compose.foundation.layout.b_2.d(composerImpl, r0_2.f(androidx.compose.ui.Modifier.Companion, 32));
        // The dialog is composed only while the visibility state is true, so setting it to false
        // removes the dialog on the next pass.
        if (((Boolean) dialogVisibleState.getValue()).booleanValue()) {
            ApiClient apiClient = this.apiClient;
            String str2 = (String) categoryState.getValue();
            String str3 = (String) dialogFirstTextState.getValue();
            // ReportDialogLoader stores the title's TMDB id as an Integer; the dialog takes its text.
            String str4 = java.util.Objects.toString(dialogSecondTextState.getValue(), null);
            String str5 = (String) dialogThirdTextState.getValue();
            String str6 = (String) sessionLabelState.getValue();
            composerImpl.startReplaceGroup(1935024495);
            Object objM4 = composerImpl.rememberedValue();
            if (objM4 == empty) {
                // The dismiss action is remembered once, with no keys. Its variant 0 sets
                // dialogVisibleState to false, which hides the dialog on the next pass.
                objM4 = new SettingsFlagAction(dialogVisibleState, 0);
                composerImpl.updateRememberedValue(objM4);
            }
            Function0 function03 = (Function0) objM4;
            composerImpl.endReplaceGroup();
            SettingsScreenKt.SurfaceSettingsDialog(apiClient, str2, str3, str4, str5, str6, function03, composerImpl, 1572864);
        }
        return Unit.INSTANCE;
    }
}
