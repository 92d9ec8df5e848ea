package app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The theme record: 24 colours, 8 text styles from hero to caption, 9 integer spacings starting
 * with horizontal and vertical screen padding, then 3 corner radii. AppTheme.java builds
 * `darkTheme` and `lightTheme` positionally in this order and copies one field by field in the
 * same order (its copy names every field, so the names below are the ones it reads).
 *
 * The slot order is known from AppTheme.java's constructor calls and its copy; the names of slots
 * 3, 4, 7 to 10 and 14 to 23 come only from that copy, since no caller's use pins them further.
 * The compiled-form palette `s3.g_2` is this class with R8's field letters in this order (a =
 * background ... g = accent, m = textPrimary, n = textSecondary, q = highlight, r = error, s =
 * success; tools/ui-o1-mends.py maps them); Java reads the slots it uses through JvmName getters.
 */
@Immutable
class AppColors(
    val background: Color,
    val surface: Color,
    val surfaceElevated: Color,
    val overlayLight: Color,
    val overlayStrong: Color,
    val border: Color,
    @get:JvmName("getAccent") val accent: Color,
    val accentLight: Color,
    val accentDark: Color,
    val accentGlow: Color,
    val accentTint: Color,
    val onAccent: Color,
    @get:JvmName("getTextPrimary") val textPrimary: Color,
    @get:JvmName("getTextSecondary") val textSecondary: Color,
    val textTertiary: Color,
    val textDisabled: Color,
    val highlight: Color,
    val error: Color,
    val success: Color,
    val focusGlow: Color,
    val outline: Color,
    val outlineSubtle: Color,
    val scrim: Color,
    val scrimLight: Color,
    @JvmField val styleHero: TextStyle,
    @JvmField val styleDisplay: TextStyle,
    @JvmField val styleHeadline: TextStyle,
    @JvmField val styleTitle: TextStyle,
    @JvmField val styleSubtitle: TextStyle,
    @JvmField val styleBody: TextStyle,
    @JvmField val styleLabel: TextStyle,
    @JvmField val styleCaption: TextStyle,
    @JvmField val screenPaddingHorizontal: Int,
    @JvmField val screenPaddingVertical: Int,
    @JvmField val spacingSection: Int,
    @JvmField val spacingSmall: Int,
    @JvmField val spacingMedium: Int,
    @JvmField val spacingItem: Int,
    @JvmField val spacingLarge: Int,
    @JvmField val spacingInline: Int,
    @JvmField val spacingPanel: Int,
    @JvmField val cornerSmall: Float,
    @JvmField val cornerMedium: Float,
    @JvmField val cornerLarge: Float,
) {
    // The names below are read by ui/profiles/ProfileScreens.kt but appear nowhere in AppTheme.java.
    // Each is taken as the slot whose role and value fit it best; that choice is a reading, not
    // something the tree states.

    /** The danger red (dark 0xFFE5484D): the error slot, which callers also read as `error`. */
    val danger: Color get() = error

    /** The focus glow behind a focused tile (0.3 of the accent in the dark theme). */
    val glow: Color get() = focusGlow

    /** Placeholder and "Off" text: the grey between secondary and disabled text. */
    val textMuted: Color get() = textTertiary

    /** A focused tile's container: the border slot, the step above surfaceElevated. */
    val surfaceFocused: Color get() = border

    /** The primary colour of the shared components (ui/components): the accent. */
    val primary: Color get() = accent

    /** Text and icons on a surface, as the shared components name it: the primary text colour. */
    val onSurface: Color get() = textPrimary

    /** Text on the screen's background (the player's cards): the primary text colour. */
    val onBackground: Color get() = textPrimary

    // The names below are read by the player's settings panel rows (ui/player SwitchSourceRowContent).

    /** A tag's container on a row that is not selected: the raised surface. */
    val surfaceVariant: Color get() = surfaceElevated

    /** Text on the primary (accent) colour. */
    val onPrimary: Color get() = onAccent

    /** Text on a focused row or pill (ui/components BrowseState, ui/browse BrowseSectionContent): text on the accent. */
    val textOnFocus: Color get() = onAccent

    /** The faintest text (a pending marker): the disabled text colour. */
    val textFaint: Color get() = textDisabled

    // The names below are read by ui/epg's guide screen (EpgScreenKt), taken the same way.

    /** The guide's body text: the primary text colour. */
    val text: Color get() = textPrimary

    /** The guide's title ("TV Guide"): the primary text colour. */
    val heading: Color get() = textPrimary

    /** A focused cell and the header's tint: the raised surface. */
    val card: Color get() = surfaceElevated

    /** The rule under the guide's timeline: the subtle outline. */
    val divider: Color get() = outlineSubtle

    // The names below are read by ui/search's screen (SearchScreenKt), taken the same way.

    /** The screen's side padding: the horizontal screen padding. */
    val screenPadding: Dp get() = screenPaddingHorizontal.dp

    /** The padding above the screen's first row: the vertical screen padding. */
    val topPadding: Dp get() = screenPaddingVertical.dp

    /** A text field at rest: the surface; focused, the raised surface. */
    val inputBackground: Color get() = surface
    val inputFocusedBackground: Color get() = surfaceElevated

    /** Body and label text. */
    val bodyStyle: TextStyle get() = styleBody
    val labelStyle: TextStyle get() = styleLabel
    val headlineStyle: TextStyle get() = styleHeadline

    /** The report dialog's title colour. */
    val title: Color get() = textPrimary

    /** The gap between the cards of a grid: the item spacing. */
    val itemSpacing: Dp get() = spacingItem.dp

    // The names below are read by ui/browse's view-all grid (BrowseRails.railSection), taken the same way.

    /** The grid's side padding, in dp: the horizontal screen padding. */
    val gutter: Int get() = screenPaddingHorizontal

    /** The space kept under the grid's last row, in dp: the vertical screen padding. */
    val bottomInset: Int get() = screenPaddingVertical

    // The names below are read by ui/discover's screen (DiscoverScreenKt), taken the same way.

    /** The screen's title ("Discover"). */
    val titleStyle: TextStyle get() = styleTitle

    /** The gaps between rails, between a rail's title and its cards, and between cards. */
    val sectionSpacing: Dp get() = spacingSection.dp
    val headerSpacing: Dp get() = spacingSmall.dp
    val cardSpacing: Dp get() = spacingMedium.dp

    // The names below are read by ui/settings (the settings page and its sections, with the Parental
    // controls of ui/detail/DetailContent.kt and the account rows of ui/livetv/LiveTvContent.kt).

    /** The page title ("Settings"); Java's SettingsContent reads it through this getter. */
    @get:JvmName("getTitleColor")
    val titleColor: Color get() = textPrimary

    /** Body text and the services header: the secondary text colour. */
    val body: Color get() = textSecondary
    val header: Color get() = textSecondary
    val headerStyle: TextStyle get() = styleLabel

    /** The locked plan's line: the error red. */
    val warning: Color get() = error
    val captionStyle: TextStyle get() = styleCaption
    val sectionTitleStyle: TextStyle get() = styleSubtitle

    /** A focused settings row's icon and title. */
    val focusedIcon: Color get() = accent
    val focusedText: Color get() = textPrimary

    /** A selected language row's container: the raised surface. */
    val surfaceHighlight: Color get() = surfaceElevated

    /** A focused button's container: the border slot, as surfaceFocused. */
    val focused: Color get() = border
    val textTitle: Color get() = textPrimary

    // The names below are read by ui/auth's AuthContentLambda (labels and rows of several screens).

    /** A status message line (the player's no-source status): the secondary text colour. */
    val messageText: Color get() = textSecondary

    /** A PIN row's dots and its icon while no PIN is set: the muted grey. */
    val mutedText: Color get() = textTertiary

    /** A focused button's label (Send report): the colour on the accent, as textOnFocus. */
    val focusedButtonText: Color get() = onAccent

    /** The support section's hint and report lines. */
    val muted: Color get() = textTertiary
    val secondary: Color get() = textSecondary

    // The names below are read by ui/detail's hero (DetailScreen), taken the same way.

    /** The hero's side and top/bottom padding: the screen paddings. */
    val horizontalPadding: Dp get() = screenPaddingHorizontal.dp
    val verticalPadding: Dp get() = screenPaddingVertical.dp

    /** Secondary icons (an unset favourite or reminder): the secondary text colour. */
    val onSurfaceVariant: Color get() = textSecondary

    // The names below are read by the shared surfaces' labels (ui/components SurfaceTextContent2),
    // Home's Retry label (ui/home HomeTextButtonContent), the detail page's small labels
    // (DetailSectionsContent) and the guide's cells and banner (ui/epg), taken the same way.

    /** A focused button's label: as focusedText (the no-source card's other button reads that). */
    val textFocused: Color get() = focusedText

    /** The link-coloured Retry label: the light accent. */
    val purpleLight: Color get() = accentLight

    /** The synopsis' "Read Full Synopsis" / "Show Less" toggle: the accent. */
    val toggleText: Color get() = accent

    /** The Refresh and Retry buttons' labels: the primary text colour. */
    val refreshText: Color get() = textPrimary
    val retryText: Color get() = textPrimary

    /** A status line under a header ("Switching version…"): the secondary text colour, as messageText. */
    val statusText: Color get() = textSecondary

    /** The stale-content banner ("Couldn't refresh…"): the error red, as warning. */
    val warningText: Color get() = error

    /** The track behind an on-now programme's progress fill: the outline. */
    val progressTrack: Color get() = outline

    /** The dot before a marked programme's title: the accent. */
    val indicator: Color get() = accent

    /** An on-now programme's title: the brightest text; other programmes' titles: the primary text. */
    val liveText: Color get() = highlight
    val primaryText: Color get() = textPrimary

    // The names below are read by ui/auth's AuthUiLambda (a stream info column, a boxed button label
    // and the search status line), taken the same way.

    /** A boxed button's label ("Cancel" and the others): the primary text colour, as refreshText. */
    val buttonText: Color get() = textPrimary

    /** The stream info's value line: the secondary text colour. */
    val secondaryText: Color get() = textSecondary

    /** The search status line: the body style, as the search screen's status line (SearchScreenKt) draws it. */
    val statusStyle: TextStyle get() = styleBody

    /** A hint under a row ("No subtitles in this source.", ui/browse BrowseSectionContent): the muted grey, as textMuted. */
    val textHint: Color get() = textTertiary
}
