package config;

/**
 * Build-wide switches. DEBUG turns on the debug toasts and logs; the other flags are set by the
 * base activity as the app comes to the foreground and goes to the background.
 */
public class DebugConfig {
    public static final boolean DEBUG = false;

    public static boolean started;
    public static boolean firstStart;
    public static boolean backgrounded;
}
