/*
 * Runs a suspend body that collects viewModel.pager.uiState into a collector built from the view
 * model, and label records whether collection has started.
 */
package com.syteto.tv.ui.livetv

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Coroutine body that collects the pager state of [viewModel] for as long as it runs.
 */
class StateCollector(
    val viewModel: LiveTvViewModel3,
    completion: kotlin.coroutines.Continuation<*>?
) : z3.i_2(2, completion), Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<*>, Any?> {

    /**
     * 0 before the first run and 1 once collect has started; any other value makes invokeSuspend
     * throw.
     */
    private var label = 0

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<*> {
        return StateCollector(viewModel, completion)
    }

    override fun invoke(p1: kotlinx.coroutines.CoroutineScope, p2: kotlin.coroutines.Continuation<*>): Any? {
        // Each invoke builds a fresh instance through create, so label starts at 0 for every run.
        return (create(p1, p2) as StateCollector).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        val current = label
        if (current != 0) {
            if (current != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            (result as? Result<*>)?.getOrThrow()
        } else {
            (result as? Result<*>)?.getOrThrow()
            val uiState = viewModel.pager.uiState
            val collector = androidx.compose.foundation.text.input.internal.c_2(viewModel, 4)
            // label is set to 1 before collect starts, so a resume after suspension takes the
            // branch that only rethrows a failed result.
            label = 1
            if ((suspend { uiState.collect(collector) }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                return suspended
            }
        }
        // Collecting a state flow never completes normally
        throw IllegalStateException("collect returned")
    }
}
