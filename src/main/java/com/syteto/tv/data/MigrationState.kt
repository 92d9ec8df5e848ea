/*
 * Groups keyed profile lists, legacy profiles and an enabled flag.
 */
package com.syteto.tv.data

import java.io.File

internal class MigrationState(
    val entries: LinkedHashMap<String, List<Profile>>,
    val legacy: List<Profile>,
    val enabled: Boolean,
)
