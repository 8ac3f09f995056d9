package net.minecraft.client.renderer;

/** Stand-in for Minecraft's rectangle; the components are named as the real getters. */
public record Rect2i(int getX, int getY, int getWidth, int getHeight) {
}
