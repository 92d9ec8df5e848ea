package com.syteto.tv.data;

/**
 * The pattern is not anchored. Searched in "HTTP 5034", group 1 still yields "503".
 */
public abstract class ErrorPatterns {
    /**
     * Matches "HTTP " followed by a three-digit status code, captured as group 1.
     */
    public static final kotlin.text.Regex httpStatusPattern = new kotlin.text.Regex("HTTP (\\d{3})");
}
