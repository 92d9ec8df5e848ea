package com.syteto.tv.data

/** A stored session: the token, the account e-mail if known, and its auth context. */
data class SessionRecord(
    val token: String,
    val email: String?,
    /** True when this is a legacy record. */
    val legacy: Boolean,
    val ctx: AuthContext,
) : SnapshotProvider() {
    /**
     * Returns the ctx stored in this record, fixed when the record was built.
     */
    override fun snapshot(): AuthContext = ctx
}
