/*
 * Returns a view's parent when that parent is a View, otherwise null.
 */
package state

import android.view.View

object ParentViewGetter : Function1<View, View?> {
    override fun invoke(p1: View): View? {
        val action = p1.parent as? View
        return action
    }
}
