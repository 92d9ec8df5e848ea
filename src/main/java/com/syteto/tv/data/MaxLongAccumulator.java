package com.syteto.tv.data;

import java.util.function.LongBinaryOperator;

/**
 * Combines two values by keeping the larger one.
 */
public final class MaxLongAccumulator implements LongBinaryOperator {
    @Override
    public final long applyAsLong(long left, long right) {
        // Associative and commutative, as LongAccumulator requires of its function; keeps the
        // running maximum.
        return Math.max(left, right);
    }
}
