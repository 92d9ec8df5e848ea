/*
 * Groups an account with epoch, gen and readSeq values, compared together.
 */
package com.syteto.tv.ui.player

data class MaxQualityOwnerToken(
    val account: String?,
    val epoch: Long,
    val gen: Long,
    val readSeq: Long,
)
