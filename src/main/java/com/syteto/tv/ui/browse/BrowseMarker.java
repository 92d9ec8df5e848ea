/*
 * Empty interface with no members; implementing it only adds a type that can be tested with
 * instanceof.
 */
package com.syteto.tv.ui.browse;

public interface BrowseMarker {}
