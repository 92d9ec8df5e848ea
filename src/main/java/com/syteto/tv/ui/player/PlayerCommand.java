/*
 * Marker interface with no members; SwitchRequest implements it.
 */
package com.syteto.tv.ui.player;

public interface PlayerCommand {}
