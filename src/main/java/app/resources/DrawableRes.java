/*
 * Four icon ids as int constants; users inline them, so changes need recompiling users.
 */
package app.resources;

public final class DrawableRes {
    public static final int iconPrimary = 0x7f020001;
    public static final int iconQuaternary = 0x7f020002;
    public static final int iconSecondary = 0x7f020008;
    public static final int iconTertiary = 0x7f020009;
}
