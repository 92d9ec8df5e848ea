// O2 stand-in for R8's outlined precondition helper `checks.Preconditions`: the member its callers use.
package checks

object Preconditions {
    /** throw IllegalArgumentException(message) */
    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}
