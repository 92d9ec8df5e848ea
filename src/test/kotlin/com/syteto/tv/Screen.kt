package com.syteto.tv

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Drives a Compose activity under Robolectric: keys and text in, the screen's texts out. */
class Screen(val activity: Activity) {

    fun settle(ms: Long = 200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        // Compose lays out on draw; nothing draws under Robolectric unless asked to.
        for (view in listOfNotNull(activity.window.decorView, dialog()?.window?.decorView)) {
            if (view.width > 0 && view.height > 0) {
                view.draw(android.graphics.Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The dialog in front, if one shows: it takes the keys and its texts are the screen's. */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && ownedHere(it.context) }

    private tailrec fun ownedHere(context: Context): Boolean = when (context) {
        activity -> true
        is ContextWrapper -> ownedHere(context.baseContext)
        else -> false
    }

    private fun window(): Window = dialog()?.window ?: activity.window

    private fun root(v: View = window().decorView): RootForTest? = when {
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

    private fun keyCode(name: String): Int =
        KeyEvent.keyCodeFromString(if (name.startsWith("KEYCODE_")) name else "KEYCODE_$name")
            .also { require(it != KeyEvent.KEYCODE_UNKNOWN) { "unknown key $name" } }

    /** Hands key events to the dialog in front now, else to the activity; true when someone handled one. */
    private fun sender(): (KeyEvent) -> Boolean {
        val front = dialog()
        return { e -> front?.dispatchKeyEvent(e) ?: activity.dispatchKeyEvent(e) }
    }

    fun key(name: String) {
        val code = keyCode(name)
        val direction = when (code) {
            KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP
            KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
            KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
            KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
            else -> null
        }
        val send = sender()
        val handled = send(KeyEvent(KeyEvent.ACTION_DOWN, code))
        send(KeyEvent(KeyEvent.ACTION_UP, code))
        // An arrow key nobody handled moves focus as the window's input stage does on a device:
        // with nothing focused the window takes its default focus, else the next view in that
        // direction, else the focused view's own unhandled move.
        if (!handled && direction != null) {
            val root = window().decorView
            val focused = root.findFocus()
            if (focused == null) {
                root.restoreDefaultFocus()
            } else {
                val next = focused.focusSearch(direction)
                if (next != null && next != focused) next.requestFocus(direction) else root.dispatchUnhandledMove(focused, direction)
            }
        }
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

    /** Holds a key down for [ms] of real time (a long press), then lets it go. */
    fun hold(name: String, ms: Long = 1_000) {
        val code = keyCode(name)
        val send = sender()
        send(KeyEvent(KeyEvent.ACTION_DOWN, code))
        waitUntil(ms) { false }
        send(KeyEvent(KeyEvent.ACTION_UP, code))
        settle()
    }

    /** One command-line step: a key name, hold:KEY (a long press), type:TEXT or wait:MS. */
    fun step(step: String) = when {
        step.startsWith("hold:") -> hold(step.removePrefix("hold:"))
        step.startsWith("type:") -> type(step.removePrefix("type:"))
        step.startsWith("wait:") -> { waitUntil(step.removePrefix("wait:").toLong()) { false }; Unit }
        else -> key(step)
    }

    fun waitFor(text: String, ms: Long = 30_000): Boolean = waitUntil(ms) { texts().any { it.contains(text) } }

    /**
     * Pauses the player with OK (over a chrome with no focused control it plays and pauses), and
     * once more if it still plays a few seconds on (on a loaded machine one OK was seen not to take).
     */
    fun pausePlayer(): Boolean = waitUntil { "Paused" in texts() || run { key("DPAD_CENTER"); waitFor("Paused", 5_000) } }

    /**
     * Runs the app until [done] holds or [ms] of real time have passed: the app's network calls
     * run on real threads, so its clock moves in step with real time.
     */
    fun waitUntil(ms: Long = 30_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            if (done()) return true
            settle(100)
            Thread.sleep(50)
        }
        return done()
    }

    fun writePng(file: File): Boolean = runCatching {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.getOrDefault(false)
}
