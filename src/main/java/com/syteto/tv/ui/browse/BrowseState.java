/*
 * Common base type extended by BrowseEmptyState and BrowseStillWarmingState.
 */
package com.syteto.tv.ui.browse;

public abstract class BrowseState {}
