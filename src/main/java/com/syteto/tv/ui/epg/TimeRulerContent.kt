/*
 * Draws the time ruler above the guide. Starting at startMillis, it adds a text label every 1800
 * units until endMillis, placing each one from its fraction of the available width plus 6. Labels
 * are formatted as "h:mm" in the device time zone after multiplying by 1000, so the values are
 * seconds. The first label is bold in the highlight color, and the rest are medium weight in
 * textSecondary.
 */
package com.syteto.tv.ui.epg

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TimeRulerContent(
    private val startMillis: Long,
    private val endMillis: Long,
    private val labelStyle: app.theme.AppColors,
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {
    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or if ((composer as Composer).changed(scope)) 4 else 2
        }
        if ((dirty and 19) == 18 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
            return
        }
        // maxWidth.value is a dp amount, so every position computed from range is in dp, not
        // pixels.
        val range = scope.maxWidth.value
        var tMillis = startMillis
        // One label per half hour; timestamps are in seconds
        while (tMillis < endMillis) {
            val f = EpgLayoutConstants.fractionBetween(tMillis, startMillis, endMillis) * range
            val timezone = TimeZone.getDefault()
            val format: DateFormat = SimpleDateFormat("h:mm", Locale.US)
            format.timeZone = timezone
            val label = format.format(Date(1000L * tMillis))
            // Only the label exactly at startMillis is highlighted. Converting the packed color
            // value to Long and back to ULong for Color leaves its bits unchanged.
            val labelColor = if (tMillis == startMillis) labelStyle.highlight.value.toLong() else labelStyle.textSecondary.value.toLong()
            val fontSize = androidx.work.impl.s.w(13)
            val fontWeight = if (tMillis == startMillis) {
                androidx.compose.ui.text.font.FontWeight.Bold
            } else {
                androidx.compose.ui.text.font.FontWeight.Medium
            }
            // Each label's x argument is its scaled fraction plus 6, and its y argument is 0.
            val modifier = androidx.compose.foundation.layout.b_2.k(androidx.compose.ui.Modifier, f + 6, 0f)
            val alignment = androidx.compose.ui.Alignment.CenterStart
            composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Text(text = label, modifier = with(androidx.compose.foundation.layout.x_2.a) { modifier.align(alignment) }, color = androidx.compose.ui.graphics.Color((labelColor).toULong()), fontSize = fontSize, fontWeight = fontWeight) }
            tMillis += 1800L
        }
    }
}
