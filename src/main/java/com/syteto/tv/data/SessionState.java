/*
 * Abstract base type for session states; it declares no members of its own.
 */
package com.syteto.tv.data;

public abstract class SessionState {
}
