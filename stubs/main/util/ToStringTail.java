// O2 stand-in for R8's outlined helper class `util.HashCombiner`, named here by what it holds: the tail of generated toString bodies; only the members callers use.
package util;

public final class ToStringTail {
    private ToStringTail() {
    }

    /** sb.append(value).append(tail).toString() */
    public static String appendAndBuild(StringBuilder sb, Object value, String tail) {
        return sb.append(value).append(tail).toString();
    }
}
