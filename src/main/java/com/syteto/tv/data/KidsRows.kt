package com.syteto.tv.data

/** The rows a kids profile sees, in order: every row but the live ones (live sections and live events). */
fun kidsRows(rows: List<HomeRow>): List<HomeRow> =
    rows.filterNot { EventFeedHelper.isLiveSectionId(it.key) }
        .map { row -> row.copy(items = row.items.filterNot(EventFeedHelper::isLiveEventItem)) }
