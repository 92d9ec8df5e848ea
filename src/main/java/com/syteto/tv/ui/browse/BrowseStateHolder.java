/*
 * Wraps a single HomeResponse, kept in the final field source once constructed.
 */
package com.syteto.tv.ui.browse;

import com.syteto.tv.data.HomeResponse;

public final class BrowseStateHolder {
    public final HomeResponse source;

    public BrowseStateHolder(HomeResponse homeResponse) {
        this.source = homeResponse;
    }
}
