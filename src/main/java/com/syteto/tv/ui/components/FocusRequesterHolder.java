/*
 * Mutable holder for one FocusRequester; the field is null until assigned.
 */
package com.syteto.tv.ui.components;

public final class FocusRequesterHolder {
    public androidx.compose.ui.focus.FocusRequester focusRequester;
}
