/*
 * Holds a creator code that passed pattern validation.
 */
package billing

data class CreatorCodeValid(val code: String) : CreatorCode {
    override fun toString(): String = "Valid(code=$code)"
}
