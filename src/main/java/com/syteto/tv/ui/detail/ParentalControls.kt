package com.syteto.tv.ui.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.syteto.tv.data.AccountSession
import com.syteto.tv.data.AdultPinRejectedException
import com.syteto.tv.data.ApiClient
import com.syteto.tv.data.KidsSportsSaveTask
import com.syteto.tv.data.Profile
import com.syteto.tv.data.ProfileRepository
import com.syteto.tv.data.SettingsRepository
import com.syteto.tv.loadProfileCache
import com.syteto.tv.ui.settings.saveBlockedList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.json.JSONObject
import theme.ThemeTokens

// Settings' Parental controls: the section's body (KidsModeSection in DetailContent.kt) as the
// compiled-form page hands it over, and the store and profile calls it makes.

/**
 * The Parental controls section as SettingsContent builds it (`new DetailContent(...)`): its
 * arguments in SettingsContent's order, handed to KidsModeSection.
 */
internal class DetailContent(
    private val colors: ThemeTokens,
    private val scope: CoroutineScope,
    private val settings: SettingsRepository,
    private val kidsProfile: Profile?,
    private val session: AccountSession,
    private val profileRepository: ProfileRepository,
    private val showPinSetup: MutableState<Boolean>,
    private val parentalPin: MutableState<String?>,
    private val pinStatus: MutableState<String?>,
    private val lockKids: MutableState<Boolean>,
    private val message: MutableState<String?>,
    private val pendingSportsChange: MutableState<Pair<Profile, Boolean>?>,
    private val categoriesLoading: MutableState<Boolean>,
    private val categories: MutableState<List<JSONObject>>,
    private val lockedCategories: MutableState<Set<String>>,
) {
    @Composable
    operator fun invoke() {
        KidsModeSection(
            colors, scope, settings, kidsProfile, profileRepository, session, showPinSetup, parentalPin, pinStatus,
            lockKids, message, pendingSportsChange, categoriesLoading, categories, lockedCategories,
        )
    }
}

internal suspend fun SettingsRepository.setLockKidsMode(enabled: Boolean) = setKidsLockEnabled(enabled)

/** Locks or unlocks the live category [name] on this device; the locked set it leaves. */
internal suspend fun SettingsRepository.setCategoryLocked(name: String, lock: Boolean): Set<String> {
    val locked = lockedCategoryIdsFlow.first()
    val next = if (lock) locked + name else locked - name
    saveBlockedList(this, next)
    return next
}

/**
 * Saves [allowed] as the kids [profile]'s sports access on the server with an adult profile [pin]
 * (KidsSportsSaveTask), then reloads the profiles from the server; null once saved, else why not.
 */
internal suspend fun ProfileRepository.setKidsSportsAllowed(session: ApiClient, profile: Profile, allowed: Boolean, pin: String): String? {
    val saved = runCatching { withContext(Dispatchers.IO) { KidsSportsSaveTask(profile.id, session, allowed, pin)(this) } }
    if (saved.isSuccess) loadProfileCache(session, this)
    return when (val e = saved.exceptionOrNull()) {
        null -> null
        is CancellationException -> throw e
        is AdultPinRejectedException -> "Not saved - check the adult profile PIN."
        else -> e.message ?: "Couldn't save - check your connection."
    }
}
