/*
 * One action object serves several UI callbacks, and kind selects what invoke() does. The options
 * are: start content playback, open a content item, sign in by email, reset several states and
 * call a focus requester, run a detail action, schedule a game reminder, or load online data. Each
 * typed constructor fixes one kind, while the general constructor takes any kind and is the only
 * way to get kinds 0 and 5. The seven slots mean different things per kind and invoke() casts them
 * back, so each slot must hold the type its kind expects.
 */
package com.syteto.tv;

import android.content.Context;

import androidx.compose.runtime.p0_2;
import androidx.compose.ui.platform.w2_2;

import com.syteto.tv.data.AppRepository;
import com.syteto.tv.data.Channel;
import com.syteto.tv.data.ContentItem;
import com.syteto.tv.data.Game;
import com.syteto.tv.data.PlaybackItem;
import com.syteto.tv.data.PlaybackItemMapper;
import com.syteto.tv.data.PlaybackOptions;
import com.syteto.tv.ui.auth.EmailSignInTask;
import com.syteto.tv.ui.detail.DetailActionTask;
import com.syteto.tv.ui.detail.DetailState;
import com.syteto.tv.ui.livetv.LiveTvScreen;
import com.syteto.tv.ui.livetv.ReminderTask;
import com.syteto.tv.ui.online.OnlineLoadTask;

public final class PairingAction implements G3.a_2 {
    // Selects which of the captured actions invoke() runs.
    public final int kind;
    /**
     * What each slot holds depends on kind. For kind 5, for example, focusState holds the Game,
     * scope the Channel and api the start time.
     */
    public final Object api;
    public final Object emailState;
    public final Object errorState;
    public final Object focusManager;
    public final Object focusState;
    public final p0_2 loading;
    public final Object scope;

    /**
     * Kind 3: loading, emailState, errorState, focusState, scope and api all hold state holders,
     * and focusManager holds the focus requester. invoke() overwrites five of them before calling
     * the requester.
     */
    public PairingAction(p0_2 namespaceState, p0_2 scope, p0_2 playerState, p0_2 previewState, p0_2 listState, p0_2 selectedNamespaceState, androidx.compose.ui.focus.C_2 focusRequester) {
        this.kind = 3;
        this.loading = namespaceState;
        this.emailState = scope;
        this.errorState = playerState;
        this.focusState = previewState;
        this.scope = listState;
        this.api = selectedNamespaceState;
        this.focusManager = focusRequester;
    }

    /**
     * Kind 2 (email sign-in): focusState holds the keyboard controller, which may be null, and
     * focusManager holds a state holder passed to the sign-in task.
     */
    public PairingAction(p0_2 namespaceState, p0_2 scope, p0_2 playerState, p0_2 previewState, w2_2 listState, AppRepository selectedNamespaceState, kotlinx.coroutines.C_2 focusRequester) {
        this.kind = 2;
        this.focusState = listState;
        this.scope = focusRequester;
        this.loading = namespaceState;
        this.emailState = scope;
        this.errorState = playerState;
        this.api = selectedNamespaceState;
        this.focusManager = previewState;
    }

    /**
     * Kind 1: focusState must be a ContentDestination, because invoke() casts it to read the item.
     */
    public PairingAction(Destination previewState, MainActivity activity, AppRepository api, p0_2 loading, p0_2 scope, p0_2 playerState, kotlinx.coroutines.C_2 focusRequester) {
        this.kind = 1;
        this.focusState = previewState;
        this.scope = activity;
        this.api = api;
        this.loading = loading;
        this.emailState = scope;
        this.errorState = playerState;
        this.focusManager = focusRequester;
    }

    /**
     * General form for any kind: the arguments go into focusState, scope, api, focusManager,
     * loading, emailState and errorState, in that order.
     */
    public PairingAction(Object previewState, Object activity, Object playerState, Object loading, p0_2 segmentParams, Object preferencePolicy, Object scope, int i) {
        this.kind = i;
        this.focusState = previewState;
        this.scope = activity;
        this.api = playerState;
        this.focusManager = loading;
        this.loading = segmentParams;
        this.emailState = preferencePolicy;
        this.errorState = scope;
    }

    /**
     * Kind 4: the detail state is read when the action runs, not when it is built.
     */
    public PairingAction(kotlinx.coroutines.C_2 coroutineScope, p0_2 detailState, G3.c_2 onResult, ContentItem item, AppRepository repository, Context context, ContentItem selectedItem) {
        this.kind = 4;
        this.scope = coroutineScope;
        this.loading = detailState;
        this.focusManager = onResult;
        this.focusState = item;
        this.api = repository;
        this.emailState = context;
        this.errorState = selectedItem;
    }

