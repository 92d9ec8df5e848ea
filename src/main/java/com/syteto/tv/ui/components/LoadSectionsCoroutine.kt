package com.syteto.tv.ui.components

import com.syteto.tv.data.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A new ApiClient is built on every call, and each fetch is handed to checkSources wrapped in
 * withContext(Dispatchers.b).
 */
internal suspend fun LoadSectionsCoroutine() = ApiClient()
        .let { api ->
            checkSources(
                fetchAuth = { withContext(Dispatchers.b) { api.fetchAuthSourceMode() } },
                fetchConnections = { withContext(Dispatchers.b) { api.fetchConnections() } },
                fetchHealth = { withContext(Dispatchers.b) { api.fetchConnectionHealth() } },
            )
        }
