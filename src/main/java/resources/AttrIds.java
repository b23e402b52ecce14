/*
 * Holds one int constant, which javac inlines into code reading it.
 */
package resources;

public final class AttrIds {
    public static final int themeAttr = 0x7f0400b0;
}
