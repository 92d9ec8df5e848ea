package com.syteto.tv

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import com.syteto.tv.stubserver.StubServer
import com.syteto.tv.ui.components.NavDestination
import com.syteto.tv.update.UpdateHelper
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The start command (README): the backend stand-in on 127.0.0.1, then MainActivity under
 * Robolectric pointed at it, the steps of `tools/start`, then the screen's texts and a PNG.
 * Not a test: surefire runs it only when asked by name (-Dtest=StartCommand).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class StartCommand {

    companion object {
        private var server: StubServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StubServer(0).also { it.start() }
            System.getProperty("mira.channels")?.toIntOrNull()?.let { server!!.addChannels(it) }
            System.getProperty("mira.warming")?.toIntOrNull()?.let { n -> listOf("movie", "tv").forEach { server!!.warmBrowse(it, n) } }
            System.getProperty("mira.placeholder")?.let { server!!.setPlaceholder(it) }
            System.getProperty("mira.lines")?.toIntOrNull()?.let { server!!.addLines(it) }
            System.setProperty("mira.api.base", server!!.baseUrl)
            System.setProperty(UpdateHelper.UPDATE_BASE_PROPERTY, server!!.baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server?.stop() ?: Unit
    }

    private fun prop(name: String) = System.getProperty("mira.$name")?.takeUnless { it.isBlank() }

    private fun intent(target: Class<*>): Intent {
        // A link (--data) comes as the system delivers one, with ACTION_VIEW.
        val intent = Intent(prop("action") ?: if (prop("data") != null) Intent.ACTION_VIEW else Intent.ACTION_MAIN)
        intent.component = ComponentName(RuntimeEnvironment.getApplication(), target)
        prop("data")?.let { intent.data = Uri.parse(it) }
        prop("extras")?.split('\u001f')?.filter { '=' in it }?.forEach {
            val key = it.substringBefore('=')
            val value = it.substringAfter('=')
            if (key.endsWith(":long")) intent.putExtra(key.removeSuffix(":long"), value.toLong()) else intent.putExtra(key, value)
        }
        return intent
    }

    @Test
    fun run() {
        val steps = prop("steps")?.let { File(it).readLines() }.orEmpty().filter { it.isNotEmpty() }
        // A 4K display (--uhd): the same TV at four times the density, 3840 x 2160.
        if (prop("uhd") != null) RuntimeEnvironment.setQualifiers("+xxxhdpi")
        if (prop("highend") != null) highEndDevice()
        prop("broadcast")?.let { receiver ->
            val intent = intent(Class.forName(receiver))
            Class.forName(receiver).getDeclaredConstructor().newInstance()
                .let { it as android.content.BroadcastReceiver }
                .onReceive(RuntimeEnvironment.getApplication(), intent)
            println("broadcast delivered to $receiver")
            val notifications = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager::class.java)
            org.robolectric.Shadows.shadowOf(notifications).allNotifications.forEach {
                println("notification: " + org.robolectric.Shadows.shadowOf(it).contentTitle + " / " + org.robolectric.Shadows.shadowOf(it).contentText)
            }
            return
        }
        // By name, so this compiles while the activities are still kept out of the build.
        val target = Class.forName(if (prop("entry") == "device") "com.syteto.tv.device.DevicePlaybackActivity" else "com.syteto.tv.MainActivity")
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(target as Class<android.app.Activity>, intent(target)).setup()
        var screen = Screen(controller.get())
        screen.settle(1500)
        for (step in steps) {
            // tab:NAME opens a side-rail destination through navigateToTab (Discover has no entry in the side bar).
            if (step.startsWith("tab:")) navigateToTab(controller.get() as MainActivity, NavDestination.valueOf(step.substring(4)))
            // route:NAME opens a screen the tree reaches from parts not in the build yet (route:MultiView, the live player's way in).
            else if (step == "route:MultiView") (controller.get() as MainActivity).pushDestination(Route.MultiView)
            // web:PACKAGE,PROVIDER,TITLE hands a resolved title to ResolvedTitleCallback (no file in the tree calls it): the web player.
            else if (step.startsWith("web:")) step.substring(4).split(",", limit = 3).let { ResolvedTitleCallback(controller.get() as MainActivity)(it[0], it[1], it[2]) }
            // recreate: the activity is made again from its saved instance state, as after the process died.
            else if (step == "recreate") screen = Screen(controller.recreate().get())
            else screen.step(step)
            screen.settle(300)
        }
        screen.settle(500)
        println("---- screen")
        screen.lines().forEach { println(it) }
        println("----")
        println("update host served: " + server!!.served.filter { it.startsWith("/dl/") }.distinct())
        val png = File(prop("png") ?: "target/screen.png").absoluteFile
        if (screen.writePng(png)) println("screenshot: $png")
    }
}
