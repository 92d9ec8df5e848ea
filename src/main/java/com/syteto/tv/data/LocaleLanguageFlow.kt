package com.syteto.tv.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reactive locale-language flow: derives the language from the preferred-language key,
 * the store's fallback value and the device [Configuration]'s first locale.
 */
class LocaleLanguageFlow(
    private val upstream: Flow<Preferences>,
    private val settings: PreferenceStore,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { prefs ->
            val supported = SupportedLanguages.supportedLanguages
            // stored is only empty when the key or accountKey holds an empty string, so the device
            // language is consulted only then.
            val stored = prefs[settings.preferredLanguageKey] ?: settings.accountKey ?: "en"
            val device = settings.context.resources.configuration.locales[0].language
            // For example, " PT-br " becomes "pt"; an empty result is treated as no device
            // language.
            val deviceFiltered = device?.trim()?.lowercase()?.take(2)?.takeIf { it.isNotEmpty() }
            // An empty stored value falls back to the device language when supported.
            val language = stored.takeIf { it.isNotEmpty() }
                ?: deviceFiltered?.takeIf { it in supported }
                ?: "en"
            // Emits once per upstream preferences emission, even when the language is unchanged.
            collector.emit(language)
        }
    }
}
