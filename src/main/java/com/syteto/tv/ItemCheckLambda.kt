package com.syteto.tv

import androidx.compose.animation.AnimatedContentScope
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.Profile
import com.syteto.tv.data.verifyPinCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Checks a profile's PIN on the IO dispatcher; any failure counts as a wrong PIN.
class ItemCheckLambda(private val animatedContentScope: AnimatedContentScope, private val api: ApiClient): suspend (Profile, String) -> Boolean {
    override suspend fun invoke(profile: Profile, pin: String): Boolean = try {
        // The lookup runs on the IO dispatcher, never on the caller's thread.
        withContext(Dispatchers.IO) { verifyPinCoroutine(this@ItemCheckLambda.api, profile.id, pin) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // Any other Throwable is reported as a rejected PIN, never rethrown.
        false
    }
}
