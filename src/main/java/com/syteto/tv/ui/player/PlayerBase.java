/*
 * Empty abstract class with no members, so it cannot be instantiated directly.
 */
package com.syteto.tv.ui.player;

public abstract class PlayerBase {}
