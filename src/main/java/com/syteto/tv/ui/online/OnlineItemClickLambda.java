/*
 * Click action that passes a YouTube video's id and title to a two-argument selection callback.
 * Both variant values make the same call.
 */
package com.syteto.tv.ui.online;

import com.syteto.tv.data.YoutubeVideo;

public final class OnlineItemClickLambda implements kotlin.jvm.functions.Function0 {
    public final YoutubeVideo $item;
    public final kotlin.jvm.functions.Function2 $onSelect;
    public final int variant;

    public OnlineItemClickLambda(kotlin.jvm.functions.Function2 onSelect, YoutubeVideo item, int variant) {
        this.variant = variant;
        this.$onSelect = onSelect;
        this.$item = item;
    }

    @Override
    public final Object invoke() {
        // For a video with id abc and title Intro, onSelect receives ("abc", "Intro") whatever the
        // variant is.
        switch (this.variant) {
            case 0:
                this.$onSelect.invoke(this.$item.getVideoId(), this.$item.getTitle());
                return kotlin.Unit.INSTANCE;
            default:
                this.$onSelect.invoke(this.$item.getVideoId(), this.$item.getTitle());
                return kotlin.Unit.INSTANCE;
        }
    }
}
