/*
 * Captures every argument of BrowseScreenKt.BrowseScaffold when built and, each time it is invoked
 * with a Composer, calls BrowseScaffold again with exactly those values. The instance is
 * immutable: all seventeen fields are final, so repeated invocations pass the same references and
 * flag, and only the Composer differs between calls.
 */
package com.syteto.tv.ui.browse;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.syteto.tv.data.Profile;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.theme.ContentKind;

public final class BrowseContentLambda5 implements Function2 {
    public final String $cacheKey;
    public final Function1 $listState;
    public final Function1 $tabKey;
    public final Function0<Unit> $onLoad;
    public final ContentKind $stateKey;
    public final Function1 $autoLoadKey;
    public final Function0<Unit> $onReload;
    public final Function0<Unit> $showWelcome;
    public final Function0<Unit> $content;
    public final Function0<Unit> $animateHeader;
    public final Function0<Unit> $state;
    public final Function0<Unit> $onPlay;
    public final Function0<Unit> $onOpen;
    public final Profile $payload;
    public final Function0<Unit> $focusLocked;
    public final Function1 $userMinutesToday;
    public final boolean $useRecycler;

    /**
     * Parameters arrive in the order BrowseScaffold expects them, which differs from the field
     * declaration order above; keep the two sequences aligned when adding or removing an argument.
     */
    public BrowseContentLambda5(String $cacheKey, Function1 $listState, ContentKind $stateKey, Function0<Unit> $showWelcome, Function0<Unit> $onOpen, Function0<Unit> $onPlay, Function1 $userMinutesToday, Function0<Unit> $content, Function0<Unit> $onReload, Function0<Unit> $state, Function0<Unit> $focusLocked, Profile $payload, Function0<Unit> $onLoad, Function0<Unit> $animateHeader, Function1 $autoLoadKey, Function1 $tabKey, boolean $useRecycler, int i) {
        this.$cacheKey = $cacheKey;
        this.$listState = $listState;
        this.$stateKey = $stateKey;
        this.$showWelcome = $showWelcome;
        this.$onOpen = $onOpen;
        this.$onPlay = $onPlay;
        this.$userMinutesToday = $userMinutesToday;
        this.$content = $content;
        this.$onReload = $onReload;
        this.$state = $state;
        this.$focusLocked = $focusLocked;
        this.$payload = $payload;
        this.$onLoad = $onLoad;
        this.$animateHeader = $animateHeader;
        this.$autoLoadKey = $autoLoadKey;
        this.$tabKey = $tabKey;
        this.$useRecycler = $useRecycler;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        // No changed mask is stored here; the constant 1 is passed through updateChangedFlags on
        // every call.
        int $changedCopy = RecomposeScopeImplKt.updateChangedFlags(1);
        BrowseScreenKt.BrowseScaffold(this.$cacheKey, this.$listState, this.$stateKey, this.$showWelcome, this.$onOpen, this.$onPlay, this.$userMinutesToday, this.$content, this.$onReload, this.$state, this.$focusLocked, this.$payload, this.$onLoad, this.$animateHeader, this.$autoLoadKey, this.$tabKey, this.$useRecycler, $composer, $changedCopy);
        // The second argument p1 is never read, and the result is always Unit.
        return Unit.INSTANCE;
    }
}
