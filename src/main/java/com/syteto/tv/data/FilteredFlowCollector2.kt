package com.syteto.tv.data

import kotlinx.coroutines.flow.FlowCollector

/** Forwards only [SnapshotProvider]s whose snapshot [AuthSession.isCurrent] accepts. */
internal class FilteredFlowCollector2(private val downstream: FlowCollector<com.syteto.tv.data.SnapshotProvider>) : FlowCollector<com.syteto.tv.data.SnapshotProvider> { override suspend fun emit(value: com.syteto.tv.data.SnapshotProvider) { if (com.syteto.tv.data.AuthSession.isCurrent(value.snapshot())) downstream.emit(value) } }
