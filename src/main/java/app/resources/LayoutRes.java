/*
 * One layout id, an int constant inlined wherever it is used.
 */
package app.resources;

public final class LayoutRes {
    public static final int layoutMain = 0x7f0b0002;
}
