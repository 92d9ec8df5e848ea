/*
 * Renders the Sources section of the player panel as a header row with a rounded status chip,
 * followed by status text chosen from the flags. The chip text depends on selectedIndex first and
 * then selectedLabel. The body text depends on checkingSources first, then on the list size and
 * sourcesFailed. The list's elements are only counted, never read, so any element type is
 * accepted.
 */
package com.syteto.tv.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import theme.Expressive3Colors

// Source status.
//
// States: switching, checking, empty/error, one source, multiple sources.
@Composable
internal fun SourcesListItem(
    sources: List<*>,
    selectedIndex: Int,
    selectedLabel: String?,
    sourcesFailed: Boolean,
    checkingSources: Boolean,
    switchingSource: Boolean,
    ColorScheme: Expressive3Colors,
) {
    // The 8 dp gap also applies after the leading 10 dp spacer, so the header sits 18 dp below the
    // top.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Spacer(Modifier.height(10.dp))
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "Sources",
                color = ColorScheme.textSecondary, fontSize = 13.sp, fontWeight = FontWeight.Bold,
            )
            val chipText = when {
                // Any non-negative index wins over the label, so index 2 with three sources reads
                // "Source 3 of 3".
                selectedIndex >= 0 -> "Source ${selectedIndex + 1} of ${sources.size}"
                // This branch is reached only with a negative index; a null, empty or
                // whitespace-only label falls through to the Auto text.
                !selectedLabel.isNullOrBlank() -> "Playing · $selectedLabel"
                else -> "Now playing · Auto"
            }
            // The 999 dp radius is larger than half the chip height, so both ends are fully
            // rounded.
            Box(
                Modifier
                    .background(ColorScheme.surfaceContainerHigh, RoundedCornerShape(999.dp))
                    .padding(horizontal = 10.dp, vertical = 3.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    chipText,
                    color = ColorScheme.textPrimary, fontSize = 11.sp, fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                )
            }
        }
        // This sits outside the when below, so the switching line can stack above the checking or
        // empty message.
        if (switchingSource) {
            Text("Switching source…", Modifier.padding(start = 16.dp, top = 2.dp, bottom = 4.dp), color = ColorScheme.onSurfaceVariant, fontSize = 12.sp)
        }
        when {
            // Checking takes priority over the size checks, so while it is true an empty list
            // shows neither the failure text nor the empty text.
            checkingSources -> Text("Checking available sources…", Modifier.padding(start = 16.dp, top = 2.dp, bottom = 4.dp), color = ColorScheme.onSurfaceVariant, fontSize = 12.sp)
            // Here sourcesFailed only picks the wording; with a non-empty list it has no effect.
            sources.isEmpty() -> Text(
                if (sourcesFailed)
                    "Sources could not be loaded right now. Try again or manage them on the web."
                else
                    "No alternate sources were returned for this title.",
                Modifier.padding(start = 16.dp, top = 2.dp, bottom = 4.dp),
                color = ColorScheme.onSurfaceVariant, fontSize = 12.sp,
            )
            // Two or more sources fall to the else branch, which draws no extra text.
            sources.size == 1 ->
                Text(
                    "One playable source was found. It is already selected; " +
                        "source details are shown below.",
                    Modifier.padding(start = 16.dp, top = 2.dp, bottom = 4.dp),
                    color = ColorScheme.onSurfaceVariant, fontSize = 12.sp,
                )
            else -> Unit
        }
    }
}
