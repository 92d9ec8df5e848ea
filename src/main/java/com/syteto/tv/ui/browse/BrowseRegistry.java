/*
 * Exposes one eagerly created instance and one static raw LinkedHashMap, which iterates in
 * insertion order.
 */
package com.syteto.tv.ui.browse;

import java.util.LinkedHashMap;

public final class BrowseRegistry {
    public static final BrowseRegistry instance = new BrowseRegistry();
    public static final LinkedHashMap entries = new LinkedHashMap<>();
}
