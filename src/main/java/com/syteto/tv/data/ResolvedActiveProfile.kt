/*
 * Pairs a possibly absent active profile with its provenance value.
 */
package com.syteto.tv.data

data class ResolvedActiveProfile(val profile: Profile?, val provenance: Provenance)
