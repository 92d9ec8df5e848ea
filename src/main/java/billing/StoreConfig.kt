/*
 * Holds parsed store settings: product ids, optional account values, entitled plan and whether a
 * creator code is bound.
 */
package billing

data class StoreConfig(
    val playEnabled: Boolean,
    val annualProductId: String,
    val lifetimeProductId: String,
    val playObfuscatedAccountId: String?,
    val playProfileToken: String?,
    val entitledPlan: String,
    val creatorCodeBound: Boolean,
)
