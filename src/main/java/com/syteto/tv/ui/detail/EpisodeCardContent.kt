package com.syteto.tv.ui.detail

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import checks.Preconditions
import com.syteto.tv.data.EpisodeInfo
import com.syteto.tv.ui.components.PremiumComponents
import icons.SubtitleTrackFinder
import nodes.HashCombiner
import shape.ShapeCorner
import shape.ShapeDefaults
import shape.ShapeSpec
import app.theme.AppColors

class EpisodeCardContent(
  @JvmField val episode: EpisodeInfo,
  @JvmField val hasProgress: Boolean,
  @JvmField val progress: Float,
  @JvmField val watched: Boolean,
  @JvmField val colors: AppColors,
  @JvmField val showUpNext: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {

  override fun invoke(rowScope: Any?, composerValue: Any?, changedValue: Any?): Any? {
    val composer = composerValue as androidx.compose.runtime.n_2
    val changed = (changedValue as Number).toInt()
    // When the changed flags masked with 0x11 equal 16 and C() is true, S() skips the whole card
    // and nothing below runs.
    if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.u_2).C()) {
      (composer as androidx.compose.runtime.u_2).S()
    } else {
      val companion = androidx.compose.ui.p_2.a
      val rowPadding = androidx.compose.foundation.layout.b_2.m(companion, 10f)
      val rowPolicy = androidx.compose.foundation.layout.n0_2.a(
        androidx.compose.foundation.layout.k_2.g(16f),
        androidx.compose.ui.c_2.t, composer, 6
      )
      val impl = composer as androidx.compose.runtime.u_2
      val rowHash = impl.P
      val rowLocals = impl.m()
      val rowModifier = androidx.compose.ui.a_2.d(composer, rowPadding)
      val constructor = androidx.compose.ui.node.p_2.b
      // Every node below repeats this order: c0, then l(constructor) when O is set or m0
      // otherwise, then policy, locals, key hash and modifier. Each c0 is closed later by p(true).
      impl.c0()
      if (impl.O) {
        impl.l(constructor)
      } else {
        impl.m0()
      }
      val setMeasurePolicy = androidx.compose.ui.node.p_2.e
      androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, rowPolicy)
      val setLocals = androidx.compose.ui.node.p_2.d
      androidx.compose.runtime.b_2.A(setLocals, composer, rowLocals)
      val setKeyHash = androidx.compose.ui.node.p_2.f
      // The key hash is written only when O is set or M() differs from the hash read before c0.
      if (impl.O || impl.M() != rowHash) {
        HashCombiner.updateKeyHash(rowHash, impl, rowHash, setKeyHash)
      }
      val setModifier = androidx.compose.ui.node.p_2.c
      androidx.compose.runtime.b_2.A(setModifier, composer, rowModifier)

      // Thumbnail box
      val thumbSize = androidx.compose.foundation.layout.r0_2.m(companion, 150f, 84f)
      // The value 8 is shared by the thumbnail corner radius and the title row spacing.
      val f1 = 8f
      val thumbClip = androidx.compose.ui.draw.h.b(thumbSize, ShapeDefaults.rounded(f1))
      val center = androidx.compose.ui.c_2.c
      val thumbPolicy = androidx.compose.foundation.layout.r_2.d(center, false)
      val thumbHash = impl.P
      val thumbLocals = impl.m()
      val thumbModifier = androidx.compose.ui.a_2.d(composer, thumbClip)
      impl.c0()
      if (impl.O) {
        impl.l(constructor)
      } else {
        impl.m0()
      }
      androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, thumbPolicy)
      androidx.compose.runtime.b_2.A(setLocals, composer, thumbLocals)
      if (impl.O || impl.M() != thumbHash) {
        HashCombiner.updateKeyHash(thumbHash, impl, thumbHash, setKeyHash)
      }
      androidx.compose.runtime.b_2.A(setModifier, composer, thumbModifier)
      val boxScope = androidx.compose.foundation.layout.x_2.a
      val imageUrl = episode.imageUrl
      if (imageUrl != null) {
        // Each image branch opens its own Y group and closes it with p(false).
        impl.Y(1443174431)
        val contentScale = androidx.compose.ui.layout.j_2.a
        val fill: FillElement = androidx.compose.foundation.layout.r0_2.c
        PremiumComponents.NetworkImage(imageUrl, episode.title, fill, contentScale, null, null, composer, 3456, 48)
        impl.p(false)
      } else {
        impl.Y(1443479254)
        PremiumComponents.ImagePlaceholder(androidx.compose.foundation.layout.r0_2.c, null, composer, 6, 2)
        impl.p(false)
      }

      // Progress bar along the bottom of the thumbnail
      impl.Y(1293504254)
      val shape = androidx.compose.ui.graphics.z_2.a
      if (hasProgress) {
        val fraction = progress
        // The bar appears only when hasProgress is set and progress is above zero. Zero, negative
        // or NaN progress draws nothing.
        if (fraction > 0.0f) {
          val trackModifier = androidx.compose.foundation.s.g(
            androidx.compose.foundation.layout.r0_2.f(
              androidx.compose.foundation.layout.r0_2.d(boxScope.a(companion, androidx.compose.ui.c_2.q), 1.0f),
              3f
            ),
            androidx.compose.ui.graphics.s.c(0.55f, androidx.compose.ui.graphics.s.b), shape
          )
          val trackPolicy = androidx.compose.foundation.layout.r_2.d(center, false)
          val trackHash = impl.P
          val trackLocals = impl.m()
          val trackMaterialized = androidx.compose.ui.a_2.d(composer, trackModifier)
          impl.c0()
          if (impl.O) {
            impl.l(constructor)
          } else {
            impl.m0()
          }
          androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, trackPolicy)
          androidx.compose.runtime.b_2.A(setLocals, composer, trackLocals)
          if (impl.O || impl.M() != trackHash) {
            HashCombiner.updateKeyHash(trackHash, impl, trackHash, setKeyHash)
          }
          androidx.compose.runtime.b_2.A(setModifier, composer, trackMaterialized)
          // The fill width is the fraction of the full-width, 3-high track, so 0.4 fills 40
          // percent.
          androidx.compose.foundation.layout.r_2.a(
            androidx.compose.foundation.s.g(
              androidx.compose.foundation.layout.r0_2.a(
                androidx.compose.foundation.layout.r0_2.d(companion, fraction), 1.0f
              ),
              androidx.compose.ui.graphics.s.c(0.92f, androidx.compose.ui.graphics.s.c), shape
            ),
            composer, 0
          )
          // Closes the track node. The Y group is closed by p(false) below.
          impl.p(true)
        }
      }
      impl.p(false)

      // "Watched" badge
      impl.Y(1293528561)
      // accent is read outside the watched branch because the Up Next badge also uses it.
      val accent = colors.accent
      if (watched) {
        val badgeSize = androidx.compose.foundation.layout.r0_2.l(
          androidx.compose.foundation.layout.b_2.m(boxScope.a(companion, androidx.compose.ui.c_2.m), 6f), 20f
        )
        val corner = ShapeCorner(50f)
        val badgeModifier = androidx.compose.foundation.s.g(
          androidx.compose.ui.draw.h.b(badgeSize, ShapeSpec(corner, corner, corner, corner)),
          androidx.compose.ui.graphics.s.c(0.9f, accent), shape
        )
        val badgePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.c_2.o, false)
        val badgeHash = impl.P
        val badgeLocals = impl.m()
        val badgeMaterialized = androidx.compose.ui.a_2.d(composer, badgeModifier)
        impl.c0()
        if (impl.O) {
          impl.l(constructor)
        } else {
          impl.m0()
        }
        androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, badgePolicy)
        androidx.compose.runtime.b_2.A(setLocals, composer, badgeLocals)
        if (impl.O || impl.M() != badgeHash) {
          HashCombiner.updateKeyHash(badgeHash, impl, badgeHash, setKeyHash)
        }
        androidx.compose.runtime.b_2.A(setModifier, composer, badgeMaterialized)
        androidx.tv.material3.t.b(
          SubtitleTrackFinder.watchedIcon(), "Watched",
          androidx.compose.foundation.layout.r0_2.l(companion, 13f),
          colors.onAccent, composer, 432, 0
        )
        impl.p(true)
      }
      impl.p(false)

      // "Up Next" badge
      impl.Y(1293556344)
      if (showUpNext) {
        val aligned = boxScope.a(companion, center)
        // 6 serves as both the outer padding and the corner radius of the Up Next badge.
        val f2 = 6f
        val upNextModifier = androidx.compose.foundation.layout.b_2.n(
          androidx.compose.foundation.s.g(
            androidx.compose.ui.draw.h.b(
              androidx.compose.foundation.layout.b_2.m(aligned, f2), ShapeDefaults.rounded(f2)
            ),
            androidx.compose.ui.graphics.s.c(0.9f, accent), shape
          ),
          7f, 3f
        )
        val upNextPolicy = androidx.compose.foundation.layout.r_2.d(center, false)
        val upNextHash = impl.P
        val upNextLocals = impl.m()
        val upNextMaterialized = androidx.compose.ui.a_2.d(composer, upNextModifier)
        impl.c0()
        if (impl.O) {
          impl.l(constructor)
        } else {
          impl.m0()
        }
        androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, upNextPolicy)
        androidx.compose.runtime.b_2.A(setLocals, composer, upNextLocals)
        if (impl.O || impl.M() != upNextHash) {
          HashCombiner.updateKeyHash(upNextHash, impl, upNextHash, setKeyHash)
        }
        androidx.compose.runtime.b_2.A(setModifier, composer, upNextMaterialized)
        val fontSize = androidx.work.impl.s.w(10)
        val bold = androidx.compose.ui.text.font.E_2.s
        val textColor = colors.onAccent
        androidx.tv.material3.Z_2.b(
          "Up Next", null, textColor, fontSize, null, bold, null, 0L, null, null, 0L, 0, false, 0,
          0, null, null, composer, 199686, 0, 131026
        )
        impl.p(true)
      }
      impl.p(false)
      // Closes the thumbnail box opened before the image.
      impl.p(true)

      // Text column taking the remaining width
      if (!(1.0f > 0.0)) {
        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
      }
      // With a weight of 1 the check and the clamp pass it unchanged, so the column takes all
      // width left after the thumbnail and the 16 spacing.
      val weighted = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
      val vertical = androidx.compose.ui.c_2.u
      val columnModifier = weighted.c(VerticalAlignElement())
      val columnPolicy = androidx.compose.foundation.layout.B_2.a(
        androidx.compose.foundation.layout.k_2.g(4f),
        androidx.compose.ui.c_2.w, composer, 6
      )
      val columnHash = impl.P
      val columnLocals = impl.m()
      val columnMaterialized = androidx.compose.ui.a_2.d(composer, columnModifier)
      impl.c0()
      if (impl.O) {
        impl.l(constructor)
      } else {
        impl.m0()
      }
      androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, columnPolicy)
      androidx.compose.runtime.b_2.A(setLocals, composer, columnLocals)
      if (impl.O || impl.M() != columnHash) {
        HashCombiner.updateKeyHash(columnHash, impl, columnHash, setKeyHash)
      }
      androidx.compose.runtime.b_2.A(setModifier, composer, columnMaterialized)

      // Episode number and title row
      val titlePolicy = androidx.compose.foundation.layout.n0_2.a(
        androidx.compose.foundation.layout.k_2.g(f1), vertical, composer, 54
      )
      val titleHash = impl.P
      val titleLocals = impl.m()
      val titleMaterialized = androidx.compose.ui.a_2.d(composer, companion)
      impl.c0()
      if (impl.O) {
        impl.l(constructor)
      } else {
        impl.m0()
      }
      androidx.compose.runtime.b_2.A(setMeasurePolicy, composer, titlePolicy)
      androidx.compose.runtime.b_2.A(setLocals, composer, titleLocals)
      if (impl.O || impl.M() != titleHash) {
        HashCombiner.updateKeyHash(titleHash, impl, titleHash, setKeyHash)
      }
      androidx.compose.runtime.b_2.A(setModifier, composer, titleMaterialized)
      // Number 3 gives the label "E3".
      val episodeLabel = "E" + episode.number
      val labelSize = androidx.work.impl.s.w(14)
      val labelWeight = androidx.compose.ui.text.font.E_2.s
      androidx.tv.material3.Z_2.b(
        episodeLabel, null, colors.accent, labelSize, null, labelWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
        null, null, composer, 199680, 0, 131026
      )
      val titleSize = androidx.work.impl.s.w(15)
      val titleWeight = androidx.compose.ui.text.font.E_2.r
      androidx.tv.material3.Z_2.b(
        episode.title, null, colors.textPrimary, titleSize, null, titleWeight, null, 0L, null, null, 0L, 2, false, 1, 0,
        null, null, composer, 199680, 3120, 120786
      )
      impl.p(true)

      // Metadata line: runtime, date and rating
      val parts = buildList {
        val runtime = episode.runtime
        if (runtime != null) {
          // If runtime carries a fraction, toInt drops it, so 42.9 shows as "42m".
          add("${runtime.toInt()}m")
        }
        var airDate = episode.airDate
        if (airDate != null) {
          if (airDate.isBlank()) {
            airDate = null
          }
          if (airDate != null) {
            add(airDate)
          }
        }
        var rating = episode.rating
        if (rating != null) {
          // NaN fails this test too and is dropped.
          if (!(rating.toDouble() > 0.0)) {
            rating = null
          }
          if (rating != null) {
            // String.format uses the default locale, so 7.86 can appear as "7.9" or "7,9".
            add("\u2605 " + String.format("%.1f", rating.toDouble()))
          }
        }
      }
      // For example runtime 42 and rating 7.86 give "42m · ★ 7.9".
      val metadata = parts.joinToString(" \u00b7 ")
      impl.Y(1293618873)
      // When every part is dropped the string is empty and no metadata line is drawn, though its Y
      // group is still opened and closed.
      if (!metadata.isBlank()) {
        val metadataSize = androidx.work.impl.s.w(12)
        androidx.tv.material3.Z_2.b(
          metadata, null, colors.textSecondary, metadataSize, null, null, null, 0L, null, null, 0L, 0, false, 1, 0,
          null, null, composer, 3072, 3072, 122866
        )
      }
      impl.p(false)
      // A blank overview is treated the same as a missing one.
      val overview = episode.overview?.takeIf { !it.isBlank() }
      impl.Y(1293625488)
      if (overview != null) {
        androidx.tv.material3.Z_2.b(
          overview, null, androidx.compose.ui.graphics.s.c(0.7f, colors.textPrimary),
          androidx.work.impl.s.w(12), null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null, null,
          composer, 3072, 3120, 120818
        )
      }
      androidx.compose.ui.semantics.H_2.r(impl, false, true, true)
    }
    return Unit
  }
}
