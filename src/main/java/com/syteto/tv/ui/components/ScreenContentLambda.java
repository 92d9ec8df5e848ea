/*
 * One Function2 class stands in for seven composable calls, picked by kind: values 0 to 5 each
 * have a branch, and any other value takes the profile branch. Each branch casts the four Object
 * slots to the types its target needs, so a slot holds different types per kind. Two constructors
 * fix kind at 2 or 5 and lay out the slots to match. The other two take kind from the caller, who
 * must pair it with arguments that fit that branch's casts, since a mismatch only throws
 * ClassCastException when invoke runs.
 */
package com.syteto.tv.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.syteto.tv.data.AppState;
import com.syteto.tv.data.CamOnlyAvailability;
import com.syteto.tv.data.HomeItem;
import com.syteto.tv.data.LiveEventCard;
import com.syteto.tv.ui.detail.DetailScreenKt;
import com.syteto.tv.ui.livetv.LiveTvComposables;
import com.syteto.tv.ui.player.ExternalAppScreen;
import com.syteto.tv.ui.profiles.ProfileScreens;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import sections.SectionComponents;

import java.util.List;

public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final Object second;
    public final Object third;
    public final Object first;
    public final Object fourth;

    /**
     * Kind 2 puts the item in second, the item content in third, the start callback in first and
     * the add-to-profile callback in fourth, as DetailHeader reads them.
     */
    public ScreenContentLambda(HomeItem item, G3.f_2 itemContent, Function0 onStart, Function0 onAddToProfile, int f) {
        kind = 2;
        second = item;
        third = itemContent;
        first = onStart;
        fourth = onAddToProfile;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: {
                ((Number) changed).intValue();
                int _changed = RecomposeScopeImplKt.updateChangedFlags(1);
                Function0 _onClick = (Function0) this.first;
                String _title = (String) this.third;
                String _text = (String) this.fourth;
                ComponentsKt.BringYourOwnSources(_onClick, (androidx.compose.ui.p_2) this.second, _title, _text, (Composer) composer, _changed);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Number) changed).intValue();
                int _changed = RecomposeScopeImplKt.updateChangedFlags(1);
                CamOnlyAvailability _availability = (CamOnlyAvailability) this.second;
                // A cast to the boxed Long accepts null, so a missing lock time reaches
                // CamOnlyNotice as null.
                Long _lockUntil = (Long) this.third;
                Function1 _onOpenPremiumChannels = (Function1) this.fourth;
                DetailScreenKt.CamOnlyNotice((HomeItem) this.first, _availability, _lockUntil, _onOpenPremiumChannels, (Composer) composer, _changed);
                return Unit.INSTANCE;
            }
            case 2: {
                ((Number) changed).intValue();
                int _changed = RecomposeScopeImplKt.updateChangedFlags(1);
                Function0 _onStart = (Function0) this.first;
                Function0 _onAddToProfile = (Function0) this.fourth;
                DetailScreenKt.DetailHeader((HomeItem) this.second, (G3.f_2) this.third, _onStart, _onAddToProfile, (Composer) composer, _changed);
                return Unit.INSTANCE;
            }
            case 3: {
                ((Number) changed).intValue();
                int _changed = RecomposeScopeImplKt.updateChangedFlags(1);
                Function1 _onClick = (Function1) this.third;
                androidx.compose.ui.s _mod = (androidx.compose.ui.s) this.fourth;
                LiveTvComposables.ProgramCard((LiveEventCard) this.second, (Function0) this.first, _onClick, _mod, (Composer) composer, _changed);
                return Unit.INSTANCE;
            }
            case 4: {
                ((Number) changed).intValue();
                int _changed = RecomposeScopeImplKt.updateChangedFlags(1);
                Function1 _onClick = (Function1) this.third;
                Function1 _onItemClick = (Function1) this.fourth;
                SectionComponents.SectionList((List) this.first, (Function1) this.second, _onClick, _onItemClick, (Composer) composer, _changed);
                return Unit.INSTANCE;
            }
            case 5: {
                ((Number) changed).intValue();
                int _flags = RecomposeScopeImplKt.updateChangedFlags(1);
                String _label = (String) this.second;
                Function0 _onBack = (Function0) this.first;
                ExternalAppScreen.ExternalAppBar((String) this.third, (String) this.fourth, _label, _onBack, (Composer) composer, _flags);
                return Unit.INSTANCE;
            }
            default: {
                ((Number) changed).intValue();
                // Only this branch uses the constant 9, which has bits 0 and 3 set, instead of 1.
                int _changed = RecomposeScopeImplKt.updateChangedFlags(9);
                AppState _profile = (AppState) this.second;
                Function0 _onAction = (Function0) this.third;
                androidx.compose.ui.s _mod = (androidx.compose.ui.s) this.fourth;
                ProfileScreens.profileItem(_profile, (Function0) this.first, _onAction, _mod, (Composer) composer, _changed);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Puts the subject in second, the callback in first, the action in third and the modifier in
     * fourth; kind 3 and the default profile branch both read the slots this way.
     */
    public ScreenContentLambda(Object subject, Function0 callback, Function action, androidx.compose.ui.s modifier, int flags, int k) {
        kind = k;
        second = subject;
        first = callback;
        third = action;
        this.fourth = modifier;
    }

    /**
     * Stores the four values in order; kinds 0, 1 and 4 read all the slots in that plain order,
     * e.g. kind 4 expects a List in first and Function1 callbacks in second to fourth.
     */
    public ScreenContentLambda(Object first, Object second, Object third, Object fourth, int flags, int k) {
        kind = k;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Kind 5 spreads its arguments across the slots so that ExternalAppBar receives the time limit
     * text, the stream type text, the tab name and the back callback in that order.
     */
    public ScreenContentLambda(String timeLimitText, String streamTypeText, String tabName, Function0 onBack, int flags) {
        kind = 5;
        third = timeLimitText;
        this.fourth = streamTypeText;
        second = tabName;
        first = onBack;
    }
}
