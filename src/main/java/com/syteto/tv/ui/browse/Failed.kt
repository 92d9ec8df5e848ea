/*
 * Failure variant of DeadlineResult that carries the error which was thrown.
 */
package com.syteto.tv.ui.browse

data class Failed(
    val error: Throwable,
) : DeadlineResult
