/*
 * Abstract source of the current AuthContext, supplied by subclasses.
 */
package com.syteto.tv.data;

public abstract class SnapshotProvider {
    public abstract AuthContext snapshot();
}
