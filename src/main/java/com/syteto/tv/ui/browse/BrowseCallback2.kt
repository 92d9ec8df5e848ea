package com.syteto.tv.ui.browse

/** A type IdentityChangedException carries; nothing in the tree reads a member of it. */
interface BrowseCallback2
