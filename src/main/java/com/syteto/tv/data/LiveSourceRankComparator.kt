/*
 * Orders live sources by ascending rank, so lower values sort first.
 */
package com.syteto.tv.data

class LiveSourceRankComparator : Comparator<LiveSource> { override fun compare(a: LiveSource, b: LiveSource) = compareValues(a.rank, b.rank) }
