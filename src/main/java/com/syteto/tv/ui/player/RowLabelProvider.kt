package com.syteto.tv.ui.player

/**
 * Content type of the rows: every row has the same type.
 */
internal class RowLabelProvider(
    private val items: List<AudioOption>,
) : (Int) -> String {
    /**
     * An out-of-range spec throws instead of returning a label.
     */
    override fun invoke(spec: Int): String {
        items[spec]
        return "row"
    }
}
