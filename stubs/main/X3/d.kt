// O2 stand-in for R8's merged class X3.d: the member the key handlers call.
package X3

object d {
    /** KeyEventType.equals-impl0 on the ints of G.c_2.H. */
    @JvmStatic
    fun t(type: Int, other: Int): Boolean = type == other
}
