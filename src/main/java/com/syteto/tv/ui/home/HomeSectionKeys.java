/*
 * Six section key strings in a fixed order, built once when the class loads.
 */
package com.syteto.tv.ui.home;

import java.util.List;

public abstract class HomeSectionKeys {
    public static final List sectionKeys = kotlin.collections.CollectionsKt.listOf(new String[]{"continue", "upnext", "foryou",
            "live", "on_now", "trending"});
}
