package dev.emi.emi.screen;

/** Stand-in for EMI's screen manager. */
public class EmiScreenManager {

    private static boolean disabled;

    public static boolean isDisabled() { return disabled; }

    public static void toggleVisibility(boolean notify) { disabled = !disabled; }
}
