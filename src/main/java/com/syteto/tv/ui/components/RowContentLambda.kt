/*
 * Implements one Function1 whose behaviour depends on variant: variant 0 reads the input as a step
 * and updates the shared selectedIndex holder, and every other variant reads it as a LazyListScope
 * and adds one row item per entry. The same looping flag and selectedIndex holder are passed to
 * the per-item content, so the row items and the step logic share one selection state. Each branch
 * casts the input without a check, so the input type has to match the variant.
 */
package com.syteto.tv.ui.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.k_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.p0_2
import com.syteto.tv.data.TasteOnboarding
import com.syteto.tv.ui.home.ContentTypeMapper
import com.syteto.tv.ui.home.ContentTypeMapper2
import com.syteto.tv.ui.home.GenreItemContent
import com.syteto.tv.ui.home.HomeMappingLambda
import com.syteto.tv.ui.home.ItemIdProperty
import com.syteto.tv.ui.home.ItemKeyMapper
import com.syteto.tv.ui.home.ItemKeyMapper2
import com.syteto.tv.ui.home.MovieItemContent
import com.syteto.tv.ui.home.NullResultFunction
import com.syteto.tv.ui.home.NullResultLambda

/**
 * Row lambdas sharing one class.
 *
 * Variant 0 moves [selectedIndex] by the given step, wrapping around [items];
 * it returns whether the selection changed. Variants 1 and 2 fill a LazyRow
 * from a plain item list or from the genres of a [TasteOnboarding].
 */
class RowContentLambda(
    val items: Any,
    val looping: Boolean,
    val selectedIndex: p0_2,
    val variant: Int,
) : Function1<Any?, Any> {
    /**
     * Builds the step-moving variant 0 and requires items to be a List, which that branch's cast
     * relies on.
     */
    constructor(
        items: List<*>,
        looping: Boolean,
        selectedIndex: p0_2,
    ) : this(items, looping, selectedIndex, 0)

    override fun invoke(input: Any?): Any =
        when (variant) {
            0 -> {
                val step = (input as Int)
                if (looping) {
                    val items = items as List<*>
                    if (items.isNotEmpty()) {
                        // floorMod keeps the result between 0 and size minus 1, even for negative
                        // sums: with 5 items, index 2 plus step 4 gives 1, and index 0 plus step
                        // -1 gives 4.
                        val newIndex = Math.floorMod((selectedIndex.value as Number).toInt() + step, items.size)
                        // The index is written only when it actually changes, so a one-item list
                        // whose index is 0 returns false for any step.
                        if (newIndex != (selectedIndex.value as Number).toInt()) {
                            selectedIndex.value = newIndex
                            true
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                } else {
                    // Without looping, this variant never moves the selection and always reports
                    // no change.
                    false
                }
            }
            1 -> {
                val lazyRowScope = (input as LazyListScope)
                val items = items as List<*>
                val itemCount = items.size
                val keyMapper = ItemKeyMapper(HomeMappingLambda(2), items)
                val contentTypeMapper = ContentTypeMapper(NullResultFunction, items)
                val lambdaInstance = MovieItemContent(items, looping, selectedIndex)
                val lambdaInstance2 = ComposableLambdaImpl(-0x25b7f921, true, lambdaInstance)
                (lazyRowScope as k_2).t(itemCount, keyMapper, contentTypeMapper, lambdaInstance2)
                Unit
            }
            else -> {
                val lazyRowScope = (input as LazyListScope)
                val taste = (items as TasteOnboarding)
                val genres = taste.genres
                val itemCount = genres.size
                // When ItemIdProperty is null, the row gets no key mapper, so its items have no
                // custom keys.
                val keyMapper = if (ItemIdProperty != null) ItemKeyMapper2(ItemIdProperty, genres) else null
                val contentTypeMapper = ContentTypeMapper2(NullResultLambda, genres)
                val lambdaInstance = GenreItemContent(genres, looping, selectedIndex)
                val lambdaInstance2 = ComposableLambdaImpl(-0x25b7f921, true, lambdaInstance)
                (lazyRowScope as k_2).t(itemCount, keyMapper, contentTypeMapper, lambdaInstance2)
                Unit
            }
        }
}
