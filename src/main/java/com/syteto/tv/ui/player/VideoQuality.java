package com.syteto.tv.ui.player;

public enum VideoQuality {
    /**
     * capHeight is null only for BEST. For the other entries, wire is capHeight written as text,
     * for example "720" for 720.
     */
    BEST("best", "Best available", null),
    UHD("2160", "4K (2160p)", 2160),
    FHD("1080", "1080p", 1080),
    HD("720", "720p", 720);


    public static final ResolutionParser Companion = new ResolutionParser();

    public static final VideoQuality DEFAULT = VideoQuality.BEST;

    private static final String KEY = "max_quality";
    private static final String PREFS = "mira_playback_quality";
    private static final A3.a_2 entries;
    private final Integer capHeight;

    private final String label;

    private final String wire;

    static {
        entries = V1.a_2.o(values());
    }

    VideoQuality(String wire, String label, Integer capHeight) {
        this.wire = wire;
        this.label = label;
        this.capHeight = capHeight;
    }

    public static A3.a_2 getEntries() {
        return entries;
    }

    public final Integer getCapHeight() {
        return this.capHeight;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getWire() {
        return this.wire;
    }
}
