/*
 * Three mutable boolean flags, false until set, with no synchronization.
 */
package com.syteto.tv.ui.player;

public final class PlayerFlags {
    public boolean paused;
    public boolean seeking;
    public boolean buffering;
}
