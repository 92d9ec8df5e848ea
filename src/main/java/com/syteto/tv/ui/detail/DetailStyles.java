/*
 * Two composables that swap scroll behaviour around their content. ProvideScrollSpec saves the
 * current value of gestures.h.a under styleA and puts in a SnapOffsetCalculator built from padding
 * and density. RestoreScrollSpec reads styleA back and, if it is set, provides it under
 * gestures.h.a again, so content nested in both gets the outer value back. Each function sets
 * scope.d to a ThemeWrapper that calls the same function again with the same content: case 0 for
 * Provide and case 1 for Restore.
 */
package com.syteto.tv.ui.detail;

import androidx.compose.runtime.s1_2;
import androidx.compose.ui.platform.D1_2;

import com.syteto.tv.ui.components.FollowUp;
import com.syteto.tv.ui.components.SnapOffsetCalculator;

public abstract class DetailStyles {
    /**
     * Holds the outer gestures.h.a value saved by ProvideScrollSpec, and is the key that
     * RestoreScrollSpec reads.
     */
    public static final s1_2 styleA = new s1_2(
            new coil.f_2(14));

    public static final void RestoreScrollSpec(androidx.compose.runtime.internal.h content,
                                               androidx.compose.runtime.n_2 composer, int changed) {
        androidx.compose.runtime.u_2 composerImpl = (androidx.compose.runtime.u_2) composer;
        composerImpl.a0(-1886300957);

        // The body runs unless both of these hold: the low two bits of changed equal 2, and
        // composerImpl.C() returns true. If both hold, only S() is called.
        if (!((changed & 3) == 2) || !composerImpl.C()) {
            androidx.compose.foundation.gestures.e_2 styleValue = (androidx.compose.foundation.gestures.e_2)
                    composerImpl.k(styleA);

            // A null value means no ProvideScrollSpec value is in place, so content runs directly
            // with flag value 6 and nothing is re-provided.
            if (styleValue == null) {
                composerImpl.Y(-700336758);
                content.invoke(composerImpl, 6);
            } else {
                composerImpl.Y(-700336210);
                androidx.compose.runtime.I_2 provider = androidx.compose.foundation.gestures.h.a;
                androidx.compose.runtime.H0_2 styleProvider = provider.a(styleValue);

                // FollowUp case 1 wraps content, so it runs inside the provider set up by the next
                // line.
                androidx.compose.runtime.internal.h wrapped = androidx.compose.runtime.internal.i_2.e(1861469951, composerImpl,
                        (new FollowUp(content, 1)));

                androidx.compose.runtime.b_2.a(styleProvider, wrapped, composerImpl, 56);
            }
            composerImpl.p(false);
        } else {
            composerImpl.S();
        }

        // Nothing is registered when t() returns null.
        androidx.compose.runtime.J0_2 scope = composerImpl.t();
        if (scope != null) {
            scope.d = new ThemeWrapper(content, changed, 1);
        }
    }

    public static final void ProvideScrollSpec(androidx.compose.runtime.internal.h content,
                                               androidx.compose.runtime.n_2 composer, int changed) {
        androidx.compose.runtime.u_2 composerImpl = (androidx.compose.runtime.u_2) composer;
        composerImpl.a0(-293547386);

        if (!((changed & 3) == 2) || !composerImpl.C()) {
            // This is read before the new value is provided below, so styleA gets the outer value
            // and not the calculator.
            androidx.compose.foundation.gestures.e_2 scrollValue = (androidx.compose.foundation.gestures.e_2)
                    composerImpl.k(androidx.compose.foundation.gestures.h.a);

            s3.b_2 paddingValue = (s3.b_2)
                    composerImpl.k(s3.h.a);

            composerImpl.Y(-2015330402);

            U.c_2 density = (U.c_2)
                    composerImpl.k(D1_2.h);

            composerImpl.Y(-1567127534);

            // Recomputed only when the padding value changes.
            boolean changedFlag = composerImpl.g(paddingValue);
            Object remembered = composerImpl.M();

            if (changedFlag || remembered == androidx.compose.runtime.m_2.a) {
                // Both offsets add 8 to the padding before density.t is applied. For example, a
                // top padding b of 16 gives density.t(24f).
                float topPadding = density.t(paddingValue.b + 8.0f);
                float bottomPadding = density.t(paddingValue.d + 8.0f);
                SnapOffsetCalculator calculator = new SnapOffsetCalculator(topPadding, bottomPadding);
                remembered = calculator;
                composerImpl.j0(remembered);
            }

            // Each of the two Y calls above is closed by one of these p(false) calls, so they must
            // stay paired if the block changes.
            composerImpl.p(false);
            composerImpl.p(false);

            // Both values are provided together in one b_2.b call: the calculator under
            // gestures.h.a and the saved outer value under styleA.
            androidx.compose.runtime.H0_2[] providers = new androidx.compose.runtime.H0_2[2];

            SnapOffsetCalculator snapCalculator = (SnapOffsetCalculator) remembered;

            androidx.compose.runtime.I_2 scrollProvider = androidx.compose.foundation.gestures.h.a;
            providers[0] = scrollProvider.a(snapCalculator);

            androidx.compose.runtime.H0_2 styleProvider = styleA.a(scrollValue);

            providers[1] = styleProvider;

            androidx.compose.runtime.internal.h wrapped =
                    androidx.compose.runtime.internal.i_2.e(-656812218, composerImpl, (new FollowUp(content, 2)));

            androidx.compose.runtime.b_2.b(providers, wrapped, composerImpl, 56);
        } else {
            composerImpl.S();
        }

        androidx.compose.runtime.J0_2 scope = composerImpl.t();
        if (scope != null) {
            scope.d = new ThemeWrapper(content, changed, 0);
        }
    }
}
