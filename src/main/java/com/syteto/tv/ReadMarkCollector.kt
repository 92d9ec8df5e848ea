package com.syteto.tv

import com.syteto.tv.data.AuthSession
import com.syteto.tv.data.SnapshotProvider
import com.syteto.tv.data.SessionRecord
import kotlinx.coroutines.flow.FlowCollector

// Runs the server registration for each session record while its context is still current.
object ReadMarkCollector : FlowCollector<SnapshotProvider> {
    /**
     * Only SessionRecord values register; everything else is ignored.
     */
    override suspend fun emit(readId: SnapshotProvider) { if (readId is SessionRecord)
        AuthSession.runIfCurrent(readId.ctx) { registerServerState(readId) } }
}
