/*
 * Holds six two-letter language codes in a read-only Kotlin set built once when the class loads.
 */
package com.syteto.tv.data;

import java.util.Set;

public abstract class SupportedLanguages {
  public static final Set supportedLanguages;

  static {
    String[] elements = new String[]{"en", "es", "fr", "pt", "de", "it"};
    supportedLanguages = kotlin.collections.SetsKt.setOf(elements);
  }
}
