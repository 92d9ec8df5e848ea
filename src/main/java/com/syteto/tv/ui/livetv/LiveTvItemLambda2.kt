/*
 * Routes each call to one of eight branches chosen by a fixed index, and every branch has the same
 * argument shape. Indexes 0, 1, 2 and 5 cast p1 to a LazyItemScope and draw a backdrop box or an
 * empty state. Indexes 3, 4, 6 and 7 cast p1 to a SubcomposeAsyncImageScope and p2 to a painter
 * state, then draw the scope's image content or nothing. In every branch, p3 must be a Composer
 * and p4 a Number, or the casts throw.
 */
package com.syteto.tv.ui.livetv

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope
import com.syteto.tv.ui.components.PremiumComponents
import androidx.compose.foundation.lazy.LazyItemScope
import emptystate.MiraEmptyState

/**
 * invoke switches on index. Any value other than 0 through 6, including a negative one, runs the
 * last branch.
 */
class LiveTvItemLambda2(val index: Int) : Function4<Any?, Any?, Any?, Any?, Unit> {

    companion object {
        val ITEM_CARD_176 = LiveTvItemLambda2(0) // 176x48dp rounded placeholder
        val ITEM_CARD_88 = LiveTvItemLambda2(1) // full-width 88dp rounded placeholder
        val ITEM_EMPTY = LiveTvItemLambda2(2)
        val SUBCOMPOSE_IMAGE = LiveTvItemLambda2(3) // SubcomposeAsyncImage slot that draws nothing
        val SUBCOMPOSE_PLACEHOLDER = LiveTvItemLambda2(4) // SubcomposeAsyncImage content with 8dp padding
        val EMPTY_ITEM = LiveTvItemLambda2(5) // same content as ITEM_EMPTY
        val IMAGE_PADDED = LiveTvItemLambda2(6) // SubcomposeAsyncImage default content
        val IMAGE_DEFAULT = LiveTvItemLambda2(7) // SubcomposeAsyncImage default content
    }

    /**
     * p1 is the scope, p2 is the painter state (cast only by image branches), p3 is the Composer
     * and p4 holds the changed flags as a Number.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (index) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val item = p1 as LazyItemScope
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // Skips only when changed masked with 0x81 equals 0x80 and the composer is
                // skipping. For example, changed 0x80 can skip, while 0x81 or 0 always draws.
                if ((changed and 0x81) == 0x80 && composer.skipping) composer.skipToGroupEnd()
                else PremiumComponents.focusBackdrop(
                    Modifier.width(176.dp).height(48.dp).clip(RoundedCornerShape(10.dp))
                )
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val item = p1 as LazyItemScope
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                if ((changed and 0x81) == 0x80 && composer.skipping) composer.skipToGroupEnd()
                else PremiumComponents.focusBackdrop(
                    Modifier.fillMaxWidth(1f).height(88.dp).clip(RoundedCornerShape(10.dp))
                )
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val item = p1 as LazyItemScope
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                if ((changed and 0x81) == 0x80 && composer.skipping) composer.skipToGroupEnd()
                else MiraEmptyState(null)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val item = p1 as SubcomposeAsyncImageScope
                val state = p2 as AsyncImagePainter.State
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                if ((changed and 0x81) == 0x80 && composer.skipping) composer.skipToGroupEnd()
                else {} // intentionally empty
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val item = p1 as SubcomposeAsyncImageScope
                val state = p2 as AsyncImagePainter.State
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // Image branches test a different mask: changed masked with 0x83 must equal 0x82
                // to skip. For example, 0x82 can skip, while 0x83 or 0x80 draws.
                if ((changed and 0x83) == 0x82 && composer.skipping) composer.skipToGroupEnd()
                else item.SubcomposeAsyncImageContent(modifier = Modifier.padding(8.dp))
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val item = p1 as LazyItemScope
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                if ((changed and 0x81) == 0x80 && composer.skipping) composer.skipToGroupEnd()
                else MiraEmptyState(null)
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val item = p1 as SubcomposeAsyncImageScope
                val state = p2 as AsyncImagePainter.State
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // Branch 6 and the else branch run the same code and draw the scope's content with
                // a default modifier.
                if ((changed and 0x83) == 0x82 && composer.skipping) composer.skipToGroupEnd()
                else item.SubcomposeAsyncImageContent()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val item = p1 as SubcomposeAsyncImageScope
                val state = p2 as AsyncImagePainter.State
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                if ((changed and 0x83) == 0x82 && composer.skipping) composer.skipToGroupEnd()
                else item.SubcomposeAsyncImageContent()
            }
        }
    }
}
