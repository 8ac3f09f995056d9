package com.mojang.blaze3d.platform;

/** Stand-in for Minecraft's window: 854 x 480 pixels at GUI scale 2. */
public final class Window {

    public double getGuiScale() { return 2; }

    public int getScreenWidth() { return 854; }

    public int getScreenHeight() { return 480; }

    public int getGuiScaledWidth() { return (int) (getScreenWidth() / getGuiScale()); }

    public int getGuiScaledHeight() { return (int) (getScreenHeight() / getGuiScale()); }
}
