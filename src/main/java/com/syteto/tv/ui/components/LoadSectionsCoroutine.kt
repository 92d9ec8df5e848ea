package com.syteto.tv.ui.components

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.fetchAuthSourceMode
import com.syteto.tv.data.fetchConnectionHealth
import com.syteto.tv.data.fetchConnections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A new ApiClient is built on every call, and each fetch is handed to checkSources wrapped in
 * withContext(Dispatchers.IO).
 */
internal suspend fun LoadSectionsCoroutine() = ApiClient()
        .let { api ->
            checkSources(
                fetchAuth = { withContext(Dispatchers.IO) { api.fetchAuthSourceMode() } },
                fetchConnections = { withContext(Dispatchers.IO) { api.fetchConnections() } },
                fetchHealth = { withContext(Dispatchers.IO) { api.fetchConnectionHealth() } },
            )
        }
