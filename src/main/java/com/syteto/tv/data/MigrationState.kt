package com.syteto.tv.data

import java.io.File

internal class MigrationState(
    val entries: LinkedHashMap<String, PersistedDownload>,
    val legacy: List<File>,
    val enabled: Boolean,
)
