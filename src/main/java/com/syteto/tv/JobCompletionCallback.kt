package com.syteto.tv

import com.syteto.tv.ui.browse.CatalogueLoader
import kotlinx.coroutines.Job

/**
 * Runs when a CatalogueLoader's page job ends (kind 5, the only kind in the build): the loader
 * forgets the job and starts the request queued meanwhile, if that request is of the current
 * generation.
 */
class JobCompletionCallback(
    private val loader: CatalogueLoader,
    private val kind: Int,
    private val job: Job,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        val next = synchronized(loader.lock) {
            if (loader.job === job) loader.job = null
            loader.pendingRequest.also { loader.pendingRequest = null }
        }
        if (next != null && next.generation == loader.generation) loader.launchLoad(next)
    }
}
