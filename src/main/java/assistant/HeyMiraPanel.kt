package assistant

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import com.syteto.tv.data.HeyMiraTurn
import com.syteto.tv.data.HomeItem
import theme.LocalAppColors

/**
 * Hey Mira's answer over the search screen (SearchScreen places it): the turn's persona line and,
 * when the turn names a target, one button that plays it ([onPlay], the turn's action "play") or
 * opens it ([onOpen]); BACK dismisses the answer ([onDismiss]). Nothing shows without a turn.
 */
@Composable
fun HeyMiraPanel(
    turn: HeyMiraTurn?,
    onPlay: (HomeItem) -> Unit,
    onOpen: (HomeItem) -> Unit,
    listening: Boolean,
    onDismiss: () -> Unit,
) {
    if (turn == null) return
    val colors = LocalAppColors.current
    BackHandler(enabled = !listening) { onDismiss() }
    Column(
        Modifier.widthIn(max = 560.dp).background(colors.surfaceElevated, RoundedCornerShape(14.dp)).padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(turn.personaLine, color = colors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        turn.target?.let { target ->
            val play = turn.action == "play"
            Button(onClick = { (if (play) onPlay else onOpen)(target.toMediaItem()) }) {
                Text((if (play) "Play " else "Open ") + target.title)
            }
        }
    }
}
