// O2 stand-in for R8's name of foundation's internal BoxScopeInstance (the stateless BoxScope that
// compiled-form code builds a Box child's align modifier with): field a is that instance.
package androidx.compose.foundation.layout;

public final class x_2 {
    public static final BoxScope a = BoxScopeInstance.INSTANCE;

    private x_2() {
    }
}
