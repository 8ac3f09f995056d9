package net.minecraft.client.gui.screens;

/** Stand-in for Minecraft's screen; the game only compares screens. */
public abstract class Screen {
}
