package billing

/** A creator (referral) code as parseCreatorCode reads it: valid, empty or invalid. */
sealed interface CreatorCode

object CreatorCodeEmpty : CreatorCode {
    override fun toString(): String = "Empty"
}

object CreatorCodeInvalid : CreatorCode {
    override fun toString(): String = "Invalid"
}

/** What POST /api/billing/creator-code answered: 2xx Bound, 409 AlreadyBound, 400/422 Invalid, 404 Unknown, else Failed. */
enum class CreatorCodeResult {
    Bound,
    AlreadyBound,
    Invalid,
    Unknown,
    Failed,
}
