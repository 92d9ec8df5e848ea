package com.syteto.tv.ui.player;

/**
 * Fields are public and unsynchronized; direct writes skip the side-effects that setVisible
 * applies.
 */
public final class ControlsVisibility {
    public boolean autoHide;
    public boolean dirty;
    public boolean locked;
    public boolean visible;

    /**
     * Set visibility with state side-effects.
     * Also clears locked/autoHide and marks the state dirty.
     */
    public final void setVisible(boolean value) {
        this.visible = value;
        locked = false;
        autoHide = false;
        dirty = true;
    }
}
