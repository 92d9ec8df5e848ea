package com.syteto.tv.ui.livetv

/**
 * Focus listener that records whether the target or a child has focus. Mode 0 runs
 * [onAction] when focus arrives while not [active]; mode 1 when focus leaves while [active].
 */
class FocusChangeHandler(
    val active: Boolean,
    val onAction: Function0<*>,
    val focusedState: androidx.compose.runtime.MutableState<Boolean>,
    val mode: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val state = p1 as androidx.compose.ui.focus.FocusState
        when (mode) {
            0 -> {
                // Records focus on the target or any child. The action checks only isFocused, so
                // focus on a child alone never starts it in mode 0.
                focusedState.value = state.isFocused || state.hasFocus
                if (state.isFocused && !active) {
                    onAction.invoke()
                }
                return Unit
            }
            else -> {
                focusedState.value = state.isFocused || state.hasFocus
                // Runs whenever the target itself is not focused while active, including when
                // focus has moved to a child.
                if (!state.isFocused && active) {
                    onAction.invoke()
                }
                return Unit
            }
        }
    }
}
