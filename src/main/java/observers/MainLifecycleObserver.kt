package observers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.syteto.tv.MainActivity
import com.syteto.tv.Route

/**
 * MainActivity's lifecycle observer (kind 4 of state/StateObserver, whose other kinds copy library
 * internals and stay out): each return from the background that does not land on the player
 * bumps the focus request counter, so the screen asks for focus again.
 */
class MainLifecycleObserver(private val activity: MainActivity, private val kind: Int) : LifecycleEventObserver {
    private var stopped = false

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> stopped = true
            Lifecycle.Event.ON_RESUME -> if (stopped) {
                stopped = false
                if (activity.currentRoute() !is Route.Player) activity.focusRequestCounter.intValue += 1
            }
            else -> {}
        }
    }
}
