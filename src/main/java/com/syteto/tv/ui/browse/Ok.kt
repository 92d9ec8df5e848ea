/*
 * Success variant of DeadlineResult that carries the loaded ViewAllPage.
 */
package com.syteto.tv.ui.browse

data class Ok(
    val page: ViewAllPage,
) : DeadlineResult
