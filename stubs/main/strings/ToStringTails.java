// O2 stand-in for R8's outlined helper class `strings.HashCombiner`, named here by what it holds: the tails of generated toString bodies; only the members callers use.
package strings;

public final class ToStringTails {
    private ToStringTails() {
    }

    /** sb.append(value).append(tail).toString() */
    public static String appendIntAndClose(StringBuilder sb, int value, String tail) {
        return sb.append(value).append(tail).toString();
    }

    /** sb.append(value).append(tail).toString() */
    public static String appendLongAndClose(long value, String tail, StringBuilder sb) {
        return sb.append(value).append(tail).toString();
    }
}
