/*
 * Renders the taste-onboarding card for a TV screen and hands the user's picks back through
 * callbacks, keeping no state of its own. Genre and vibe chips toggle membership in two
 * caller-owned MutableState sets. The caller supplies building, buildError and selectedCount.
 * Every chip and button is disabled while building is true. Build sends the union of both sets to
 * onBuild together with the taste catalog.
 */
package com.syteto.tv.ui.home

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.FilterChip
import androidx.tv.material3.Text
import com.syteto.tv.data.TasteOnboarding
import app.theme.AppColors
import theme.LocalScreenInsets

/**
 * Taste primer: a card with genre and vibe chips, a selection count and
 * the "Skip for now" / "Build my For You" actions.
 */
@Composable
fun HomeContent(
    taste: TasteOnboarding?,
    colors: AppColors,
    genresPicked: MutableState<Set<String>>,
    vibes: List<String>,
    selected: MutableState<Set<String>>,
    building: Boolean,
    buildError: String?,
    selectedCount: Int,
    skipFocusRequester: FocusRequester,
    onBuild: (TasteOnboarding?, Set<String>) -> Unit,
    onSkip: () -> Unit,
) {
    // While a build is running, Back is still intercepted but does nothing, so the user cannot
    // leave mid-build; otherwise Back acts exactly like Skip for now.
    BackHandler { if (!building) onSkip() }

    // Centres the card inside the screen-inset padding from LocalScreenInsets, so the 0.88
    // fractions below measure the padded area rather than the raw screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(LocalScreenInsets.current.contentPadding()),
        contentAlignment = Alignment.Center,
    ) {
        // Clip comes before background so the glass fill follows the 18 dp rounded corners; the 24
        // dp padding after them is spacing inside the card.
        Column(
            modifier = Modifier
                .fillMaxWidth(0.88f)
                .fillMaxHeight(0.88f)
                .clip(RoundedCornerShape(18.dp))
                .background(colors.glassFill)
                .padding(24.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // Brand eyebrow
            Text(
                text = "WELCOME TO MIRA",
                color = colors.purpleLight,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = "What are you into?",
                color = colors.textPrimary,
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = "Pick a few favorites. MIRA uses these as your first taste signals, then keeps learning as you watch and rate.",
                color = colors.textSecondary,
                fontSize = 15.sp,
            )

            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // A null catalog gives an empty list, so the row shows no genre chips instead of
                // failing.
                items(taste?.genres.orEmpty()) { genre ->
                    FilterChip(
                        selected = genre in genresPicked.value,
                        onClick = {
                            genresPicked.value = if (genre in genresPicked.value) {
                                // The sets are immutable, so each toggle assigns a new set to the
                                // state, and that write is what makes Compose recompose the chip's
                                // selected look; tapping a picked genre removes it and tapping it
                                // again adds it back.
                                genresPicked.value - genre
                            } else {
                                genresPicked.value + genre
                            }
                        },
                        enabled = !building,
                    ) {
                        Text(text = genre)
                    }
                }
            }
            // weight(1f) lets the vibe row take whatever height the column has left after the
            // texts, the error line and the action row.
            LazyRow(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                items(vibes) { vibe ->
                    FilterChip(
                        selected = vibe in selected.value,
                        onClick = {
                            selected.value = if (vibe in selected.value) {
                                selected.value - vibe
                            } else {
                                selected.value + vibe
                            }
                        },
                        enabled = !building,
                    ) {
                        Text(text = vibe)
                    }
                }
            }

            // The error line exists only while buildError is non-null, so clearing the error also
            // removes its extra 14 dp gap in the column.
            if (buildError != null) {
                Text(
                    text = buildError,
                    color = colors.error,
                    fontSize = 13.sp,
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Shows the count the caller passes, not the size of the two sets: 0 reads "Pick
                // about 5" and 3 reads "3 selected".
                Text(
                    text = if (selectedCount == 0) "Pick about 5" else "$selectedCount selected",
                    color = colors.textSecondary,
                    fontSize = 13.sp,
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // The focus requester sits on Skip, so the caller can move D-pad focus there;
                    // Skip stays reachable even when Build is disabled because nothing is
                    // selected.
                    PrimerButton(
                        label = "Skip for now",
                        onClick = onSkip,
                        modifier = Modifier.focusRequester(skipFocusRequester),
                        enabled = !building,
                        primary = false,
                    )
                    // Build sends the union of genres and vibes, so a label in both sets counts
                    // once; for example, genres {Drama} and vibes {Cozy, Drama} arrive as {Drama,
                    // Cozy}. The button is enabled only when no build is running and selectedCount
                    // is above zero.
                    PrimerButton(
                        label = if (building) "Building your feed…" else "Build my For You",
                        onClick = { onBuild(taste, genresPicked.value + selected.value) },
                        enabled = !building && selectedCount > 0,
                        primary = true,
                    )
                }
            }
        }
    }
}
