/*
 * Composable body that animates between the activity's destinations. When Compose reports no
 * change and the composer can skip, it skips. Otherwise it passes the navigator's current key to
 * the composer and reads the current destination. It then remembers a transition spec tied to the
 * enabled flag and a content key, and gives them with a fill modifier to the animated-content call
 * labelled "destinationTransition". The content is a DestinationContent that receives every
 * captured repository, store, scope, view model and state holder.
 */
package com.syteto.tv;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.runtime.p0_2;

import com.syteto.tv.data.AppRepository;
import com.syteto.tv.data.EntitlementStore;
import com.syteto.tv.data.PreferenceStore;
import com.syteto.tv.data.ProfileStore;
import com.syteto.tv.ui.livetv.LiveTvViewModel;

/**
 * Keeps the objects the destination content needs, so each recomposition can build a new
 * DestinationContent from the same captured values.
 */
public final class ContentLambda2 implements G3.e_2 {
    public final MainActivity activity;
    public final boolean enabled;
    public final AppRepository api;
    public final EntitlementStore entitlements;
    public final kotlinx.coroutines.C_2 scope;
    public final ProfileStore profiles;
    public final s3.d kind;
    public final PreferenceStore prefs;
    public final LiveTvViewModel liveTv;
    public final p0_2 stateA;
    public final p0_2 stateB;
    public final p0_2 stateC;
    public final p0_2 stateD;
    public final p0_2 stateE;

    /**
     * Arguments are stored by position: each parameter fills the field in the same place in the
     * list, whatever its name says.
     */
    public ContentLambda2(MainActivity destination, boolean activity, AppRepository y, EntitlementStore value, kotlinx.coroutines.C_2 contentDescription, ProfileStore preferences, s3.d api, PreferenceStore trackId, LiveTvViewModel onItem, p0_2 backdrop, p0_2 channel, p0_2 programId, p0_2 err, p0_2 time) {

        this.activity = destination;
        this.enabled = activity;
        this.api = y;
        this.entitlements = value;
        this.scope = contentDescription;
        this.profiles = preferences;
        this.kind = api;
        this.prefs = trackId;
        this.liveTv = onItem;
        this.stateA = backdrop;
        this.stateB = channel;
        this.stateC = programId;
        this.stateD = err;
        this.stateE = time;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        androidx.compose.runtime.u_2 skipping;
        // The low two bits of the changed flags equal 2 when no parameter changed, and only then,
        // if the composer also allows skipping, is the whole body skipped.
        if ((((Number) obj2).intValue() & 3) == 2 && (skipping = (androidx.compose.runtime.u_2) composer).C()) {
            skipping.S();
        } else {
            MainActivity activity2 = this.activity;
            Integer destinationKey = activity2.navigator.currentKey();
            androidx.compose.runtime.u_2 current = (androidx.compose.runtime.u_2) composer;
            current.W(1968292396, destinationKey);
            Destination target = activity2.currentDestination();
            FillElement a = androidx.compose.foundation.layout.r0_2.c;
            current.Y(1968249501);
            boolean enabled = this.enabled;
            boolean changed = current.h(enabled);
            // Remember pattern: the stored slot value is reused unless enabled changed or the slot
            // still holds the empty marker, in which case a new DestinationTransitions is built
            // and stored.
            Object transitionValue = current.M();
            androidx.compose.runtime.h0_2 empty = androidx.compose.runtime.m_2.a;
            if (changed || transitionValue == empty) {
                transitionValue = new DestinationTransitions(0, enabled);
                current.j0(transitionValue);
            }
            G3.c_2 transitionSpec = (G3.c_2) transitionValue;
            Object keyValue = androidx.compose.ui.semantics.H_2.f(current, false, 1968244136);
            // The content key depends on no input, so it is created on the first composition and
            // reused after that.
            if (keyValue == empty) {
                keyValue = new N3.r_2(4);
                current.j0(keyValue);
            }
            G3.c_2 contentKey = (G3.c_2) keyValue;
            current.p(false);
            androidx.compose.animation.l_2.b(target, a, transitionSpec, null, "destinationTransition", contentKey,
                    androidx.compose.runtime.internal.i_2.e(1581888699, current,
                    new DestinationContent(this.api, this.entitlements, activity2, this.scope, this.profiles, this.kind, this.prefs, this.liveTv, this.stateA, this.stateB, this.stateC, this.stateD, this.stateE)), current, 1794096, 8);
            current.p(false);
        }
        return v3.w_2.a;
    }
}
