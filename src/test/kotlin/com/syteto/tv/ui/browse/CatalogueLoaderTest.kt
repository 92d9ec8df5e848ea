package com.syteto.tv.ui.browse

import com.syteto.tv.data.HomeItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Test

/** The view-all grid's paging: a page shown near its end brings the next, without repeats. */
class CatalogueLoaderTest {
    private fun film(id: String) = HomeItem(id = id, title = "Film $id", mediaType = "movie")

    @Test
    fun aPageSeenNearItsEndLoadsTheNextAndDropsTitlesAlreadyShown() = runBlocking {
        val pages = mapOf(1 to listOf(film("1"), film("2"), film("3")), 2 to listOf(film("3"), film("4")))
        val asked = ArrayList<Int>()
        val loader = CatalogueLoader(this) { page, _ ->
            asked += page
            ViewAllPage(pages.getValue(page), 2, null)
        }
        // The grid shows its first card, within 12 of the end of page 1.
        loader.lastRequestedIndex = 0
        loader.requestLoad(1, append = false)
        val last = withTimeout(5_000) { loader.publicState.first { it.exhausted } }
        assertEquals(listOf(1, 2), asked)
        assertEquals(listOf("1", "2", "3", "4"), last.items.map { (it as HomeItem).id })
    }

    @Test
    fun aPageOfOnlyRepeatsNearTheEndStillBringsTheNextPage() = runBlocking {
        val pages = mapOf(1 to listOf(film("1"), film("2")), 2 to listOf(film("2")), 3 to listOf(film("3")))
        val asked = ArrayList<Int>()
        val loader = CatalogueLoader(this) { page, _ ->
            asked += page
            ViewAllPage(pages.getValue(page), 3, null)
        }
        // The grid shows its first card, near the end all along; page 2 adds nothing new.
        loader.lastRequestedIndex = 0
        loader.requestLoad(1, append = false)
        val last = withTimeoutOrNull(5_000) { loader.publicState.first { it.exhausted } }
        assertEquals(listOf(1, 2, 3), asked)
        assertEquals(listOf("1", "2", "3"), last?.items?.map { (it as HomeItem).id })
    }
}
