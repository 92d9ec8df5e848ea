package com.syteto.tv.ui.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancelChildren

/**
 * ActionLambda kind 10, Home's observer of the host activity: when the activity is destroyed, Home's
 * loads in flight stop (the view model's jobs are cancelled; the scope stays usable for the next load).
 */
fun HomeViewModel.onActivityDestroyed() = viewModelScope.coroutineContext.cancelChildren()
