package com.syteto.tv.ui.browse

import com.syteto.tv.data.HomeResponse

/**
 * One fetch's answer as PageLoader holds it: wrapped so that a fetch that ran out of time (no
 * FetchedPage) stays apart from a fetch that returned null ([source] null).
 */
class FetchedPage(val source: HomeResponse?)
