/*
 * Creates one shared BrowseSingletons instance and one HelperBatchCache during static
 * initialisation, exposing both as static finals.
 */
package com.syteto.tv.ui.browse;

public final class BrowseSingletons {
    public static final BrowseSingletons INSTANCE;
    public static final HelperBatchCache helper;

    static {
        BrowseSingletons browseSingletons;
        INSTANCE = browseSingletons = new BrowseSingletons();
        helper = new HelperBatchCache();
    }
}
