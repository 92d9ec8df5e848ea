/*
 * Route value naming the profile to open in the editor.
 */
package com.syteto.tv

data class EditProfile(val profileId: String) : Route
