// The merged object SectionComponents its callers import from `section`: the step setter of the
// browse screen's chips (renderSection, a multiview tile, is written with the multiview work).
package section

import androidx.compose.runtime.MutableIntState

object SectionComponents {
    /** Makes [step] the current one of [state] (-1: none). */
    @JvmStatic
    fun setStepValue(state: MutableIntState, step: Int) {
        state.intValue = step
    }
}
