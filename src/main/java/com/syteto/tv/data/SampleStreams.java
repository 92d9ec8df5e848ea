/*
 * Builds fixed sample playback data once, in the static initializer. It holds two public test
 * URLs, a fallback list of both, a preview item, a three-item queue and six live channels, all
 * exposed as shared values through the singleton's getters. sampleSourcesFor returns the same four
 * sources whatever item it receives.
 */
package com.syteto.tv.data;

import java.util.List;

import unnamed.Uh;
import unnamed.Vh;
import unnamed.hI;

public final class SampleStreams {
    public static final SampleStreams INSTANCE = new SampleStreams();

    public static final String APPLE_HLS = "https://devstreaming-cdn.apple.com/videos/streaming/examples/img_bipbop_adv_example_fmp4/master.m3u8";
    public static final String BIG_BUCK_BUNNY_MP4 = "https://storage.googleapis.com/gtv-videos-bucket/sample/BigBuckBunny.mp4";

    private static final List<String> fallbackUrls;

    private static final PlaybackItem playerPreview;

    private static final List<PlaybackItem> queue;

    private static final List<LiveChannel> liveChannels;

    public static final int $stable;

    static {
        // This one list instance backs fallbackUrls, the preview item and both HLS queue items, so
        // changing it in place would change all of them.
        final List urls = Vh.N(new String[]{APPLE_HLS, BIG_BUCK_BUNNY_MP4});
        fallbackUrls = urls;
        playerPreview = new PlaybackItem("phase2-apple-hls", "MIRA Player HLS Preview", "Public HLS test stream", APPLE_HLS, null, null, true, urls, null, null, null, null, null, null, null, null, 0, null, null, 524080, null);
        // The queue runs Apple HLS, then Big Buck Bunny, then the channel preview. Only the MP4
        // item has its flag set to false and no fallback list.
        queue = Vh.N(new PlaybackItem[]{new PlaybackItem("queue-apple-hls", "Apple HLS Stream", "HLS | live-compatible", APPLE_HLS, null, null, true, urls, null, null, null, null, null, null, null, null, 0, null, null, 524080, null), new PlaybackItem("queue-bbb-progressive", "Big Buck Bunny", "Progressive MP4 | VOD", BIG_BUCK_BUNNY_MP4, null, null, false, null, null, null, null, null, null, null, null, null, 0, null, null, 524272, null), new PlaybackItem("queue-channel-preview", "Live Channel Preview", "Fallback HLS proof source", APPLE_HLS, null, null, true, urls, null, null, null, null, null, null, null, null, 0, null, null, 524080, null)});
        // All six channels point at APPLE_HLS except kids-412, which uses the MP4 URL.
        liveChannels = Vh.N(new LiveChannel[]{new LiveChannel("news-101", "101", "MIRA Newsroom", "News", "Morning Briefing", "Market Watch", APPLE_HLS), new LiveChannel("cinema-204", "204", "Dark Cinema", "Movies", "Festival Trailers", "Indie Premiere", APPLE_HLS), new LiveChannel("sports-311", "311", "Match Center", "Sports", "Live Desk", "Highlights", APPLE_HLS), new LiveChannel("kids-412", "412", "Family Plus", "Kids", "After School", "Weekend Picks", BIG_BUCK_BUNNY_MP4), new LiveChannel("travel-525", "525", "Coastal Travel", "Lifestyle", "Island Routes", "Night Markets", APPLE_HLS), new LiveChannel("music-690", "690", "Studio Sessions", "Music", "Live Room", "Acoustic Set", APPLE_HLS)});
        $stable = 8;
    }

    private SampleStreams() {}

    public final List<String> getFallbackUrls() { return fallbackUrls; }
    public final PlaybackItem getPlayerPreview() { return playerPreview; }
    public final List<PlaybackItem> getQueue() { return queue; }
    public final List<LiveChannel> getLiveChannels() { return liveChannels; }

    public final List<PlaybackSource> sampleSourcesFor(final HomeItem item) {
        // item is passed to hI.x and never read otherwise, so the result does not depend on its
        // content.
        hI.x(item, "item");
        // The four sources are two 1080p Stream entries, one from IptvVod on the MP4 URL and one
        // from RealDebrid on HLS, plus two Torrentio Download entries, 4K HDR and 1080p. All four
        // are passed with the rankByQuality comparator to Uh.K0.
        return Uh.K0(Vh.N(new PlaybackSource[]{new PlaybackSource(SourceTier.Stream, "1080p", "AAC", null, SourceLabel.IptvVod, BIG_BUCK_BUNNY_MP4), new PlaybackSource(SourceTier.Stream, "1080p", "AAC", null, SourceLabel.RealDebrid, APPLE_HLS), new PlaybackSource(SourceTier.Download, "4K HDR", "Atmos", "~52 GB", SourceLabel.Torrentio, APPLE_HLS), new PlaybackSource(SourceTier.Download, "1080p", "EAC3", "~12 GB", SourceLabel.Torrentio, APPLE_HLS)}), PlaybackSource.Companion.getRankByQuality());
    }
}
