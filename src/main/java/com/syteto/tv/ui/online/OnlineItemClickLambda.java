package com.syteto.tv.ui.online;

import com.syteto.tv.data.YoutubeVideo;

public final class OnlineItemClickLambda implements G3.a_2 {
    public final YoutubeVideo $item;
    public final G3.e_2 $onSelect;
    public final int variant;

    public OnlineItemClickLambda(G3.e_2 onSelect, YoutubeVideo item, int variant) {
        this.variant = variant;
        this.$onSelect = onSelect;
        this.$item = item;
    }

    @Override
    public final Object invoke() {
        // Both variants pass videoId then title to onSelect. A null item throws on field access.
        switch (this.variant) {
            case 0:
                this.$onSelect.invoke(this.$item.videoId, this.$item.title);
                return v3.w_2.a;
            default:
                this.$onSelect.invoke(this.$item.videoId, this.$item.title);
                return v3.w_2.a;
        }
    }
}
