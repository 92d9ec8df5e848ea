/*
 * Adapts a profile selection into a switchProfile call. The call is either launched as a coroutine
 * on the given scope or run directly on the caller's thread, depending on which public constructor
 * built the handler.
 */
package com.syteto.tv

import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.EntitlementRepository
import com.syteto.tv.data.Profile
import com.syteto.tv.data.ProfileRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Profile selection callback: switches the profile either directly or from a coroutine in [scope]. */
class ProfileChangeHandler private constructor(
    private val launchInScope: Boolean,
    private val scope: CoroutineScope,
    private val settings: ProfileRepository,
    private val apiClient: ApiClient,
    private val activity: MainActivity,
    private val repository: EntitlementRepository,
) : (Profile) -> Unit {

    /**
     * The two public constructors take the same types and differ only in parameter order. This
     * one, taking scope first, launches in scope. The one taking activity first runs the switch
     * synchronously.
     */
    constructor(
        scope: CoroutineScope,
        settings: ProfileRepository,
        apiClient: ApiClient,
        activity: MainActivity,
        repository: EntitlementRepository,
    ) : this(true, scope, settings, apiClient, activity, repository)

    constructor(
        activity: MainActivity,
        scope: CoroutineScope,
        repository: EntitlementRepository,
        apiClient: ApiClient,
        settings: ProfileRepository,
    ) : this(false, scope, settings, apiClient, activity, repository)

    override fun invoke(profile: Profile) {
        // When launched, invoke returns before the switch finishes. In both paths the same scope
        // is also passed on to switchProfile.
        if (launchInScope) {
            scope.launch {
                switchProfile(
                    activity,
                    scope,
                    repository,
                    apiClient,
                    settings,
                    profile,
                )
            }
        } else {
            switchProfile(
                activity,
                scope,
                repository,
                apiClient,
                settings,
                profile,
            )
        }
    }
}
