/*
 * Runs when an episode is chosen in the episode picker. It builds a label from the season, the
 * episode and an optional title, and stores that label with the numbers on a copy of the picker's
 * item. It then either opens source selection or starts playback for that copy.
 */
package com.syteto.tv;

import com.syteto.tv.data.ApiClient;
import com.syteto.tv.data.HomeItem;
import java.util.Arrays;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class EpisodeLabelFormatter implements Function3 {
    public final Route pageState;
    public final MainActivity activity;
    public final ApiClient repository;
    public final androidx.compose.runtime.MutableState pageStateN;
    public final androidx.compose.runtime.MutableState pageStateO;
    public final androidx.compose.runtime.MutableState pageStateP;
    public final CoroutineScope scope;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Integer season = (Integer) obj;
        Integer episode = (Integer) obj2;
        String str = (String) obj3;
        String str2;
        // A null or whitespace-only title adds no suffix, so the label is just the episode code.
        if (str != null && (!StringsKt.isBlank(str))) {
            str2 = " \u00b7 ".concat(str);
        } else {
            str2 = "";
        }
        // Both numbers are zero-padded to two digits, so season 1, episode 12 with title "Pilot"
        // gives "S01E12 · Pilot"; a number of 100 or more prints with three digits.
        String str3 = String.format("S%02dE%02d", Arrays.copyOf(new Object[]{season, episode}, 2)).concat(str2);
        // Only valid while the current route is an EpisodePicker; any other route makes this cast
        // throw.
        EpisodePicker episodePicker = (EpisodePicker) this.pageState;
        HomeItem homeItem = HomeItem.copyWithEpisode(episodePicker.item, str3, season, episode, -12353);
        // Replaces the route with the same picker holding the updated item, so the current route
        // carries the chosen episode before the next step runs.
        this.activity.setRoute(new EpisodePicker(homeItem, episodePicker.chooseSource));
        // chooseSource decides the next step: push a source picker for the updated item, or hand
        // the item straight to startPlayback with the shared states and scope.
        if (episodePicker.chooseSource) {
            this.activity.pushDestination(new Route.SourcePicker(homeItem, true));
        } else {
            RouteItemKt.startPlayback(this.activity, this.repository, this.pageStateN, this.pageStateO, this.pageStateP, this.scope, homeItem);
        }
        return Unit.INSTANCE;
    }

    public EpisodeLabelFormatter(Route route, MainActivity mainActivity, ApiClient apiClient, androidx.compose.runtime.MutableState stateN, androidx.compose.runtime.MutableState stateO, androidx.compose.runtime.MutableState stateP, CoroutineScope coroutineScope) {
        this.pageState = route;
        this.activity = mainActivity;
        this.repository = apiClient;
        this.pageStateN = stateN;
        this.pageStateO = stateO;
        this.pageStateP = stateP;
        this.scope = coroutineScope;
    }
}
