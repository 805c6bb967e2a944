/*
 * Holds the ic_back mipmap id as an int literal, not as a generated reference.
 */
package app.ids;

public final class MipmapRes {
    /**
     * A compile-time constant inlined into callers, so changing it requires recompiling every
     * user.
     */
    public static final int ic_back = 2131558400;
}
