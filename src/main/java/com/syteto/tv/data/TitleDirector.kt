/*
 * Holds a director name and an optional id, with value equality over both fields.
 */
package com.syteto.tv.data

class TitleDirector(
    val name: String,
    val directorId: Long?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleDirector) return false
        if (directorId != other.directorId) return false
        if (name != other.name) return false
        return true
    }

    /**
     * Hashes the same two fields that equals compares, counting a null id as 0.
     */
    override fun hashCode(): Int = (directorId?.hashCode() ?: 0) * 31 + name.hashCode()

    override fun toString(): String = "TitleDirector(id=$directorId, name=$name)"
}