    /**
     * Kind 6 has no case of its own and runs the default branch.
     */
    public PairingAction(kotlinx.coroutines.C_2 listState, AppRepository item, p0_2 context, p0_2 a1, p0_2 onBack, p0_2 onOpen, p0_2 alpha) {
        this.kind = 6;
        this.focusState = listState;
        this.api = item;
        this.loading = context;
        this.emailState = a1;
        this.errorState = onBack;
        this.scope = onOpen;
        this.focusManager = alpha;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                final ContentItem item = (ContentItem) this.focusState;
                // The player screen is opened first with a prepared item. The launch task then
                // receives both the original content item and that destination.
                PlaybackItem playbackItem = PlaybackRequests.prepare(PlaybackItemMapper.fromContent(item));
                final PlayerDestination destination = new PlayerDestination(playbackItem);
                MainActivity activity = (MainActivity) this.scope;
                MainNavigation.navigateTo(activity, destination);
                kotlinx.coroutines.G_2.x(activity.activityScope, null, null, new PlaybackLaunchTask(item, activity, destination, (AppRepository) this.api, (PlaybackOptions) this.focusManager, this.loading, (p0_2) this.emailState, (p0_2) this.errorState, null), 3);
                return v3.w_2.a;
            }
            case 1: {
                final ContentItem item = ((ContentDestination) (Destination) this.focusState).item;
                MainNavigation.openItem((MainActivity) this.scope, (AppRepository) this.api, this.loading, (p0_2) this.emailState, (p0_2) this.errorState, (kotlinx.coroutines.C_2) this.focusManager, item);
                return v3.w_2.a;
            }
            case 2:
                // While loading is true a press does nothing, so a second sign-in cannot start
                // during the first.
                if (!((Boolean) this.loading.getValue()).booleanValue()) {
                    String email = kotlin.text.l_2.G0(((androidx.compose.ui.text.input.D_2) ((p0_2) this.emailState).getValue()).a.l).toString();
                    // An email for which m0 holds sets the prompt message and starts no task, and
                    // loading stays false.
                    if (kotlin.text.l_2.m0(email)) {
                        ((p0_2) this.errorState).setValue("Enter your email");
                    } else {
                        // Loading is raised and the old error cleared before the task starts, so
                        // the guard above blocks repeat presses at once.
                        this.loading.setValue(Boolean.TRUE);
                        ((p0_2) this.errorState).setValue(null);
                        final w2_2 keyboard = (w2_2) this.focusState;
                        if (keyboard != null) {
                            ((androidx.compose.ui.platform.E1_2) keyboard).a();
                        }
                        final EmailSignInTask task = new EmailSignInTask((AppRepository) this.api, email, this.loading, (p0_2) this.focusManager, (p0_2) this.errorState, null);
                        kotlinx.coroutines.G_2.x((kotlinx.coroutines.C_2) this.scope, null, null, task, 3);
                    }
                }
                return v3.w_2.a;
            case 3:
                // A new text field value is built from the G0 form of emailState's text, and the
                // other states are cleared or set false before the focus requester is called.
                this.loading.setValue(Boolean.TRUE);
                ((p0_2) this.errorState).setValue(new androidx.compose.ui.text.input.D_2(kotlin.text.l_2.G0(((androidx.compose.ui.text.input.D_2) ((p0_2) this.emailState).getValue()).a.l).toString(), 6, 0L));
                ((p0_2) this.focusState).setValue(null);
                ((p0_2) this.scope).setValue(Boolean.FALSE);
                ((p0_2) this.api).setValue(null);
                // Any throwable from the requester call is caught and wrapped in a result that is
                // thrown away, so a failure never leaves invoke().
                try {
                    v3.o.constructor_impl(androidx.compose.ui.focus.C_2.b((androidx.compose.ui.focus.C_2) this.focusManager));
                } catch (Throwable th) {
                    v3.o.constructor_impl(v3.p_2.a(th));
                }
                return v3.w_2.a;
            case 4: {
                // The current detail state value is read now and handed to the task.
                final DetailState detailState = (DetailState) this.loading.getValue();
                final DetailActionTask task = new DetailActionTask((G3.c_2) this.focusManager, (ContentItem) this.focusState, (AppRepository) this.api, (Context) this.emailState, (ContentItem) this.errorState, detailState, null);
                kotlinx.coroutines.G_2.x((kotlinx.coroutines.C_2) this.scope, null, null, task, 3);
                return v3.w_2.a;
            }
            case 5: {
                final Game game = (Game) this.focusState;
                // A non-null game always ends with the unavailable message and no reminder.
                if (game != null) {
                    Object shared = LiveTvScreen.shared;
                    this.loading.setValue("This game isn't available in your channels.");
                } else {
                    final Channel channel = (Channel) this.scope;
                    String programId;
                    Long parsedId;
                    // With no channel or no program id, parsedId is null and the schedule message
                    // is shown.
                    if (channel != null && (programId = channel.programId) != null) {
                        parsedId = kotlin.text.s.b0(programId);
                    } else {
                        parsedId = null;
                    }
                    if (parsedId != null) {
                        // The start time is compared in seconds. With currentTimeMillis at
                        // 5,000,999 the bound is 5,000, so 5,001 schedules the reminder and 5,000
                        // falls through to the message.
                        Long startTime = (Long) this.api;
                        // A reminder only makes sense for a start time still in the future.
                        if (startTime != null && startTime > System.currentTimeMillis() / 1000) {
                            kotlinx.coroutines.G_2.x((kotlinx.coroutines.C_2) this.focusManager, null, null, new ReminderTask((Context) this.emailState, channel, (String) this.errorState, startTime, this.loading, null), 3);
                            return v3.w_2.a;
                        }
                    }
                    Object shared = LiveTvScreen.shared;
                    // Reached when there is no parsed program id, no start time, or a start time
                    // that is not in the future.
                    this.loading.setValue("The schedule isn't available for a reminder yet.");
                }
                return v3.w_2.a;
            }
            default:
                // Covers kind 6 and any kind without its own case, and focusState must hold the
                // coroutine scope.
                kotlinx.coroutines.G_2.x((kotlinx.coroutines.C_2) this.focusState, null, null, new OnlineLoadTask((AppRepository) this.api, this.loading, (p0_2) this.emailState, (p0_2) this.errorState, (p0_2) this.scope, (p0_2) this.focusManager, null), 3);
                return v3.w_2.a;
        }
    }
}
