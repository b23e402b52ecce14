/*
 * Three string ids as int constants; values do not follow name order.
 */
package app.resources;

public final class StringRes {
    public static final int stringHint = 0x7f110034;
    public static final int stringSubtitle = 0x7f110074;
    public static final int stringTitle = 0x7f110035;
}
