/*
 * Adapts PlayerScreenKt$PostAcceptWatchdog.advanceToNextUntried to a five-argument function. The
 * playback item, two screen states and an options list are captured at construction, and the five
 * call-time arguments are cast and appended after them.
 */
package com.syteto.tv.ui.player;

import com.syteto.tv.data.PlaybackItem;

import java.util.List;

public final class PlayerInfoLambda implements kotlin.jvm.functions.Function5 {
    public final PlaybackItem session;
    public final PlayerScreenState player;
    public final PlayerScreenState info;
    public final List options;

    public PlayerInfoLambda(PlaybackItem session, PlayerScreenState player, PlayerScreenState info, List options) {
        this.session = session;
        this.player = player;
        this.info = info;
        this.options = options;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, Object fifthArg) {
        // Delegates to b, which holds the casts and the call.
        return b(firstArg, secondArg, thirdArg, fourthArg, fifthArg);
    }

    public final Object b(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, Object fifthArg) {
        String firstText = (String) firstArg;
        // Unboxing the second argument throws NullPointerException if it is null; the other four
        // casts accept null.
        long longValue = (Long) secondArg;
        String secondText = (String) thirdArg;
        List items = (List) fourthArg;
        String thirdText = (String) fifthArg;
        PlayerScreenState info = this.info;
        List options = this.options;
        return PlayerScreenKt$PostAcceptWatchdog.advanceToNextUntried(session, player, info, options, firstText, longValue, secondText, items, thirdText);
    }
}
