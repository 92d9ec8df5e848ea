package com.syteto.tv

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Drives a Compose activity under Robolectric: keys and text in, the screen's texts out. */
class Screen(val activity: Activity) {

    fun settle(ms: Long = 200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        // Compose lays out on draw; nothing draws under Robolectric unless asked to.
        val view = activity.window.decorView
        if (view.width > 0 && view.height > 0) {
            view.draw(android.graphics.Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun root(v: View = activity.window.decorView): RootForTest? = when {
        v is RootForTest -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { root(v.getChildAt(it)) }
        else -> null
    }

    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    fun allNodes(): List<SemanticsNode> = root()?.let { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()

    private fun focusedNode() = allNodes().lastOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true }

    /** Every text and content description shown, in order; the focused node's marked with '>'. */
    fun lines(): List<String> {
        val focused = focusedNode()?.let { nodes(it).map { n -> n.id }.toSet() }.orEmpty()
        return allNodes().flatMap { n ->
            val shown = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                n.config.getOrNull(SemanticsProperties.EditableText)?.text.let { listOfNotNull(it) } +
                n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            shown.filter { it.isNotBlank() }.map { (if (n.id in focused) "> " else "  ") + it }
        }
    }

    fun texts(): List<String> = lines().map { it.substring(2) }

    fun focusedTexts(): List<String> = lines().filter { it.startsWith(">") }.map { it.substring(2) }

    fun key(name: String) {
        val code = KeyEvent.keyCodeFromString(if (name.startsWith("KEYCODE_")) name else "KEYCODE_$name")
        require(code != KeyEvent.KEYCODE_UNKNOWN) { "unknown key $name" }
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        settle()
    }

    /** Puts [text] into the focused field. */
    fun type(text: String) {
        val field = focusedNode()?.takeIf { it.config.getOrNull(SemanticsActions.SetText) != null }
            ?: allNodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null && it.config.getOrNull(SemanticsProperties.Focused) == true }
            ?: error("no focused text field")
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }

    /** One command-line step: a key name, type:TEXT or wait:MS. */
    fun step(step: String) = when {
        step.startsWith("type:") -> type(step.removePrefix("type:"))
        step.startsWith("wait:") -> { waitUntil(step.removePrefix("wait:").toLong()) { false }; Unit }
        else -> key(step)
    }

    fun waitFor(text: String, ms: Long = 10_000): Boolean = waitUntil(ms) { texts().any { it.contains(text) } }

    /** Runs the app until [done] holds or [ms] have passed, in step with its real network threads. */
    fun waitUntil(ms: Long = 10_000, done: () -> Boolean): Boolean {
        var left = ms
        while (left > 0) {
            if (done()) return true
            settle(100)
            // The app's network calls run on real threads; give them real time too.
            Thread.sleep(50)
            left -= 100
        }
        return done()
    }

    fun writePng(file: File): Boolean = runCatching {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.getOrDefault(false)
}
