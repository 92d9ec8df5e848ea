// O2 stand-in for R8's outlined helper class `support.HashCombiner`: steps of generated hashCode and toString bodies; only the members callers use.
package support;

public final class HashCombiner {
    private HashCombiner() {
    }

    /** (acc + Float.hashCode(value)) * factor */
    public static int combineFloat(float value, int acc, int factor) {
        return (acc + Float.hashCode(value)) * factor;
    }

    /** (acc + Integer.hashCode(value)) * factor */
    public static int combineInt(int value, int acc, int factor) {
        return (acc + Integer.hashCode(value)) * factor;
    }

    /** sb.append(value).append(tail).toString() */
    public static String finishWithInt(StringBuilder sb, int value, String tail) {
        return sb.append(value).append(tail).toString();
    }
}
