/*
 * Two shared static sets, each a synchronized wrapper over a LinkedHashSet, so single calls lock
 * the set and iteration keeps insertion order.
 */
package com.syteto.tv.ui.livetv;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class SharedChannelSets {
    public static final Set favorites = Collections.synchronizedSet(new LinkedHashSet<>());
    public static final Set recentChannels = Collections.synchronizedSet(new LinkedHashSet<>());
}
