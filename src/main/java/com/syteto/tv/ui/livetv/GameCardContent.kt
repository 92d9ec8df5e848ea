/*
 * Renders the body of a game tile as a composable lambda over BoxScope: a gradient column with a
 * league or sport header, a live badge or start time, home and away team rows, a status line and a
 * broadcaster line. The status string decides both the top-right badge and whether the status line
 * carries period details or a start label. Team logos and live details come from the tile's sport
 * entry when present, otherwise from the listing. The period label comes from matching the league
 * and sport name against keyword lists, then naming the period number by that sport's rules.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.syteto.tv.data.EventFeedHelper
import com.syteto.tv.data.GameListing
import timeformat.TimeLabels
import java.util.Locale

/**
 * startEpoch is treated as seconds: each use multiplies it by 1000 to get milliseconds.
 */
internal class GameCardContent(
    private val game: GameListing,
    private val state: LiveTvTile,
    private val status: String,
    private val startEpoch: Long,
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Brush.linearGradient(
                                listOf(LiveTvUi.tileColor, Color(0xFF2C3547)),
                            ),
                        )
                        .padding(10.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Row(verticalAlignment = androidx.compose.ui.c_2.u) {
                        // League is preferred over sport name; with neither the header text is
                        // empty, but its weight still pushes the badge or time to the right edge.
                        Text(
                            text = game.league ?: game.sportName ?: "",
                            color = LiveTvUi.secondaryTextColor,
                            fontSize = 12.sp,
                            fontWeight = androidx.compose.ui.text.font.E_2.s,
                            modifier = Modifier.weight(1f),
                        )
                        // Only the exact string LIVE counts as live; any other status, including a
                        // lowercase one, shows the start time instead.
                        if (status == "LIVE") {
                            Box(Modifier.background(Color(0xFFBD283C), RoundedCornerShape(4.dp)).padding(6.dp, 2.dp)) {
                                Text(
                                    "LIVE",
                                    color = androidx.compose.ui.graphics.s.c,
                                    fontSize = 12.sp,
                                    fontWeight = androidx.compose.ui.text.font.E_2.s,
                                )
                            }
                        } else {
                            // An unparseable start time falls back to startEpoch, as the status
                            // line below does.
                            val startMillis = EventFeedHelper.parseTimeMillis(game.startTime) ?: startEpoch * 1_000L
                            Text(TimeLabels.formatStartTime(startMillis), color = LiveTvUi.focusBorderColor, fontSize = 12.sp)
                        }
                    }
                            val sportEvent = state.sport
                            // Teams are taken by position, index 0 as home and 1 as away;
                            // getOrNull yields null when the list is shorter, so the listing's own
                            // logo is used.
                            val homeTeam = (sportEvent?.teams?.getOrNull(0))
                            val awayTeam = (sportEvent?.teams?.getOrNull(1))
                            LiveTvUi.TeamTitle(game.homeName, homeTeam?.logo ?: game.homeLogo, homeTeam)
                            LiveTvUi.TeamTitle(game.awayName, awayTeam?.logo ?: game.awayLogo, awayTeam)
                            // A live game shows LIVE plus period and clock parts joined by " · ",
                            // e.g. LIVE · Q3 · 5:12; otherwise the line is a single start label.
                            val statusLine = if (status == "LIVE") {
                                val scoreLabel = listOf("LIVE")
                                val periodInfo = sportEvent?.let { sport ->
                                    val typedPeriodInfo = arrayOf(
                                        sport.period?.trim()?.takeIf { it.isNotEmpty() },
                                        sport.clock?.trim()?.takeIf { it.isNotEmpty() },
                                    )

                                    // Blank period or clock strings became null above, so each
                                    // part is either trimmed text or absent.
                                    val periodPart = typedPeriodInfo[0]
                                    val timePart = typedPeriodInfo[1]

                                    val periodNumber = periodPart?.toIntOrNull()
                                    // A non-numeric period such as Halftime is shown as given,
                                    // followed by the clock, without any sport detection.
                                    if (periodPart != null && periodNumber == null) {
                                        return@let listOfNotNull(periodPart, timePart)
                                    }

                                    // League and sport name are lowercased with Locale.ROOT so
                                    // keyword matching does not depend on the device locale.
                                    val searchable = buildList {
                                        game.league?.let { add(it) }
                                        game.sportName?.let { add(it) }
                                    }.map { it.trim().lowercase(Locale.ROOT) }

                                    // The first keyword list that matches wins, so a name matching
                                    // both hockey and soccer keywords is treated as hockey.
                                    val periodType = when {
                                        SportsKeywords.matchesAnyKeyword(searchable, SportsKeywords.hockeyKeywords) -> PeriodType.HOCKEY
                                        SportsKeywords.matchesAnyKeyword(searchable, SportsKeywords.baseballKeywords) -> PeriodType.INNINGS
                                        SportsKeywords.matchesAnyKeyword(searchable, SportsKeywords.soccerKeywords) -> PeriodType.HALVES
                                        SportsKeywords.matchesAnyKeyword(searchable, SportsKeywords.basketballKeywords) -> PeriodType.QUARTERS
                                        else -> PeriodType.UNKNOWN
                                    }

                                    // A missing, zero or negative period skips labeling and leaves
                                    // only the clock.
                                    if (periodNumber != null && periodNumber > 0) {
                                        val label = when (periodType) {
                                            PeriodType.HOCKEY -> when {
                                                // Hockey: periods 1 to 3 get ordinal text, 4 is OT,
                                                // and later ones count overtimes, e.g. period 6
                                                // gives 3OT.
                                                periodNumber <= 3 -> SportsKeywords.ordinalText(periodNumber)
                                                periodNumber == 4 -> "OT"
                                                else -> "${periodNumber - 3}OT"
                                            }

                                            // Soccer: 3 and 4 are extra time, and any later
                                            // number, e.g. 5, is shown as penalty kicks.
                                            PeriodType.HALVES -> when (periodNumber) {
                                                1 -> "1H"
                                                2 -> "2H"
                                                3, 4 -> "ET"
                                                else -> "PKs"
                                            }

                                            // The clock prefix picks the half-inning; a clock not
                                            // starting with top, bot, mid or end adds no prefix.
                                            PeriodType.INNINGS -> {
                                                val top = timePart?.lowercase(Locale.ROOT)?.let { clock ->
                                                    when {
                                                        clock.startsWith("top") -> "Top"
                                                        clock.startsWith("bot") -> "Bot"
                                                        clock.startsWith("mid") -> "Mid"
                                                        clock.startsWith("end") -> "End"
                                                        else -> null
                                                    }
                                                }
                                                // Innings return early with one joined element, so
                                                // the clock text itself is not appended, e.g. period
                                                // 7 with clock "Bot 7th" gives Bot followed by the
                                                // ordinal text of 7.
                                                return@let listOf(
                                                    listOfNotNull(top, SportsKeywords.ordinalText(periodNumber)).joinToString(" "),
                                                )
                                            }

                                            PeriodType.QUARTERS -> when {
                                                // Basketball: Q1 to Q4, 5 is OT, and later ones
                                                // count overtimes, e.g. period 7 gives 3OT.
                                                periodNumber <= 4 -> "Q$periodNumber"
                                                periodNumber == 5 -> "OT"
                                                else -> "${periodNumber - 4}OT"
                                            }

                                            // Unmatched sports just get P and the number, e.g. P2.
                                            PeriodType.UNKNOWN -> "P$periodNumber"
                                        }

                                        return@let listOfNotNull(label, timePart)
                                    }

                                    listOfNotNull(timePart).ifEmpty { emptyList() }
                                }
                                // A live game with no sport entry shows just LIVE.
                                scoreLabel + periodInfo.orEmpty()
                            } else {
                                val startMillis = EventFeedHelper.parseTimeMillis(game.startTime) ?: startEpoch * 1_000L
                                // Any Tip-off text in the returned label is replaced with Starts.
                                val absolute = TimeLabels.tipOffLabel(startMillis, startEpoch * 1_000L)
                                listOf(absolute.replace("Tip-off", "Starts"))
                            }.joinToString(" · ")
                            Text(statusLine, color = LiveTvUi.secondaryTextColor, fontSize = 12.sp, maxLines = 1)
                            // The sport entry's broadcast wins over the tile's carrier; with
                            // neither, a fixed placeholder is shown.
                            val broadcaster = sportEvent?.broadcast ?: state.carrier ?: "Your channel"
                            Text(
                                text = broadcaster,
                                color = androidx.compose.ui.graphics.s.c,
                                fontSize = 12.sp,
                                fontWeight = androidx.compose.ui.text.font.E_2.q,
                                maxLines = 1,
                            )
                }
    }
}
