/*
 * Reacts to lifecycle events in one of several ways picked by kind, casting owner to the type each
 * branch needs. Kind 0 rebuilds the classes listed in restored saved state and then passes each
 * stored model to S_2.a, possibly requesting recreation. Kind 1 fills a holder's o_2 field once.
 * Kind 3 calls the owner's b after the first create event. The default branch keeps a busy flag on
 * MainActivity and drives its counter. Kinds 0 and 3 demand that the event they see be ON_CREATE
 * and throw otherwise.
 */
package state

import androidx.activity.j_2
import androidx.activity.p_2
import androidx.lifecycle.S_2
import androidx.lifecycle.U_2
import androidx.lifecycle.Z_2
import androidx.lifecycle.d0
import androidx.lifecycle.e0_2
import androidx.lifecycle.o
import androidx.lifecycle.v_2
import androidx.lifecycle.x_2

import com.syteto.tv.MainActivity
import com.syteto.tv.PlayerRoute

/** Lifecycle observer whose reaction is selected by [kind]. */
class StateObserver(
    val owner: Any,
    val kind: Int
) : v_2 {
    override fun onStateChanged(p1: x_2, p2: o) {
        when (kind) {
            0 -> {
                if (p2 != o.ON_CREATE) {
                    throw AssertionError("Next event must be ON_CREATE")
                }
                p1.f().c(this)
                val component = owner as Identity
                // With nothing saved under this key the branch does nothing more.
                val restoredState = component.stateRegistry.consumeRestoredState("androidx.savedstate.Restarter")
                if (restoredState != null) {
                    // A saved bundle without this string list is a hard error, not an empty list.
                    val restoredList = restoredState.getStringArrayList("classes_to_restore")
                        ?: throw IllegalStateException("Bundle with restored state for the component \"androidx.savedstate.Restarter\" must contain list of strings by the key \"classes_to_restore\"")
                    for (currentClassName in restoredList) {
                        val clazz = try {
                            // Loaded without running static initializers, through this class's own
                            // loader; a class that is not a Recreatable fails the asSubclass cast
                            // with ClassCastException.
                            Class.forName(
                                currentClassName,
                                false,
                                StateObserver::class.java.classLoader
                            ).asSubclass(Recreatable::class.java)
                        } catch (throwable: ClassNotFoundException) {
                            throw RuntimeException("Class $currentClassName wasn't found", throwable)
                        }
                        val componentConstructor = try {
                            // Only a no-argument constructor is accepted; it is made accessible
                            // below so that a private one also works.
                            clazz.getDeclaredConstructor()
                        } catch (error2: NoSuchMethodException) {
                            throw IllegalStateException(
                                "Class ${clazz.getSimpleName()} must have default constructor in order to be automatically recreated",
                                error2
                            )
                        }
                        componentConstructor.isAccessible = true
                        try {
                            // Any exception from the constructor is rethrown wrapped, with the
                            // class name.
                            val localD: Recreatable = componentConstructor.newInstance()
                        } catch (error1: Exception) {
                            throw RuntimeException("Failed to instantiate $currentClassName", error1)
                        }
                        // Checked inside the loop, so an unsuitable component fails only when at
                        // least one class is listed.
                        if (component !is e0_2) {
                            throw IllegalStateException("Internal error: OnRecreation should be registered only on components that implement ViewModelStoreOwner")
                        }
                        val store = component.e()
                        val registry = component.stateRegistry
                        val models = store.a
                        // Reattach every retained view model to the registry
                        for (key in HashSet(models.keys)) {
                            val model = models[key] as Z_2
                            S_2.a(model, registry, component.f())
                        }
                        // Recreation is requested only when the store holds models, and this block
                        // runs once per listed class, so two classes and one model mean two calls.
                        if (HashSet(models.keys).isNotEmpty()) {
                            registry.requestRecreation()
                        }
                    }
                }
                return
            }
            1 -> {
                val owner = owner as p_2
                // o_2 is set at most once: first from the last non-configuration instance's a,
                // then, if still null, to a new d0(0).
                if (owner.o_2 == null) {
                    val cachedInstance = owner.getLastNonConfigurationInstance() as j_2?
                    if (cachedInstance != null) {
                        owner.o_2 = cachedInstance.a
                    }
                    if (owner.o_2 == null) {
                        owner.o_2 = d0(0)
                    }
                }
                owner.c.c(this)
                return
            }
            2 -> {
                HashMap<Any, Any>()
                val entryArray = owner as Array<androidx.lifecycle.i_2>
                if (entryArray.size > 0) {
                    val entry = entryArray[0]
                    throw NullPointerException()
                }
                if (entryArray.size > 0) {
                    val entry = entryArray[0]
                    throw NullPointerException()
                }
                return
            }
            3 -> {
                if (p2 != o.ON_CREATE) {
                    throw IllegalStateException("Next event must be ON_CREATE, it was ${p2}")
                }
                p1.f().c(this)
                (owner as U_2).b()
                return
            }
            else -> {
                // Works on event ordinals: 4 marks the activity busy, and a later 2 clears it.
                val event = p2.ordinal
                owner as MainActivity
                val action = owner.busy
                when (event) {
                    4 -> {
                        action.value = true
                    }
                    2 -> {
                        val isActive = action.value as Boolean
                        // Because busy is cleared here, the counter changes at most once per
                        // ordinal-4 event, however many ordinal-2 events follow.
                        if (isActive) {
                            action.value = false
                            // Only count returns that do not land on the player
                            if (owner.currentRoute() !is PlayerRoute) {
                                val stateReference = owner.counter
                                stateReference.i(stateReference.h() + 1)
                            }
                        }
                    }
                    else -> {}
                }
                return
            }
        }
    }
}
