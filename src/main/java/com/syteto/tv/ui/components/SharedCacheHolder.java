/*
 * One process-wide ConcurrentHashMap created at class load; it rejects null keys and values.
 */
package com.syteto.tv.ui.components;

import java.util.concurrent.ConcurrentHashMap;

public abstract class SharedCacheHolder {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
