/*
 * Two int constants whose values are compiled into reading code.
 */
package resources;

public final class ResourceIds {
    public static final int colorA = 0x7f060008;
    public static final int colorB = 0x7f060056;
}
