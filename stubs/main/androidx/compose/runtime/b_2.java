// O2 stand-in: R8 merged runtime top-level functions into `androidx.compose.runtime.b_2`. Each member
// here is the public (or @PublishedApi) runtime call it stands for; only the members callers use.
package androidx.compose.runtime;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

public final class b_2 {
    private b_2() {
    }

    /** Updater.set: writes [value] through [setter] when inserting or when it changed. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void A(Object setter, Composer composer, Object value) {
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, (Function2) setter);
        }
    }

    /** updateChangedFlags(flags). */
    public static int D(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** mutableStateOf(value) with the structural policy. */
    public static <T> MutableState<T> v(T value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /** context.monotonicFrameClock. */
    public static MonotonicFrameClock t(CoroutineContext context) {
        return MonotonicFrameClockKt.getMonotonicFrameClock(context);
    }

    /** LaunchedEffect(key1, block). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void g(Object block, Composer composer, Object key1) {
        EffectsKt.LaunchedEffect(key1, (Function2) block, composer, 0);
    }

    /** CompositionLocalProvider(value, content). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void a(ProvidedValue<?> value, Object content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(value, (Function2) content, composer, changed);
    }

    /** CompositionLocalProvider(*values, content). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void b(ProvidedValue<?>[] values, Object content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(values, (Function2) content, composer, changed);
    }

    /** snapshotFlow(block). */
    public static <T> Flow<T> B(Function0<? extends T> block) {
        return SnapshotStateKt.snapshotFlow(block);
    }
}
