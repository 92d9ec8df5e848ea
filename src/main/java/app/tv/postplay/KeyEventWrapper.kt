// KeyEventWrapper is Compose's KeyEvent as the key handlers receive it (boxed in a (KeyEvent) ->
// Boolean lambda); its platform event under the names the handlers read.
package app.tv.postplay

typealias KeyEventWrapper = androidx.compose.ui.input.key.KeyEvent

/** The platform key event. */
val KeyEventWrapper.event: android.view.KeyEvent get() = nativeKeyEvent

val KeyEventWrapper.keyEvent: android.view.KeyEvent get() = nativeKeyEvent
