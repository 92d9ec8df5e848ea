/*
 * An immutable result holding whether to apply an answer. clearLoading is not stored and always
 * reads as true.
 */
package com.syteto.tv.ui.search;

public final class SearchSettleResult {
    public final boolean applyAnswer;

    public SearchSettleResult(boolean applyAnswer) {
        this.applyAnswer = applyAnswer;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchSettleResult)) {
            return false;
        }
        SearchSettleResult searchSettleResult = (SearchSettleResult) other;
        // Only applyAnswer is compared, so any two instances with the same flag are equal.
        return this.applyAnswer == searchSettleResult.applyAnswer;
    }

    // clearLoading is always true, so it only adds a constant to the hash.
    @Override
    public final int hashCode() {
        // For true this gives 1231 * 31 + 1231 = 39392; for false it gives 1237 * 31 + 1231 =
        // 39578.
        return (Boolean.hashCode(this.applyAnswer) * 31) + Boolean.hashCode(true);
    }

    @Override
    public final String toString() {
        return androidx.compose.ui.semantics.H_2.l(new StringBuilder("Settle(applyAnswer="), this.applyAnswer, ", clearLoading=true)");
    }
}
