package com.mojang.blaze3d.platform;

/** Stand-in for Minecraft's input keys. */
public class InputConstants {

    public static Key getKey(int keyCode, int scanCode) { return new Key(keyCode); }

    public record Key(int getValue) {
    }
}
