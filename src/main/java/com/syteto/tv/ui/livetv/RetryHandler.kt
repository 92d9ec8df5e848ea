/*
 * Wraps the view model's retry so it can serve as a no-argument handler.
 */
package com.syteto.tv.ui.livetv

internal class RetryHandler(private val receiver: LiveTvViewModel) : () -> Unit { override fun invoke() { (receiver::retry)() } }
