/*
 * Reads a view's tag under a fixed id as a saved-state registry owner, returning null otherwise.
 */
package state

import android.view.View

public object ViewStateTagGetter : Function1<View, androidx.savedstate.SavedStateRegistryOwner?> {
    override fun invoke(p1: View): androidx.savedstate.SavedStateRegistryOwner? {
        val localView = p1.getTag(2131362169) as? androidx.savedstate.SavedStateRegistryOwner
        return localView
    }
}
