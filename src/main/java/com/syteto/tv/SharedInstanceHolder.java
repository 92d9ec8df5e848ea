/*
 * Exposes one eagerly created, field-less instance, shared through the static field.
 */
package com.syteto.tv;

public final class SharedInstanceHolder {
    public static final SharedInstanceHolder instance = new SharedInstanceHolder();
}
