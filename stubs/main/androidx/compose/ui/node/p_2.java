// Stand-in for R8's `androidx.compose.ui.node.p_2`, ComposeUiNode.Companion: its node factory and
// setters are @PublishedApi internal, which Kotlin callers cannot name, so they are read here in Java.
package androidx.compose.ui.node;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class p_2 {
    private p_2() {
    }

    /** ComposeUiNode.Constructor */
    public static final Function0<Object> b = (Function0) ComposeUiNode.Companion.getConstructor();
    /** ComposeUiNode.SetModifier */
    public static final Function2<Object, Object, kotlin.Unit> c = (Function2) ComposeUiNode.Companion.getSetModifier();
    /** ComposeUiNode.SetResolvedCompositionLocals */
    public static final Function2<Object, Object, kotlin.Unit> d = (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    /** ComposeUiNode.SetMeasurePolicy */
    public static final Function2<Object, Object, kotlin.Unit> e = (Function2) ComposeUiNode.Companion.getSetMeasurePolicy();
    /** ComposeUiNode.SetCompositeKeyHash */
    public static final Function2<Object, Object, kotlin.Unit> f = (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash();
}
