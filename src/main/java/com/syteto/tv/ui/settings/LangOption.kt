/*
 * Pairs a language code with the label shown in the settings list.
 */
package com.syteto.tv.ui.settings

data class LangOption(val code: String, val label: String)
