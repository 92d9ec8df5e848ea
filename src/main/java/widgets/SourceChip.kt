/*
 * Draws one release row of the source picker as a focusable tv-material3 Surface: a numbered title
 * above a line of quality, size and seeders. The caller's FocusRequester is attached so the list
 * can move focus onto this row.
 */
package widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.syteto.tv.data.SourceOption
import theme.LocalAppColors

/**
 * One release on the source picker (ui/sources/SourceListItems): its 1-based [index] and title,
 * then quality, size and seeders. [highlighted] marks the list's recommended row.
 */
@Composable
fun SourceChip(
    option: SourceOption,
    index: Int,
    highlighted: Boolean,
    onClick: () -> Unit,
    focusRequester: FocusRequester,
) {
    val colors = LocalAppColors.current
    // The recommended row stands out only while unfocused, on the elevated surface; a focused row
    // turns accent whether recommended or not.
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(10.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (highlighted) colors.surfaceElevated else colors.surface,
            focusedContainerColor = colors.accent,
        ),
    ) {
        Column(Modifier.padding(horizontal = 16.dp, vertical = 10.dp)) {
            Text(
                text = "$index. ${option.releaseTitle}",
                color = colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // At 1024 MB and up the size shows in GB with one decimal, so 1536 MB gives 1.5 GB.
            // Below that the fraction is cut off by toInt, so 700.6 MB gives 700 MB.
            val size = if (option.sizeMb >= 1024) "%.1f GB".format(option.sizeMb / 1024) else "${option.sizeMb.toInt()} MB"
            // The first part is the resolution, falling back to the quality. When both are null,
            // listOfNotNull drops it and the line starts at the size, for example "2.3 GB · 45
            // seeders".
            Text(
                text = listOfNotNull(option.resolution ?: option.quality, size, "${option.seeders} seeders").joinToString(" · "),
                color = colors.textSecondary,
                fontSize = 13.sp,
            )
        }
    }
}
