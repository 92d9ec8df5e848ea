// O2 stand-in for R8's outlined helpers `D0.c_2`: the composite-key-hash write of node emission and
// the hash and string steps of generated hashCode/toString bodies; only the members callers use.
package D0;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class c_2 {
    private c_2() {
    }

    /** The SetCompositeKeyHash apply block: remember [hash], then set it on the node. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void x(int hash, Composer composer, int sameHash, Object setter) {
        composer.updateRememberedValue(hash);
        composer.apply(sameHash, (Function2) setter);
    }

    /** One step of a generated hashCode: (acc + Integer.hashCode(value)) * factor */
    public static int b(int value, int acc, int factor) {
        return (acc + Integer.hashCode(value)) * factor;
    }

    /** One step of a generated hashCode: (acc + Long.hashCode(value)) * factor */
    public static int c(int acc, int factor, long value) {
        return (acc + Long.hashCode(value)) * factor;
    }

    /** One step of a generated hashCode: (acc + Boolean.hashCode(value)) * factor */
    public static int f(int acc, int factor, boolean value) {
        return (acc + Boolean.hashCode(value)) * factor;
    }

    /** sb.append(value).append(tail).toString() */
    public static String k(long value, String tail, StringBuilder sb) {
        sb.append(value);
        sb.append(tail);
        return sb.toString();
    }
}
