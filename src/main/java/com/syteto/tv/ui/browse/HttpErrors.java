/*
 * Holds one shared regex for finding an HTTP status code in text.
 */
package com.syteto.tv.ui.browse;

public abstract class HttpErrors {
    /**
     * Group 1 captures three digits after "HTTP ", bounded by word breaks; e.g. "failed: HTTP 503
     * busy" yields 503, while "HTTP 5031" does not match.
     */
    public static final kotlin.text.Regex httpStatusPattern = new kotlin.text.Regex("\\bHTTP (\\d{3})\\b");
}
