/*
 * Draws one episode card row: a rounded thumbnail box on the left and a text column that takes the
 * remaining width. The invoke body emits each layout node by hand with the same steps: start,
 * create or reuse, apply the setters, then a later endNode, so every opened node must be closed in
 * reverse order. Optional parts (image or placeholder, progress bar, watched badge, Up Next label,
 * metadata and overview text) sit in replace groups with distinct keys, which keeps each branch in
 * its own group slot across recompositions. Every value shown comes from the six constructor
 * fields, and invoke writes none of them.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package com.syteto.tv.ui.detail

import androidx.compose.foundation.layout.RowScope
import checks.Preconditions
import com.syteto.tv.data.EpisodeInfo
import com.syteto.tv.ui.components.ImagePlaceholder
import com.syteto.tv.ui.components.NetworkImage
import icons.EpisodeBadgeIcons
import shape.ShapeCorner
import shape.ShapeDefaults
import shape.ShapeSpec
import app.theme.AppColors

/**
 * Instances are invoked with a RowScope, a Composer and a Number of change bits, in that order;
 * the casts in invoke throw if an argument has another type.
 */
class EpisodeCardContent(
  @JvmField val episode: EpisodeInfo,
  @JvmField val hasProgress: Boolean,
  @JvmField val progress: Float,
  @JvmField val watched: Boolean,
  @JvmField val colors: AppColors,
  @JvmField val showUpNext: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {

  override fun invoke(rowScope: Any?, composerValue: Any?, changedValue: Any?): Any? {
    val composer = composerValue as androidx.compose.runtime.Composer
    val changed = (changedValue as Number).toInt()
    // When the change bits masked with 0x11 equal 16 and the composer is skipping, the whole card
    // is skipped and the previous output stays; any other value, such as 17, draws it again.
    if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
      (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
    } else {
      val companion = androidx.compose.ui.Modifier
      val rowPadding = androidx.compose.foundation.layout.b_2.m(companion, 10f)
      // The row's children are spaced 16 apart and aligned to Top, around a modifier built from
      // 10.
      val rowPolicy = androidx.compose.foundation.layout.n0_2.a(
        androidx.compose.foundation.layout.Arrangement.spacedBy(androidx.compose.ui.unit.Dp(16f)),
        androidx.compose.ui.Alignment.Top, composer, 6
      )
      // impl is the same object as composer; both names are used for calls on it.
      val impl = composer as androidx.compose.runtime.Composer
      val rowHash = impl.compoundKeyHash
      val rowLocals = impl.currentCompositionLocalMap
      val rowModifier = androidx.compose.ui.a_2.d(composer, rowPadding)
      val constructor = androidx.compose.ui.node.p_2.b
      impl.startReusableNode()
      // createNode runs only while the composer is inserting; otherwise the node already at this
      // position is reused, so nodes must be emitted in a stable order for reuse to match.
      if (impl.inserting) {
        impl.createNode(constructor)
      } else {
        impl.useNode()
      }
      val setMeasurePolicy = androidx.compose.ui.node.p_2.e
      androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, rowPolicy)
      val setLocals = androidx.compose.ui.node.p_2.d
      androidx.compose.runtime.b_2.A(setLocals, composer, rowLocals)
      val setKeyHash = androidx.compose.ui.node.p_2.f
      // The key hash is written on first insertion or when the remembered value no longer matches,
      // so an unchanged card does not rewrite it on recomposition.
      if (impl.inserting || impl.rememberedValue() != rowHash) {
        D0.c_2.x(rowHash, impl, rowHash, setKeyHash)
      }
      val setModifier = androidx.compose.ui.node.p_2.c
      androidx.compose.runtime.b_2.A(setModifier, composer, rowModifier)

      // Thumbnail box
      val thumbSize = androidx.compose.foundation.layout.r0_2.m(companion, 150f, 84f)
      val f1 = 8f
      // The thumbnail modifier is built from 150 and 84 and clipped to a rounded shape made from
      // 8; f1 is reused later as the title row spacing.
      val thumbClip = androidx.compose.ui.draw.h.b(thumbSize, ShapeDefaults.rounded(f1))
      val center = androidx.compose.ui.Alignment.Center
      val thumbPolicy = androidx.compose.foundation.layout.r_2.d(center, false)
      val thumbHash = impl.compoundKeyHash
      val thumbLocals = impl.currentCompositionLocalMap
      val thumbModifier = androidx.compose.ui.a_2.d(composer, thumbClip)
      impl.startReusableNode()
      if (impl.inserting) {
        impl.createNode(constructor)
      } else {
        impl.useNode()
      }
      androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, thumbPolicy)
      androidx.compose.runtime.b_2.A(setLocals, composer, thumbLocals)
      if (impl.inserting || impl.rememberedValue() != thumbHash) {
        D0.c_2.x(thumbHash, impl, thumbHash, setKeyHash)
      }
      androidx.compose.runtime.b_2.A(setModifier, composer, thumbModifier)
      val boxScope = androidx.compose.foundation.layout.x_2.a
      val imageUrl = episode.stillUrl
      // A null stillUrl shows the placeholder instead; the two branches use different group keys,
      // so switching between them replaces the content instead of patching it.
      if (imageUrl != null) {
        impl.startReplaceGroup(1443174431)
        val contentScale = androidx.compose.ui.layout.ContentScale.Crop
        val fill: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.r0_2.c
        // The episode name is passed with the URL, and the image is cropped with
        // ContentScale.Crop.
        composebridge.ComposeBridge.run(composer, 0) { NetworkImage(imageUrl, episode.name, fill, contentScale) }
        impl.endReplaceGroup()
      } else {
        impl.startReplaceGroup(1443479254)
        composebridge.ComposeBridge.run(composer, 0) { ImagePlaceholder(androidx.compose.foundation.layout.r0_2.c) }
        impl.endReplaceGroup()
      }

      // Progress bar along the bottom of the thumbnail
      impl.startReplaceGroup(1293504254)
      val shape = androidx.compose.ui.graphics.z_2.a
      if (hasProgress) {
        val fraction = progress
        // A bar appears only when hasProgress is true and progress is above zero; hasProgress with
        // progress 0 draws nothing. Values above 1 are passed on without clamping.
        if (fraction > 0.0f) {
          // The track is aligned to the bottom center of the box, built from 1.0f and 3, and
          // filled with black at 55% alpha.
          val trackModifier = androidx.compose.foundation.s.g(
            androidx.compose.foundation.layout.r0_2.f(
              androidx.compose.foundation.layout.r0_2.d(with(boxScope) { companion.align(androidx.compose.ui.Alignment.BottomCenter) }, 1.0f),
              3f
            ),
            androidx.compose.ui.graphics.Color((androidx.compose.ui.graphics.Color.Black.value.toLong()).toULong()).copy(alpha = 0.55f).value.toLong(), shape
          )
          val trackPolicy = androidx.compose.foundation.layout.r_2.d(center, false)
          val trackHash = impl.compoundKeyHash
          val trackLocals = impl.currentCompositionLocalMap
          val trackMaterialized = androidx.compose.ui.a_2.d(composer, trackModifier)
          impl.startReusableNode()
          if (impl.inserting) {
            impl.createNode(constructor)
          } else {
            impl.useNode()
          }
          androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, trackPolicy)
          androidx.compose.runtime.b_2.A(setLocals, composer, trackLocals)
          if (impl.inserting || impl.rememberedValue() != trackHash) {
            D0.c_2.x(trackHash, impl, trackHash, setKeyHash)
          }
          androidx.compose.runtime.b_2.A(setModifier, composer, trackMaterialized)
          // The filled part passes progress where the track passes 1.0f, so progress 0.4 gives a
          // bar at 0.4 of that, drawn in white at 92% alpha over the dark track.
          androidx.compose.foundation.layout.r_2.a(
            androidx.compose.foundation.s.g(
              androidx.compose.foundation.layout.r0_2.a(
                androidx.compose.foundation.layout.r0_2.d(companion, fraction), 1.0f
              ),
              androidx.compose.ui.graphics.Color((androidx.compose.ui.graphics.Color.White.value.toLong()).toULong()).copy(alpha = 0.92f).value.toLong(), shape
            ),
            composer, 0
          )
          // Closes the track node; the filled bar inside it opens and closes its own node in the
          // call above.
          impl.endNode()
        }
      }
      impl.endReplaceGroup()

      // "Watched" badge
      impl.startReplaceGroup(1293528561)
      // accent is read once and used as the background of both badges.
      val accent = colors.accent
      // The watched badge sits at the top end of the thumbnail, is built from 6 and 20, is clipped
      // with four corners of 50, and is filled with the accent at 90% alpha.
      if (watched) {
        val badgeSize = androidx.compose.foundation.layout.r0_2.l(
          androidx.compose.foundation.layout.b_2.m(with(boxScope) { companion.align(androidx.compose.ui.Alignment.TopEnd) }, 6f), 20f
        )
        val corner = ShapeCorner(50f)
        val badgeModifier = androidx.compose.foundation.s.g(
          androidx.compose.ui.draw.h.b(badgeSize, ShapeSpec(corner, corner, corner, corner)),
          accent.copy(alpha = 0.9f).value.toLong(), shape
        )
        val badgePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.Alignment.TopStart, false)
        val badgeHash = impl.compoundKeyHash
        val badgeLocals = impl.currentCompositionLocalMap
        val badgeMaterialized = androidx.compose.ui.a_2.d(composer, badgeModifier)
        impl.startReusableNode()
        if (impl.inserting) {
          impl.createNode(constructor)
        } else {
          impl.useNode()
        }
        androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, badgePolicy)
        androidx.compose.runtime.b_2.A(setLocals, composer, badgeLocals)
        if (impl.inserting || impl.rememberedValue() != badgeHash) {
          D0.c_2.x(badgeHash, impl, badgeHash, setKeyHash)
        }
        androidx.compose.runtime.b_2.A(setModifier, composer, badgeMaterialized)
        // The icon is built from 13 and tinted onAccent; its contentDescription gives it a label
        // for accessibility services.
        composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Icon(imageVector = EpisodeBadgeIcons.watchedIcon(), contentDescription = "Watched", modifier = androidx.compose.foundation.layout.r0_2.l(companion, 13f), tint = colors.onAccent) }
        impl.endNode()
      }
      impl.endReplaceGroup()

      // "Up Next" badge
      impl.startReplaceGroup(1293556344)
      // Up Next is centered on the thumbnail; when watched and showUpNext are both true, both
      // badges are drawn, one at the top end and one in the center.
      if (showUpNext) {
        val aligned = with(boxScope) { companion.align(center) }
        val f2 = 6f
        // The rounded accent background is built from 6 and takes 7 and 3 around the text.
        val upNextModifier = androidx.compose.foundation.layout.b_2.n(
          androidx.compose.foundation.s.g(
            androidx.compose.ui.draw.h.b(
              androidx.compose.foundation.layout.b_2.m(aligned, f2), ShapeDefaults.rounded(f2)
            ),
            accent.copy(alpha = 0.9f).value.toLong(), shape
          ),
          7f, 3f
        )
        val upNextPolicy = androidx.compose.foundation.layout.r_2.d(center, false)
        val upNextHash = impl.compoundKeyHash
        val upNextLocals = impl.currentCompositionLocalMap
        val upNextMaterialized = androidx.compose.ui.a_2.d(composer, upNextModifier)
        impl.startReusableNode()
        if (impl.inserting) {
          impl.createNode(constructor)
        } else {
          impl.useNode()
        }
        androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, upNextPolicy)
        androidx.compose.runtime.b_2.A(setLocals, composer, upNextLocals)
        if (impl.inserting || impl.rememberedValue() != upNextHash) {
          D0.c_2.x(upNextHash, impl, upNextHash, setKeyHash)
        }
        androidx.compose.runtime.b_2.A(setModifier, composer, upNextMaterialized)
        val fontSize = androidx.work.impl.s.w(10)
        val bold = androidx.compose.ui.text.font.FontWeight.Bold
        val textColor = colors.onAccent
        composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Text(text = "Up Next", color = textColor, fontSize = fontSize, fontWeight = bold) }
        impl.endNode()
      }
      impl.endReplaceGroup()
      // Closes the thumbnail box opened before the image; the progress, badge and Up Next nodes
      // are its children, so this call must stay after their groups.
      impl.endNode()

      // Text column taking the remaining width
      if (!(1.0f > 0.0)) {
        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
      }
      // fill true lets the column take the width left after the thumbnail and the 16 spacing.
      val weighted = with(rowScope as RowScope) { companion.weight(1.0f.coerceAtMost(Float.MAX_VALUE), true) }
      val vertical = androidx.compose.ui.Alignment.CenterVertically
      // The column is centered vertically even though the row aligns its children to Top.
      val columnModifier = with(rowScope as RowScope) { weighted.align(vertical) }
      val columnPolicy = androidx.compose.foundation.layout.B_2.a(
        androidx.compose.foundation.layout.Arrangement.spacedBy(androidx.compose.ui.unit.Dp(4f)),
        androidx.compose.ui.Alignment.Start, composer, 6
      )
      val columnHash = impl.compoundKeyHash
      val columnLocals = impl.currentCompositionLocalMap
      val columnMaterialized = androidx.compose.ui.a_2.d(composer, columnModifier)
      impl.startReusableNode()
      if (impl.inserting) {
        impl.createNode(constructor)
      } else {
        impl.useNode()
      }
      androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, columnPolicy)
      androidx.compose.runtime.b_2.A(setLocals, composer, columnLocals)
      if (impl.inserting || impl.rememberedValue() != columnHash) {
        D0.c_2.x(columnHash, impl, columnHash, setKeyHash)
      }
      androidx.compose.runtime.b_2.A(setModifier, composer, columnMaterialized)

      // Episode number and title row
      val titlePolicy = androidx.compose.foundation.layout.n0_2.a(
        androidx.compose.foundation.layout.Arrangement.spacedBy(androidx.compose.ui.unit.Dp(f1)), vertical, composer, 54
      )
      val titleHash = impl.compoundKeyHash
      val titleLocals = impl.currentCompositionLocalMap
      val titleMaterialized = androidx.compose.ui.a_2.d(composer, companion)
      impl.startReusableNode()
      if (impl.inserting) {
        impl.createNode(constructor)
      } else {
        impl.useNode()
      }
      androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, titlePolicy)
      androidx.compose.runtime.b_2.A(setLocals, composer, titleLocals)
      if (impl.inserting || impl.rememberedValue() != titleHash) {
        D0.c_2.x(titleHash, impl, titleHash, setKeyHash)
      }
      androidx.compose.runtime.b_2.A(setModifier, composer, titleMaterialized)
      // episodeNumber is appended to E, so episode 3 reads E3 in accent, bold at size 14.
      val episodeLabel = "E" + episode.episodeNumber
      val labelSize = androidx.work.impl.s.w(14)
      val labelWeight = androidx.compose.ui.text.font.FontWeight.Bold
      composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Text(text = episodeLabel, color = colors.accent, fontSize = labelSize, fontWeight = labelWeight) }
      val titleSize = androidx.work.impl.s.w(15)
      val titleWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
      // The title is limited to one line and cut with an ellipsis, so a long name never pushes the
      // row taller.
      composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Text(text = episode.name, color = colors.textPrimary, fontSize = titleSize, fontWeight = titleWeight, overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis, maxLines = 1) }
      impl.endNode()

      // Metadata line: runtime, date and rating
      val parts = buildList {
        val runtime = episode.runtime
        if (runtime != null) {
          // toInt drops any fraction, so a runtime of 42.9 would show 42m.
          add("${runtime.toInt()}m")
        }
        var airDate = episode.airDate
        if (airDate != null) {
          // A blank air date is treated like a missing one and adds no part.
          if (airDate.isBlank()) {
            airDate = null
          }
          if (airDate != null) {
            add(airDate)
          }
        }
        var rating = episode.rating
        if (rating != null) {
          // A rating of 0 or less is dropped, as is a null one.
          if (!(rating.toDouble() > 0.0)) {
            rating = null
          }
          if (rating != null) {
            // The rating is shown after a star with one decimal, so 8.26 gives ★ 8.3;
            // String.format uses the default locale, so the separator can be a comma.
            add("\u2605 " + String.format("%.1f", rating.toDouble()))
          }
        }
      }
      // Parts are joined with a middle dot, so runtime and rating alone give 42m · ★ 8.3; with no
      // parts the string is empty and the line is skipped.
      val metadata = parts.joinToString(" \u00b7 ")
      impl.startReplaceGroup(1293618873)
      if (!metadata.isBlank()) {
        val metadataSize = androidx.work.impl.s.w(12)
        composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Text(text = metadata, color = colors.textSecondary, fontSize = metadataSize, maxLines = 1) }
      }
      impl.endReplaceGroup()
      // A null or blank overview is skipped; otherwise it is drawn at size 12 in textPrimary at
      // 70% alpha and cut to two lines with an ellipsis.
      val overview = episode.overview?.takeIf { !it.isBlank() }
      impl.startReplaceGroup(1293625488)
      if (overview != null) {
        composebridge.ComposeBridge.run(composer, 0) { androidx.tv.material3.Text(text = overview, color = androidx.compose.ui.graphics.Color((colors.textPrimary.copy(alpha = 0.7f).value.toLong()).toULong()), fontSize = androidx.work.impl.s.w(12), overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis, maxLines = 2) }
      }
      androidx.compose.ui.semantics.H_2.r(impl, false, true, true)
    }
    return Unit
  }
}
