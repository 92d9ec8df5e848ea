package com.syteto.tv.data

/** Health state of one source connection. */
data class SourceHealthRow(
    val connId: Long, val kind: String, val name: String, val status: String?,
    val healthy: Boolean, val checked: Boolean, val daysLeft: Int?, val message: String?,
    /** When the source was last checked, as the server gives it (Settings' Sources shows it on a failing row). */
    val checkedAt: String? = null,
) {
    /** True while no checked, meaningful status has been reported yet. */
    val isStatusPending: Boolean
        get() = !checked || status.isNullOrBlank() || status == "pending"

    /** A checked, non-pending status that is not healthy. */
    val isFailedCheck: Boolean
        get() = checked && !isStatusPending && !healthy
}
