package app.theme

/** The skin under the name the themed screens use. */
typealias ContentKind = theme.AppSkin
