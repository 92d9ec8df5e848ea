package com.syteto.tv.ui.player

import android.app.Activity
import android.graphics.SurfaceTexture
import android.view.Display
import android.view.Surface
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDisplayManager
import org.robolectric.shadows.ShadowDisplayManagerGlobal
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

/**
 * The player's frame-rate match (PlayerStateHolder): on a TV whose display has no seamless 50 Hz, a
 * 25 fps picture gets the 50 Hz mode as the window's preferred one (a non-seamless switch, kept when
 * playback stays well), and leaving restores 60 Hz. The stand-in's media are sound only, so the
 * player itself never learns a frame rate there.
 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class FrameRateSwitchTest {
    private fun mode(current: Display.Mode, id: Int, rate: Float): Display.Mode =
        ReflectionHelpers.callConstructor(
            Display.Mode::class.java,
            ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, id),
            ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, current.physicalWidth),
            ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, current.physicalHeight),
            ReflectionHelpers.ClassParameter.from(Float::class.javaPrimitiveType, rate),
        )

    /** The system's match-content-frame-rate setting at a TV's default, seamless only (switching within groups). */
    private fun seamlessOnlyPreference() {
        val global = ShadowDisplayManagerGlobal.getInstance()
        val manager = ReflectionHelpers.getField<Any>(global, "mDm")
        val type = Class.forName("android.hardware.display.IDisplayManager")
        val proxy = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            if (method.name == "getRefreshRateSwitchingType") 1 else method.invoke(manager, *(args ?: emptyArray()))
        }
        ReflectionHelpers.setField(global, "mDm", proxy)
    }

    @Test
    fun aPictureAt25FpsGetsThe50HzModeUntilItsSurfaceGoes() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val current = activity.windowManager.defaultDisplay.mode
        ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY, mode(current, current.modeId, 60f), mode(current, current.modeId + 1, 50f))
        seamlessOnlyPreference()
        val surface = Surface(SurfaceTexture(0))
        val switch = GlobalScope.async(Dispatchers.Default) {
            PlayerStateHolder.switchRefreshRate(activity, surface, 25f, 200L, true, { false }, { true }) {}
        }
        // The switch watches playback on the device's clock, which runs as the main looper is idled.
        val end = System.currentTimeMillis() + 60_000
        while (!switch.isCompleted && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue(switch.isCompleted)
        val outcome = runBlocking { switch.await() }
        assertEquals(ChangeOutcome.HONORED, outcome.outcome)
        assertEquals(current.modeId + 1, activity.window.attributes.preferredDisplayModeId)
        PlayerStateHolder.resetSeamless(surface)
        assertEquals(current.modeId, activity.window.attributes.preferredDisplayModeId)
    }
}
