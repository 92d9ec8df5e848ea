package flags

/**
 * The load guard of the home view model: whether loading is on, cancelled, in flight and
 * running, and whether a resume reload is scheduled (cleared by DelayedFlagResetJob). Callers lock
 * on the instance for compound updates.
 */
class ActiveFlag {
    @Volatile var enabled: Boolean = false
    @Volatile var cancelled: Boolean = false
    @Volatile var loading: Boolean = false
    @Volatile var running: Boolean = false
    @Volatile var scheduled: Boolean = false
}
