// O2 stand-in for R8's merged `androidx.compose.runtime.internal.i_2`: only `e`, rememberComposableLambda
// (remember a composable lambda for [key], then update its block), handed back as the `h` callers type
// it with.
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;

public final class i_2 {
    private i_2() {
    }

    /** rememberComposableLambda(key, tracked = true, block) */
    public static h e(int key, Composer composer, Object block) {
        // A first-commit function that returns a source-form composable lambda hands in what this
        // builds already (wrapping it again fails the runtime's arity check): it is used as it is.
        if (block instanceof ComposableLambda) {
            return new h((ComposableLambda) block);
        }
        Object remembered = composer.rememberedValue();
        if (remembered instanceof h) {
            h lambda = (h) remembered;
            ((ComposableLambdaImpl) lambda.lambda).update(block);
            return lambda;
        }
        h lambda = new h(key, true, block);
        composer.updateRememberedValue(lambda);
        return lambda;
    }
}
