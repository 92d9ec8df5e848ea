/*
 * Reports focus as gained by always passing true to the chrome focus callback.
 */
package com.syteto.tv.ui.multiview

private fun ChromeFocusGainedCoroutine(onChromeFocusChange: (Boolean) -> Unit) {
    val hasFocus = true
    onChromeFocusChange(hasFocus)
}
