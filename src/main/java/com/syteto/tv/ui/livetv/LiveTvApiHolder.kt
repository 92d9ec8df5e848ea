/*
 * Holds one ApiClient in a read-only property and adds no behaviour of its own.
 */
package com.syteto.tv.ui.livetv

import com.syteto.tv.data.ApiClient

class LiveTvApiHolder(
    val api: ApiClient,
)
