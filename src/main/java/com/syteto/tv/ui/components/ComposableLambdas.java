/*
 * Four shared static h instances, one for each of SubcomposeImageSlot2.SUBCOMPOSE_FULL,
 * SUBCOMPOSE_EMPTY, SUBCOMPOSE_PAINT and SUBCOMPOSE_ERROR, each built with false as its second
 * argument. They are created once, when the class loads, so every reader gets the same object for
 * a given slot.
 */
package com.syteto.tv.ui.components;

public abstract class ComposableLambdas {
    public static final androidx.compose.runtime.internal.h lambdaA =
            new androidx.compose.runtime.internal.h(-760511983, false, SubcomposeImageSlot2.SUBCOMPOSE_FULL);

    public static final androidx.compose.runtime.internal.h lambdaB =
            new androidx.compose.runtime.internal.h(896827711, false, SubcomposeImageSlot2.SUBCOMPOSE_EMPTY);

    public static final androidx.compose.runtime.internal.h lambdaC =
            new androidx.compose.runtime.internal.h(2072263589, false, SubcomposeImageSlot2.SUBCOMPOSE_PAINT);

    public static final androidx.compose.runtime.internal.h lambdaD =
            new androidx.compose.runtime.internal.h(912185545, false, SubcomposeImageSlot2.SUBCOMPOSE_ERROR);
}
