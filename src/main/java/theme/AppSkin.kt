package theme

/** The app's two looks: the dark cinema skin and the kids skin. */
enum class AppSkin {
    DarkCinema,
    Kids,
}
