/*
 * Stores the given string unchanged as the receiver's language.
 */
package com.syteto.tv.ui.search

internal fun SearchViewModel2.setPreferredLanguage(preferredLanguage: String) {
        language = preferredLanguage
}
