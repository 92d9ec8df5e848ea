package ownership

import com.syteto.tv.data.StoredSelectionOwner

/**
 * The stored profile selections: one [StoredSelectionOwner] per account key, plus the bare
 * selection an older version stored as plain text ([legacy]).
 */
data class SelectionOwnerMap(
    val owners: MutableMap<String, StoredSelectionOwner>,
    val legacy: String?,
)
