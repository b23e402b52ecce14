package lang;

/**
 * The day/night theme was switched; mode is LIGHT or DARK.
 */
public class ThemeChangedEvent {
    public static final int LIGHT = 0;
    public static final int DARK = 1;

    public int mode;

    public ThemeChangedEvent(int mode) {
        this.mode = mode;
    }
}
