/*
 * Two target ids as int constants that users inline at compile time.
 */
package app.resources;

public final class IdRes {
    public static final int targetIdFirst = 0x7f0800a2;
    public static final int targetIdSecond = 0x7f08013d;
}
