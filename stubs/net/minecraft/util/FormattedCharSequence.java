package net.minecraft.util;

/** Stand-in for Minecraft's line of laid-out text. */
public interface FormattedCharSequence {

    String text();
}
