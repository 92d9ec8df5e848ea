package hashing

/** A short, stable suffix for ids made from a hash (cast and deep-link items). */
fun idSuffix(hash: Int): String = Integer.toUnsignedString(hash, 36)
