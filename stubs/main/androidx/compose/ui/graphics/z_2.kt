// O2 stand-in for R8's merged graphics facades `androidx.compose.ui.graphics.z_2`: Color(argb) as a
// packed Color value, and RectangleShape.
package androidx.compose.ui.graphics

object z_2 {
    /** RectangleShape */
    @JvmField
    val a: Shape = RectangleShape

    /** Color(0xAARRGGBB), packed (Color.value) */
    @JvmStatic
    fun d(argb: Long): Long = Color(argb).value.toLong()
}
