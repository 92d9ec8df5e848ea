// O2 stand-in for R8's name of foundation's internal RowScopeInstance (the stateless RowScope that
// compiled-form code gives a Row child's weight with): g is RowScope.weight(weight), filling.
package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

public final class q0_2 {
    private q0_2() {
    }

    public static Modifier g(Modifier modifier, float weight) {
        return RowScopeInstance.INSTANCE.weight(modifier, weight, true);
    }
}
