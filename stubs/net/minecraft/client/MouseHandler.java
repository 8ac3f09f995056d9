package net.minecraft.client;

/** Stand-in for Minecraft's mouse: the pointer in window pixels. */
public class MouseHandler {

    private double xpos;
    private double ypos;

    public void onMove(double x, double y) {
        xpos = x;
        ypos = y;
    }

    public double xpos() { return xpos; }

    public double ypos() { return ypos; }
}
