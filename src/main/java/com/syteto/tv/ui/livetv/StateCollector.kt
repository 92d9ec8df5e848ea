package com.syteto.tv.ui.livetv

/**
 * Coroutine body that collects the pager state of [viewModel] for as long as it runs.
 */
class StateCollector(
    val viewModel: LiveTvViewModel3,
    completion: y3.d<*>?
) : z3.i_2(2, completion), Function2<kotlinx.coroutines.C_2, y3.d<*>, Any?> {

    private var label = 0

    /**
     * Copies only viewModel. Every invoke runs a fresh instance starting at label 0.
     */
    override fun create(value: Any?, completion: y3.d<*>): y3.d<*> {
        return StateCollector(viewModel, completion)
    }

    override fun invoke(p1: kotlinx.coroutines.C_2, p2: y3.d<*>): Any? {
        return (create(p1, p2) as StateCollector).invokeSuspend(Unit)
    }

    /**
     * label 0 is the first run and 1 a resumption after collect suspended. Any other value throws.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        val current = label
        if (current != 0) {
            if (current != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            v3.p_2.b(result)
        } else {
            v3.p_2.b(result)
            val uiState = viewModel.pager.uiState
            val collector = androidx.compose.foundation.text.input.internal.c_2(viewModel, 4)
            // Set before collect so a resumption after suspension takes the label-1 branch.
            label = 1
            if ((uiState.c as kotlinx.coroutines.flow.u0_2<*>).a(collector, this) === suspended) {
                return suspended
            }
        }
        // Collecting a state flow never completes normally
        throw v3.e_2()
    }
}
