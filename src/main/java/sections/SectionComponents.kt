// The merged object SectionComponents its callers import from `sections`: a channel row, a list of
// sections and the sign-in forms' field and form (in the compiled form their callers use; the
// written forms/AuthTextField and forms/ResetPasswordForm draw them), and the multi-view's body
// and headers (drawn by ui/multiview's MultiViewWall).
package sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.theme.AppColors
import com.syteto.tv.data.LiveChannel
import com.syteto.tv.data.LiveChannel2
import com.syteto.tv.ui.multiview.MultiViewModel
import com.syteto.tv.ui.multiview.MultiViewTopBar
import com.syteto.tv.ui.multiview.MultiViewWall
import com.syteto.tv.ui.components.ActionButton
import composebridge.ComposeBridge
import forms.AuthTextField
import forms.ResetPasswordForm
import theme.LocalAppColors

object SectionComponents {
    /** A channel's row: its [number], name and what is on; [focusRequester] on it, select plays, a long press [onLongClick]. */
    @Composable
    @JvmStatic
    fun ChannelItem(channel: LiveChannel, number: Int, selected: Boolean, focusRequester: FocusRequester, onClick: () -> Unit, onLongClick: () -> Unit) {
        val colors = LocalAppColors.current
        Surface(onClick = onClick, onLongClick = onLongClick, modifier = Modifier.width(420.dp).focusRequester(focusRequester)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Text("$number", color = if (selected) colors.accent else colors.textSecondary, fontSize = 14.sp)
                Column {
                    Text(channel.name, color = colors.textPrimary, fontSize = 15.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    if (channel.nowPlaying.isNotBlank()) Text(channel.nowPlaying, color = colors.textSecondary, fontSize = 12.sp, maxLines = 1)
                }
            }
        }
    }

    /** The [sections] as a column of buttons: select runs [onClick] and [onItemClick] with it, [onSelect] hears it first. */
    @Composable
    @JvmStatic
    fun SectionList(sections: List<*>, onSelect: (Any?) -> Unit, onClick: (Any?) -> Unit, onItemClick: (Any?) -> Unit) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            sections.forEach { section ->
                ActionButton(section.toString(), {
                    onSelect(section)
                    onClick(section)
                    onItemClick(section)
                })
            }
        }
    }

    /**
     * The multi-view wall over [state]: [entries] the live channels, [extraEntries] the channel ids
     * to open with; [onRetry] loads the channels again, [onApply] opens a tile's channel full
     * screen, [onBack] leaves.
     */
    @Composable
    @JvmStatic
    fun MultiViewBody(entries: List<LiveChannel2>, extraEntries: List<String>, onRetry: () -> Unit, onApply: (LiveChannel2) -> Unit, onBack: () -> Unit, state: MultiViewModel) =
        MultiViewWall(entries, extraEntries, onRetry, onApply, onBack, state)

    /** The multi-view's header: Back to Live TV ([onBack]) and [title]; [onSettings] hears whether focus is on it. */
    @Composable
    @JvmStatic
    fun MultiViewHeader(title: String, onBack: () -> Unit, onSettings: (Boolean) -> Unit) = MultiViewTopBar(title, onBack, onSettings, false)

    /** The header while the chrome is not focused: the same, smaller. */
    @Composable
    @JvmStatic
    fun MultiViewCompactHeader(title: String, onBack: () -> Unit, onSettings: (Boolean) -> Unit) = MultiViewTopBar(title, onBack, onSettings, true)

    /**
     * A sign-in field in the compiled form its callers use: [label] as the placeholder, [secure]
     * for a password, [inputType] the IME action, [editing] whether the keyboard is open,
     * [onAction] on the keyboard's action; the colours packed (text, hint, field, focused field,
     * border, focused border).
     */
    @JvmStatic
    fun authField(
        value: TextFieldValue,
        onValueChange: (TextFieldValue) -> Unit,
        label: String,
        secure: Boolean,
        onAction: (Any?) -> Unit,
        focusRequester: FocusRequester,
        inputType: Int,
        editing: MutableState<Boolean>,
        enabled: Boolean,
        textColor: Long,
        hintColor: Long,
        backgroundColor: Long,
        focusedBackgroundColor: Long,
        borderColor: Long,
        focusedBorderColor: Long,
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ) = ComposeBridge.run(composer, changed) {
        AuthTextField(
            value = value,
            onValueChange = { if (enabled) onValueChange(it) },
            placeholder = label,
            editing = editing.value,
            onEditingChange = { editing.value = it },
            focusRequester = focusRequester,
            imeAction = imeActionOf(inputType),
            keyboardActions = KeyboardActions { onAction(value) },
            isPassword = secure,
            accentColor = Color(focusedBorderColor.toULong()),
            fieldColor = Color(backgroundColor.toULong()),
            focusedFieldColor = Color(focusedBackgroundColor.toULong()),
            textColor = Color(textColor.toULong()),
            hintColor = Color(hintColor.toULong()),
            glowColor = Color(borderColor.toULong()),
            modifier = modifier,
        )
    }

    /** The one-field form (reset password): in the compiled form its callers use, drawn by [ResetPasswordForm]. */
    @JvmStatic
    fun authForm(
        value: TextFieldValue,
        onValueChange: (TextFieldValue) -> Unit,
        editing: Boolean,
        onEditingChange: (Boolean) -> Unit,
        fieldFocus: FocusRequester,
        submitFocus: FocusRequester,
        backFocus: FocusRequester,
        loading: Boolean,
        message: String?,
        sent: Boolean,
        onSubmit: () -> Unit,
        onBack: () -> Unit,
        colors: AppColors,
        composer: Composer,
        changed: Int,
    ) = ComposeBridge.run(composer, changed) {
        ResetPasswordForm(value, onValueChange, editing, onEditingChange, fieldFocus, submitFocus, backFocus, loading, message, sent, onSubmit, onBack, colors)
    }

    /** The IME action of its int code (Compose's values: 0 None, 2 Go, 3 Search, 4 Send, 5 Previous, 6 Next, 7 Done). */
    private fun imeActionOf(code: Int): ImeAction = when (code) {
        0 -> ImeAction.None
        2 -> ImeAction.Go
        3 -> ImeAction.Search
        4 -> ImeAction.Send
        5 -> ImeAction.Previous
        6 -> ImeAction.Next
        7 -> ImeAction.Done
        else -> ImeAction.Default
    }
}
